/*
 * Draws a circular countdown: a translucent grey ring, a white arc that sweeps clockwise from the
 * top as time passes, and mm:ss text in the centre. startCountDown stores the length and calls
 * setCountDown, which starts an Android CountDownTimer. Each tick updates the arc angle, sometimes
 * the text, and calls invalidate so onDraw repaints. pause cancels the timer but keeps the elapsed
 * milliseconds, and resume builds a new timer for the time left; both return early until
 * startCountDown has created a timer. On finish the circle is filled, the text shows zero, a sound
 * may play and the callback runs.
 */
package au.com.renvolix.phystrack.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.utils.DateUtils;

/**
 * Displays a graphical count down circle
 * <p>
 */

public class CountDown extends View {
    /**
     * Ring stroke width and the inset of the arc's bounding square; half of it, 5 px, is taken off
     * the ring radius in onDraw.
     */
    private static final int STROKE_WIDTH = 10; //pixels
    public enum CountDownState {
        NOT_RUNNING,
        PAUSED,
        RUNNING
    }

    private Paint mArcPaint;
    private Paint mCirclePaint;
    private Paint mTextPaint;
    private Rect mTextBounds;
    private RectF mRect;
    private int centerX, centerY, radius;
    /**
     * Arc sweep in degrees, from 0 at the start to 360 when finished.
     */
    double mIncrement = 0;
    /**
     * Countdown length in seconds, as given to startCountDown.
     */
    long mTimeTracking = 0;
    /**
     * Milliseconds elapsed as of the last tick; pause leaves it in place so resume can continue
     * from it.
     */
    long mCurrtime = 0;
    CountDownTimer mCountDownTimer;
    String mTimeElapsed = "00:00";
    CountDownState mState = CountDownState.NOT_RUNNING;
    CountDownCallback mCallback = null;
    boolean mPlaySound = true;

    public CountDown(Context context) {
        super(context);
        init();
    }

    public CountDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(25F);
        mArcPaint.setColor(ContextCompat.getColor(getContext(),R.color.white));

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(STROKE_WIDTH);
        mCirclePaint.setColor(ContextCompat.getColor(getContext(),R.color.mediumgrey));
        mCirclePaint.setAlpha(150);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,70,getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is worked out once, on the first draw, from the measured size; later size
        // changes are not picked up. For example, 400x300 gives centre (200,150), radius 150 and a
        // square from (10,10) to (290,290).
        if (mRect == null) {
            centerX = getMeasuredWidth() / 2;
            centerY = getMeasuredHeight() / 2;
            radius = Math.min(centerX, centerY);
            int width = radius * 2;
            mRect = new RectF(STROKE_WIDTH, STROKE_WIDTH, width - STROKE_WIDTH, width- STROKE_WIDTH);
            mTextBounds = new Rect();
            // Bounds of the text held at first draw; their height is reused to centre every later
            // string vertically.
            mTextPaint.getTextBounds(mTimeElapsed, 0, mTimeElapsed.length(), mTextBounds);
        }
        // Shrinks the radius by half the 10 px stroke so the ring's outer edge stays inside the
        // view.
        canvas.drawCircle(centerX, centerY, radius - 5, mCirclePaint);
        // An angle of -90 starts the arc at twelve o'clock, and a positive sweep grows clockwise.
        canvas.drawArc(mRect, -90, (float) mIncrement, false, mArcPaint);
        canvas.drawText(mTimeElapsed,
                centerX - (mTextPaint.measureText(mTimeElapsed) / 2),
                centerY + (mTextBounds.height() / 2),
                mTextPaint);
    }

    /**
     * seconds is the full length. mCurrtime is reset so the timer starts from zero, and a timer
     * still running is cancelled.
     */
    public void startCountDown (int seconds, CountDownCallback callback) {
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mTimeTracking = seconds;
        mCallback = callback;
        mCurrtime = 0;
        setCountDown();
        invalidate();
    }

    private void setCountDown () {
        final long timeInMilli = mTimeTracking * 1000;

        double timeDouble = timeInMilli;
        // Gives degrees per millisecond: 60 s is 60000 ms, so 0.006 degrees per ms, and 30000 ms
        // elapsed gives 180 degrees.
        final double stepIncrement = (360 / timeDouble);
        // Runs only for the time left. For example, 60 s paused after 20000 ms gives a 40000 ms
        // timer, and its first tick gives 60000 - 40000 = 20000 ms, or 120 degrees. The 1 ms
        // interval ticks as often as the timer allows.
        mCountDownTimer = new CountDownTimer(timeInMilli - mCurrtime, 1) {

            @Override
            public void onTick(long l) {
                // State becomes RUNNING only at the first tick, so right after startCountDown
                // getState still returns the earlier state.
                mState = CountDownState.RUNNING;
                mIncrement = stepIncrement * (timeInMilli - l);
                Log.d("Rubbish", String.valueOf((mTimeTracking + l) % 1000));
                // The arc moves on every tick, but the text is recomputed only when this sum
                // modulo 1000 is below 20.
                if ((mTimeTracking + l) % 1000 < 20) {
                    computeCurrentTime(mTimeTracking + l);
                }
                invalidate();

                // Stored after drawing so that a pause resumes from this tick.
                mCurrtime = timeInMilli - l;
            }

            @Override
            public void onFinish() {
                if (mPlaySound) { //play finished sound..
                    playSoundFinish();
                }

                // Forces a full circle and the final text, zero left, because the last tick can
                // arrive before zero.
                mIncrement = 360;
                computeCurrentTime(0);
                invalidate();
                // State is reset before the callback, so the callback sees NOT_RUNNING and may
                // start a new countdown.
                mState = CountDownState.NOT_RUNNING;
                if (mCallback != null) {
                    mCallback.onFinish();
                }
            }
        }.start();
    }

    void computeCurrentTime(long remainingTime) {
        mTimeElapsed = DateUtils.computeCurrentTime(remainingTime);
    }

    void playSoundFinish(){
        // Any exception here, including from a null ringtone, is swallowed so that onFinish still
        // resets state and calls the callback.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getContext(), notification);
            r.play();
        } catch (Exception e) {
        }
    }

    public void pause () {
        if (mCountDownTimer == null) return;

        mState = CountDownState.PAUSED;
        // mCurrtime keeps the last tick's elapsed time for resume.
        mCountDownTimer.cancel();
    }

    public void resume () {
        // Only a paused timer resumes; a running or finished one is left as it is.
        if (mCountDownTimer == null || mState != CountDownState.PAUSED) return;

        mState = CountDownState.RUNNING;
        // Builds a fresh timer, since a cancelled CountDownTimer is not restarted here; its length
        // is the total less mCurrtime.
        setCountDown();
    }

    public void showCountdownTimeText(int remainingTime) {
        // Takes milliseconds and does not call invalidate, so the new text shows on the next draw.
        mTimeElapsed = DateUtils.computeCurrentTime(remainingTime);
    }

    public CountDownState getState () { return mState; }

    public void playSound(boolean playSound) {
        mPlaySound = playSound;
    }

    public interface CountDownCallback {
        void onFinish ();
    }
}
