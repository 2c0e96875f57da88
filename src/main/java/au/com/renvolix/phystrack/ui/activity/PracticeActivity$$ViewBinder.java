/*
 * Binds the practice screen's toolbar, title text and list into the target activity's fields by
 * resource id. unbind clears the same three fields, so the activity must not touch them after
 * unbinding.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class PracticeActivity$$ViewBinder<T extends PracticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that carries this description if the layout lacks the
    // id, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
  }
}
