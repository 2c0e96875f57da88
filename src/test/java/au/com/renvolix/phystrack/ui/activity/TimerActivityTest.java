/*
 * Tests the timer settings screen and the countdown screen it opens, with main-looper time
 * advancing only when the test idles it. The first test sends 3 seconds through the settings
 * intent and follows the for-result intent into TimerActivity. It then pauses the count, cycles
 * the lifecycle, resumes it, lets it reach done and sends the result back to settings. The second
 * test opens settings with no extras and confirms the picker without setting a time. It then
 * checks that zero seconds starts nothing, and that a timer intent with no time finishes at once.
 */
package au.com.renvolix.phystrack.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.ui.widget.CountDown;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class TimerActivityTest extends AppHarness {

    @Test
    public void settingsPassTheSecondsToTheTimerWhichCountsDownToDone() {
        // With 3 seconds and TimeHasSet true, settings shows "00:03" and the total line prefixes
        // "Total time ".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerSettingsActivity.class)
                .putExtra("TimeInSecs", 3).putExtra("TimeHasSet", true);
        TimerSettingsActivity settings = Robolectric.buildActivity(TimerSettingsActivity.class, intent).setup().get();
        assertEquals("00:03", settings.mExerciseTime.getText().toString());
        assertEquals("Total time 00:03", settings.mTotalExerciseTime.getText().toString());

        click(settings.findViewById(R.id.btOpenTimerActivity));
        // Settings only asks for the timer, so the test takes the recorded intent, which carries
        // the seconds under TIMER_COUNTDOWN, and builds TimerActivity from it.
        Intent timerIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(3, timerIntent.getIntExtra(TimerActivity.TIMER_COUNTDOWN, 0));
        ActivityController<TimerActivity> controller = Robolectric.buildActivity(TimerActivity.class, timerIntent).setup();
        TimerActivity timer = controller.get();
        // setup() alone starts the count, and the button then offers PAUSE.
        assertEquals(CountDown.CountDownState.RUNNING, timer.mTimer.getState());
        assertEquals("PAUSE", timer.mPauseStart.getText().toString());

        click(timer.mPauseStart);
        assertEquals(CountDown.CountDownState.PAUSED, timer.mTimer.getState());
        // Leaving and coming back keeps a paused timer paused, and the button says so.
        controller.pause().stop().restart().start().resume();
        assertEquals(CountDown.CountDownState.PAUSED, timer.mTimer.getState());
        assertEquals("RESUME", timer.mPauseStart.getText().toString());
        // Five idle seconds is more than the 3-second count, yet done stays hidden, which shows
        // that a paused timer does not advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, timer.mTimerDone.getVisibility());
        click(timer.mPauseStart);
        // After resuming, 4 seconds covers the 3 still left, so done appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, timer.mTimerDone.getVisibility());
        // After another leave-and-return once done, the timer rests at NOT_RUNNING with RESTART
        // offered and the start layout shown.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(CountDown.CountDownState.NOT_RUNNING, timer.mTimer.getState());
        assertEquals("RESTART", timer.mPauseStart.getText().toString());
        assertEquals(View.VISIBLE, timer.mbtStartTimeLayout.getVisibility());

        click(timer.findViewById(R.id.btFinishTimer));
        // The finish button returns RESULT_OK; passing that result back to settings makes settings
        // close as well.
        assertEquals(Activity.RESULT_OK, shadowOf(timer).getResultCode());
        shadowOf(settings).receiveResult(timerIntent, Activity.RESULT_OK, new Intent());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void pickerDialogSetsTheTimeAndNoTimeStartsNoTimer() {
        TimerSettingsActivity settings = Robolectric.buildActivity(TimerSettingsActivity.class).setup().get();
        // An alpha of 0.2 marks the confirm area as dimmed while no time is set; a delta of 0
        // makes the compare exact.
        assertEquals(0.2f, settings.mBtConfirmLayout.getAlpha(), 0f);
        click(settings.findViewById(R.id.ExerciseLayout));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.findViewById(R.id.timePickerObject).isShown());
        // Pressing OK without moving the picker keeps the time at 00:00.
        click(picker.findViewById(R.id.btOkDialog));
        assertEquals("00:00", settings.mExerciseTime.getText().toString());

        click(settings.findViewById(R.id.btOpenTimerActivity));
        // With zero seconds the open button launches nothing.
        assertEquals(null, shadowOf(settings).getNextStartedActivityForResult());

        Intent noTime = new Intent(RuntimeEnvironment.getApplication(), TimerActivity.class);
        // A TimerActivity intent without a countdown extra makes the activity finish during setup.
        assertTrue(Robolectric.buildActivity(TimerActivity.class, noTime).setup().get().isFinishing());
    }
}
