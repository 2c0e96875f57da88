/*
 * Checks that ReminderManager schedules a single alarm for the soonest reminder across programs,
 * and that it formats each program's next reminder time. The test stores two reminders and calls
 * setNextReminder. It then reads the alarm back from Robolectric's shadow AlarmManager and
 * compares the trigger day, the hour and the master_id extra in the saved intent. Last, it checks
 * the text that getNextReminderString gives for a known program and for an unknown one.
 */
package au.com.renvolix.phystrack.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.app.App;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReminderManagerTest extends AppHarness {

    /**
     * Builds a seven-slot day mask with a 1 only at the given day. Calendar.DAY_OF_WEEK runs from
     * 1 (Sunday) to 7 (Saturday), so subtracting 1 puts Sunday at index 0 and Saturday at index 6.
     */
    private static int[] only(Calendar day) {
        int[] days = new int[7];
        days[day.get(Calendar.DAY_OF_WEEK) - 1] = 1;
        return days;
    }

    @Test
    public void soonestReminderWinsAndAPassedTimeTodayWaitsAWeek() {
        Calendar now = Calendar.getInstance();
        Calendar hourAgo = (Calendar) now.clone();
        hourAgo.add(Calendar.HOUR_OF_DAY, -1);
        Calendar inTwoDays = (Calendar) now.clone();
        inTwoDays.add(Calendar.DAY_OF_MONTH, 2);
        ReminderManager reminders = App.getReminderManager();
        // p-12 is due on hourAgo's weekday at a time an hour gone, so its next run is a week out.
        // That is later than p-13's 06:00 two days from now, so the alarm must belong to p-13.
        reminders.setReminder("p-12", new Reminder("p-12", hourAgo.get(Calendar.HOUR_OF_DAY),
                hourAgo.get(Calendar.MINUTE), only(hourAgo)));
        reminders.setReminder("p-13", new Reminder("p-13", 6, 0, only(inTwoDays)));

        Context context = RuntimeEnvironment.getApplication();
        reminders.setNextReminder(context);
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(inTwoDays.get(Calendar.DAY_OF_YEAR), next.get(Calendar.DAY_OF_YEAR));
        assertEquals(6, next.get(Calendar.HOUR_OF_DAY));
        assertEquals("p-13", shadowOf(alarm.operation).getSavedIntent().getStringExtra("master_id"));

        // The expected text is hourAgo moved seven days on and formatted as "EEE dd MMM, hh:mm a",
        // the format getNextReminderString must produce.
        Calendar weekLater = (Calendar) hourAgo.clone();
        weekLater.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(new SimpleDateFormat("EEE dd MMM, hh:mm a").format(weekLater.getTime()),
                reminders.getNextReminderString("p-12"));
        // A program with no stored reminder yields an empty string, not null.
        assertEquals("", reminders.getNextReminderString("p-20"));
    }
}
