/*
 * Binds the overview screen's title text and list into the target activity by resource id, and
 * nulls both fields on unbind. findRequiredView fails with the given description if either view is
 * missing from the layout.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class ProgramOverviewActivity$$ViewBinder<T extends ProgramOverviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mRecyclerView = null;
  }
}
