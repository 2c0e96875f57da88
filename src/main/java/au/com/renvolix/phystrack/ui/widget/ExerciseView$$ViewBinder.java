/*
 * ButterKnife binder that finds the view with id exerciseRecyclerView in the source, casts it to
 * RecyclerView and assigns it to the target's field; unbind clears that field. findRequiredView
 * fails when the view is absent.
 */
package au.com.renvolix.phystrack.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;

public class ExerciseView$$ViewBinder<T extends au.com.renvolix.phystrack.ui.widget.ExerciseView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exerciseRecyclerView, "field 'exerciseRecyclerView'");
    target.exerciseRecyclerView = (RecyclerView) finder.castView(view, R.id.exerciseRecyclerView, "field 'exerciseRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.exerciseRecyclerView = null;
  }
}
