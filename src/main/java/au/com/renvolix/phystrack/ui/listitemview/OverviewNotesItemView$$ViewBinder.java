/*
 * Binds an OverviewNotesItemView's header text, note text and divider layout to their ids in the
 * inflated layout through ButterKnife's Finder, and clears all three on unbind.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class OverviewNotesItemView$$ViewBinder<T extends OverviewNotesItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvHeader and llDivider share ids with the exercise row's binder, but each lookup searches
    // only the given source, so the two row types do not clash.
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.tvNote, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tvNote, "field 'tvNote'");
    view = finder.findRequiredView(source, R.id.llDivider, "field 'llDivider'");
    target.llDivider = finder.castView(view, R.id.llDivider, "field 'llDivider'");
  }

  /**
   * Clears all three fields bound above.
   */
  @Override
  public void unbind(T target) {
    target.tvHeader = null;
    target.tvNote = null;
    target.llDivider = null;
  }
}
