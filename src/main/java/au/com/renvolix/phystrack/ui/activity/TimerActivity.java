/*
 * Runs one countdown screen: it reads a duration in seconds and a flag from the launching intent,
 * starts the CountDown at once, and lets a single button pause, resume or restart it. The button's
 * label and action follow mTimer's state through setBtState. showTimer and showTimerDone swap
 * between the running display and the done panel. Pressing finish returns RESULT_OK, which the
 * settings screen uses to close itself too. The screen is kept on while shown, and a running timer
 * is paused in onStop.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.ui.base.BaseActivity;
import au.com.renvolix.phystrack.ui.widget.CountDown;

import butterknife.Bind;
import butterknife.OnClick;

public class TimerActivity extends BaseActivity {
    /**
     * Both keys are read from the launch intent; the settings screen writes the seconds under its
     * own key, which holds the same string.
     */
    public static final String TIMER_COUNTDOWN = "TimeInSecs";
    public static final String HAS_SET_FOR_TIME = "TimeCountdownHasSet";

    @Bind(R.id.simpleView)
    CountDown mTimer;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.timerDone)
    TextView mTimerDone;

    @Bind(R.id.btStartPauseTimer)
    Button mPauseStart;

    @Bind(R.id.timerFinishLayout)
    LinearLayout mbtFinishLayout;

    @Bind(R.id.startTimerLayout)
    LinearLayout mbtStartTimeLayout;

    /**
     * Countdown length in seconds; 0 means none was given.
     */
    int mUserSelectedTime = 0;

    /**
     * Decides whether the start layout is shown again on the done panel.
     */
    boolean mTimerHasSet = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_timer;
    }

    @Override
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        tvTitle.setText("Timer");
        if (getIntent() != null) {
            mUserSelectedTime = getIntent().getIntExtra(TIMER_COUNTDOWN, 0);
            mTimerHasSet = getIntent().getBooleanExtra(HAS_SET_FOR_TIME, false);
            // A non-positive duration closes the screen, and the return keeps onTimerPauseStart
            // from starting a timer on a finishing activity. The display gets milliseconds (90 s
            // shows from 90000), while startTimer passes the seconds as they are.
            if(mUserSelectedTime > 0){
                mTimer.showCountdownTimeText(mUserSelectedTime * 1000);
            } else {
                finish();
                return;
            }
        }
        // On this first call the timer is NOT_RUNNING, so setBtState starts it.
        onTimerPauseStart();
    }

    @OnClick(R.id.btStartPauseTimer)
    void onTimerPauseStart(){
        showTimer();
        setBtState();
    }

    /**
     * Acts on the current state and sets the label to the next action: PAUSED resumes and reads
     * PAUSE, RUNNING pauses and reads RESUME, and NOT_RUNNING starts afresh and reads PAUSE.
     */
    void setBtState(){
        switch (mTimer.getState()){
            case PAUSED:
                mTimer.resume();
                mPauseStart.setText("PAUSE");
                break;
            case RUNNING:
                mTimer.pause();
                mPauseStart.setText("RESUME");
                break;
            case NOT_RUNNING:
                startTimer();
                mPauseStart.setText("PAUSE");
                break;
        }
    }

    void startTimer(){
        // When the countdown ends, the done panel replaces the timer and the button reads RESTART.
        // The next press runs showTimer and setBtState again.
        mTimer.startCountDown(mUserSelectedTime, new CountDown.CountDownCallback() {
            @Override
            public void onFinish() {
                showTimerDone();
                mPauseStart.setText("RESTART");
            }
        });
    }

    void showTimer(){
        mTimerDone.setVisibility(View.GONE);
        mTimer.setVisibility(View.VISIBLE);
        mbtFinishLayout.setVisibility(View.GONE);
    }

    void showTimerDone(){
        mTimerDone.setVisibility(View.VISIBLE);
        mTimer.setVisibility(View.GONE);
        mbtStartTimeLayout.setVisibility(mTimerHasSet ? View.VISIBLE : View.GONE);
        mbtFinishLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btFinishTimer)
    void onFinish() {
        // The intent carries no data; only RESULT_OK matters to the caller.
        Intent finishIntent = new Intent();
        setResult(Activity.RESULT_OK, finishIntent);
        finish();
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only a running timer is paused, with its button set to RESUME. A paused or finished one
        // is left as it is.
        if (mTimer.getState() == CountDown.CountDownState.RUNNING) {
            setBtState();
            mTimer.pause();
        }
        super.onStop();
    }
}
