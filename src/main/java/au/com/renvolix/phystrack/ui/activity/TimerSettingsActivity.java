/*
 * Lets the user pick an exercise duration and launches TimerActivity with it. The duration is kept
 * in milliseconds in mTimeExerciseMilliSecs. It is seeded from the intent and changed through a
 * picker dialog. After each change, setTotalTimer refreshes both labels and checkBtEnable dims or
 * lights the confirm layout. startTimerCountDown sends whole seconds to TimerActivity, and a
 * RESULT_OK coming back closes this screen as well.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.ui.base.BaseActivity;
import au.com.renvolix.phystrack.utils.DateUtils;

import butterknife.Bind;
import butterknife.OnClick;
import mobi.upod.timedurationpicker.TimeDurationPicker;

public class TimerSettingsActivity extends BaseActivity {
    @Bind(R.id.exerciseTimeCount)
    TextView mExerciseTime;

    @Bind(R.id.totalTime)
    TextView mTotalExerciseTime;

    @Bind(R.id.btLetsGo)
    LinearLayout mBtConfirmLayout;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Chosen duration in milliseconds; 0 until set.
     */
    long mTimeExerciseMilliSecs = 0;

    boolean mTimerHasSet = false;

    /**
     * Same string as TimerActivity.TIMER_COUNTDOWN, so the seconds put under it are read there.
     */
    public static final String TIME_IN_SECS = "TimeInSecs";
    public static final String HAS_SET_FOR_TIME = "TimeHasSet";


    @Override
    protected int getContentView() {
        return R.layout.activity_timer_settings;
    }

    @Override
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {
        mBtConfirmLayout.setAlpha(0.2f);
        tvTitle.setText("Timer Settings");
        if (getIntent() != null) {
            // Seconds from the intent become milliseconds, e.g. 90 gives 90000; a missing extra
            // gives 0 and leaves the confirm layout dimmed.
            mTimeExerciseMilliSecs = getIntent().getIntExtra(TIME_IN_SECS, 0) * 1000;
            mTimerHasSet = getIntent().getBooleanExtra(HAS_SET_FOR_TIME, false);
            setTotalTimer();
            checkBtEnable();
        }
    }

    @OnClick(R.id.ExerciseLayout)
    void setTimeExercise() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_time_picker);
        final TimeDurationPicker picker = dialog.findViewById(R.id.timePickerObject);
        Button btOk = dialog.findViewById(R.id.btOkDialog);
        btOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The picker's duration is stored as is and treated as milliseconds by the rest of
                // this class; the labels and alpha are refreshed after it.
                mTimeExerciseMilliSecs = picker.getDuration();
                setTotalTimer();
                checkBtEnable();
            }
        });
        Button btCancel = dialog.findViewById(R.id.btCancelDialog);
        btCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps the previous duration and labels.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.btOpenTimerActivity)
    void startTimerCountDown() {
        // The dimmed layout does not block the click; this check is what stops a launch with no
        // time.
        if (mTimeExerciseMilliSecs <= 0) {
            return;
        }
        Intent goToTimerIntent = new Intent(this, TimerActivity.class);
        // Whole seconds are sent, truncated: 90500 ms goes as 90, and anything under 1000 ms goes
        // as 0, which TimerActivity answers by closing.
        goToTimerIntent.putExtra(TIME_IN_SECS, (int) (mTimeExerciseMilliSecs / 1000));
        goToTimerIntent.putExtra(TimerActivity.HAS_SET_FOR_TIME, mTimerHasSet);
        // Request code 0; onActivityResult does not check it.
        startActivityForResult(goToTimerIntent, 0);
    }

    void checkBtEnable() {
        if (mTimeExerciseMilliSecs > 0) {
            mBtConfirmLayout.setAlpha(1f);
        } else {
            mBtConfirmLayout.setAlpha(0.2f);
        }
    }

    /**
     * Both labels use the same formatted text, so the total repeats the single exercise time.
     */
    void setTotalTimer() {
        mExerciseTime.setText(DateUtils.computeCurrentTime(mTimeExerciseMilliSecs));
        mTotalExerciseTime.setText("Total time " + mExerciseTime.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK comes from TimerActivity's finish button; backing out leaves the default
        // cancelled result and keeps this screen open.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
