/*
 * Assigns the program-name and problem-area text views of an OverviewHeaderItemView from the
 * inflated layout by id, casting each to its field's type, and nulls them on unbind.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class OverviewHeaderItemView$$ViewBinder<T extends OverviewHeaderItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvProgramName, "field 'tvProgramName'");
    target.tvProgramName = finder.castView(view, R.id.tvProgramName, "field 'tvProgramName'");
    view = finder.findRequiredView(source, R.id.tvProblemArea, "field 'tvProblemArea'");
    target.tvProblemArea = finder.castView(view, R.id.tvProblemArea, "field 'tvProblemArea'");
  }

  /**
   * After unbind the fields are null, so the view's own bind must not run again until this bind
   * has filled them.
   */
  @Override
  public void unbind(T target) {
    target.tvProgramName = null;
    target.tvProblemArea = null;
  }
}
