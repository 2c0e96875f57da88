/*
 * Binds TimerSettingsActivity's four view fields and two click handlers to the layout given as
 * source, and clears the fields on unbind. Each id is looked up through the Finder, which reports
 * the quoted field or method when the view is missing, and is then cast to the field's type. The
 * exercise row opens the duration dialog through setTimeExercise, and the open-timer button calls
 * startTimerCountDown; both go through debounced listeners.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TimerSettingsActivity$$ViewBinder<T extends au.com.renvolix.phystrack.ui.activity.TimerSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exerciseTimeCount, "field 'mExerciseTime'");
    target.mExerciseTime = finder.castView(view, R.id.exerciseTimeCount, "field 'mExerciseTime'");
    view = finder.findRequiredView(source, R.id.totalTime, "field 'mTotalExerciseTime'");
    target.mTotalExerciseTime = finder.castView(view, R.id.totalTime, "field 'mTotalExerciseTime'");
    // The confirm field is a LinearLayout bound to the btLetsGo id; the activity only changes its
    // alpha.
    view = finder.findRequiredView(source, R.id.btLetsGo, "field 'mBtConfirmLayout'");
    target.mBtConfirmLayout = finder.castView(view, R.id.btLetsGo, "field 'mBtConfirmLayout'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ExerciseLayout, "method 'setTimeExercise'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.setTimeExercise();
        }
      });
    view = finder.findRequiredView(source, R.id.btOpenTimerActivity, "method 'startTimerCountDown'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.startTimerCountDown();
        }
      });
  }

  /**
   * The listeners on the exercise row and the open button stay set after this.
   */
  @Override public void unbind(T target) {
    target.mExerciseTime = null;
    target.mTotalExerciseTime = null;
    target.mBtConfirmLayout = null;
    target.tvTitle = null;
  }
}
