/*
 * Checks what happens when a program's reminder alarm goes off. fire loads data and stores an
 * every-day 07:30 reminder for p-12. It then schedules the alarm and sends the alarm's
 * PendingIntent, draining the main looper so its receiver queues a JobScheduler job for
 * ReminderIntentService. Last, it runs onHandleWork directly with a master_id intent. The first
 * test checks the rescheduled alarm and the notification. The second test makes the screen
 * non-interactive and follows both the prompt activity and the notification tap through
 * DashboardActivity to the program's overview, which must clear the notification.
 */
package au.com.renvolix.phystrack.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.Reminder;
import au.com.renvolix.phystrack.ui.activity.DashboardActivity;
import au.com.renvolix.phystrack.ui.activity.NotificationActivity;
import au.com.renvolix.phystrack.ui.activity.ProgramOverviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

public class ReminderIntentServiceTest extends AppHarness {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /** The set alarm goes off: its receiver queues the work, which the service then does. */
    private void fire() throws Exception {
        loadData("alice", "kneesup2024");
        // A mask of all ones makes the reminder due every day, so the following alarm always lands
        // at 07:30 within the next day.
        App.getReminderManager().setReminder("p-12", new Reminder("p-12", 7, 30, new int[]{1, 1, 1, 1, 1, 1, 1}));
        App.getReminderManager().setNextReminder(mApp);
        AlarmManager alarms = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        // send() fires the PendingIntent as AlarmManager would at trigger time.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler jobs = (JobScheduler) mApp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Only the first pending job is checked, and it must target ReminderIntentService.
        assertEquals(ReminderIntentService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());

        // The work intent is built here, carrying the same master_id extra that the alarm intent
        // holds.
        Intent work = new Intent(mApp, ReminderIntentService.class).putExtra("master_id", "p-12");
        Robolectric.buildService(ReminderIntentService.class, work).create().get().onHandleWork(work);
    }

    @Test
    public void firingSetsTheNextReminderAndNotifiesWithTheProgram() throws Exception {
        fire();

        Calendar next = Calendar.getInstance();
        AlarmManager alarms = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        long trigger = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime;
        // The trigger must lie strictly after now, so handling one alarm schedules the next
        // occurrence rather than reusing the one just fired.
        assertTrue(trigger > next.getTimeInMillis());
        next.setTimeInMillis(trigger);
        assertEquals(7, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, next.get(Calendar.MINUTE));

        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The program name in brackets comes from the loaded data for p-12.
        assertEquals("Time to do your exercises [Knee rehabilitation]",
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(mApp.getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DashboardActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("p-12", opens.getStringExtra("master_id"));
        // With the default interactive screen only the notification appears, and no activity is
        // started.
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void promptsViewAndTheNotificationsTapOpenTheRemindedProgramsOverview() throws Exception {
        // A non-interactive screen is the case in which the service also starts
        // NotificationActivity as a prompt.
        shadowOf((PowerManager) mApp.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        fire();
        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tap intent is taken from the notification before the prompt is handled, so both
        // routes can be replayed into the dashboard below.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();

        Intent prompt = shadowOf(mApp).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), prompt.getComponent().getClassName());
        ActivityController<NotificationActivity> controller =
                Robolectric.buildActivity(NotificationActivity.class, prompt).setup();
        // The View button must finish the prompt and start DashboardActivity.
        click(controller.get().findViewById(R.id.buttonView));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        Intent view = lastStarted();
        assertEquals(DashboardActivity.class.getName(), view.getComponent().getClassName());

        // The dashboard is singleTop, so both intents reach the open one through onNewIntent.
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        // Waits until the dashboard's refresh is over before delivering intents, because
        // App.isRefresh() reports a refresh in progress.
        waitFor(() -> !App.isRefresh());
        // Both intents must open ProgramOverviewActivity for p-12. Setting up that overview must
        // leave no notification showing.
        for (Intent opened : new Intent[]{view, tap}) {
            dashboard.newIntent(opened);
            Intent overview = lastStarted();
            assertEquals(ProgramOverviewActivity.class.getName(), overview.getComponent().getClassName());
            assertEquals("p-12", overview.getStringExtra("master_id"));
            Robolectric.buildActivity(ProgramOverviewActivity.class, overview).setup();
            assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        }
    }
}
