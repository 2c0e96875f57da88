/*
 * Wires the three child views of an OverviewExcerciseItemView to its fields by resource id through
 * ButterKnife's Finder, and clears the fields again on unbind.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class OverviewExcerciseItemView$$ViewBinder<T extends OverviewExcerciseItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so after bind returns
    // every field is non-null.
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.tvItem, "field 'tvItem'");
    target.tvItem = finder.castView(view, R.id.tvItem, "field 'tvItem'");
    view = finder.findRequiredView(source, R.id.llDivider, "field 'llDivider'");
    target.llDivider = finder.castView(view, R.id.llDivider, "field 'llDivider'");
  }

  /**
   * Nulling the fields drops this view's references to its child views.
   */
  @Override
  public void unbind(T target) {
    target.tvHeader = null;
    target.tvItem = null;
    target.llDivider = null;
  }
}
