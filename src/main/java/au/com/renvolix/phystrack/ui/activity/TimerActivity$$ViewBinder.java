/*
 * Connects TimerActivity's view fields and click handlers to the views of the layout it is given,
 * and clears those fields again. bind looks up each id through the Finder, which fails with an
 * error naming the quoted field or method when the view is missing. It then casts the view to the
 * field's type and stores it. Two buttons also get debounced listeners that call the activity's
 * onTimerPauseStart and onFinish. unbind nulls only the fields.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.view.View;

import au.com.renvolix.phystrack.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TimerActivity$$ViewBinder<T extends au.com.renvolix.phystrack.ui.activity.TimerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mTimer must be a CountDown in the layout; castView fails for a view of another type.
    view = finder.findRequiredView(source, R.id.simpleView, "field 'mTimer'");
    target.mTimer = finder.castView(view, R.id.simpleView, "field 'mTimer'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.timerDone, "field 'mTimerDone'");
    target.mTimerDone = finder.castView(view, R.id.timerDone, "field 'mTimerDone'");
    view = finder.findRequiredView(source, R.id.btStartPauseTimer, "field 'mPauseStart' and method 'onTimerPauseStart'");
    target.mPauseStart = finder.castView(view, R.id.btStartPauseTimer, "field 'mPauseStart'");
    // The debouncing listener drops extra clicks that arrive in the same burst, so a quick double
    // tap does not pause and resume at once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onTimerPauseStart();
        }
      });
    view = finder.findRequiredView(source, R.id.timerFinishLayout, "field 'mbtFinishLayout'");
    target.mbtFinishLayout = finder.castView(view, R.id.timerFinishLayout, "field 'mbtFinishLayout'");
    view = finder.findRequiredView(source, R.id.startTimerLayout, "field 'mbtStartTimeLayout'");
    target.mbtStartTimeLayout = finder.castView(view, R.id.startTimerLayout, "field 'mbtStartTimeLayout'");
    // The finish button has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btFinishTimer, "method 'onFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onFinish();
        }
      });
  }

  /**
   * The click listeners stay on their views after this and still hold the target.
   */
  @Override public void unbind(T target) {
    target.mTimer = null;
    target.tvTitle = null;
    target.mTimerDone = null;
    target.mPauseStart = null;
    target.mbtFinishLayout = null;
    target.mbtStartTimeLayout = null;
  }
}
