/*
 * Drives the reminder screen under Robolectric with the master id "p-12" and checks what App's
 * reminder manager stores and which alarm AlarmManager holds. One test picks tomorrow's weekday
 * and 7:30 through the day grid and a TimePickerDialog, then saves. It then opens a second
 * activity to check that the saved choice is read back. The other test seeds an every-day 9:00
 * reminder, unselects every day and saves, to check that the reminder and its alarm are removed.
 * Both tests rely on the manager being shared, so what one step writes is what the next open
 * reads.
 */
package au.com.renvolix.phystrack.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.Reminder;
import au.com.renvolix.phystrack.ui.adapter.GridViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class ReminderActivityTest extends AppHarness {

    /**
     * setup() runs create, start and resume, so the grid and buttons are laid out before the tests
     * click them.
     */
    private ReminderActivity open(int origin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReminderActivity.class)
                .putExtra("master_id", "p-12").putExtra(ReminderActivity.KEY_REMINDER_ORIGIN, origin);
        return Robolectric.buildActivity(ReminderActivity.class, intent).setup().get();
    }

    /**
     * Position and id are both the cell index; the tests treat index 0 as Sunday, matching
     * Calendar.DAY_OF_WEEK minus one.
     */
    private static void pickDay(ReminderActivity reminders, int day) {
        reminders.gvDays.performItemClick(reminders.gvDays.getChildAt(day), day, day);
    }

    @Test
    public void pickedDayAndTimeAreSavedAndTheAlarmIsSetThen() {
        // The alarm is expected tomorrow at 07:30:00.000 local time; seconds and milliseconds are
        // zeroed so the trigger time can be compared exactly.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, 1);
        expected.set(Calendar.HOUR_OF_DAY, 7);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so if tomorrow is a Wednesday (4)
        // the grid index is 3.
        int tomorrow = expected.get(Calendar.DAY_OF_WEEK) - 1;

        ReminderActivity reminders = open(ReminderActivity.REMINDER_FROM_OVERVIEW);
        pickDay(reminders, tomorrow);
        click(reminders.btTime);
        // The time button opens a TimePickerDialog, so the latest dialog is that picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The button shows twelve-hour time with AM or PM.
        assertEquals("07:30 AM", reminders.btTime.getText().toString());
        click(reminders.btSet);

        assertEquals("Your reminders have been saved", dialogMessage());
        Reminder saved = App.getReminderManager().getReminder("p-12");
        // Saved days form a seven-slot array of 0 and 1, with only tomorrow set.
        int[] days = new int[7];
        days[tomorrow] = 1;
        assertArrayEquals(days, saved.getDays());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(expected.getTimeInMillis(), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);

        // A fresh activity has to read the day and time back from the manager rather than from the
        // first screen.
        ReminderActivity reopened = open(ReminderActivity.REMINDER_FROM_OVERVIEW);
        assertEquals("07:30 AM", reopened.btTime.getText().toString());
        GridViewAdapter adapter = (GridViewAdapter) reopened.gvDays.getAdapter();
        assertArrayEquals(days, adapter.getSelectedDays());
        // Redrawn, the grid keeps the saved days.
        reopened.gvDays.invalidateViews();
        // Running posted work lets the redraw actually happen before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(days, adapter.getSelectedDays());
    }

    @Test
    public void savingNoDayClearsTheReminderAndItsAlarm() {
        // Every day at 9:00 is seeded and an alarm is scheduled, so there is something to clear.
        App.getReminderManager().setReminder("p-12", new Reminder("p-12", 9, 0, new int[]{1, 1, 1, 1, 1, 1, 1}));
        App.getReminderManager().setNextReminder(RuntimeEnvironment.getApplication());
        ReminderActivity reminders = open(ReminderActivity.REMINDER_FROM_PROGRESS);
        for (int day = 0; day < 7; day++) {
            // Only selected cells are clicked, since a click toggles the cell; after the loop no
            // day is selected.
            if (((GridViewAdapter) reminders.gvDays.getAdapter()).isSelected(day)) {
                pickDay(reminders, day);
            }
        }
        // Saving with no day selected should finish the screen, delete the reminder and leave no
        // alarm.
        click(reminders.btSaveExit);

        assertTrue(reminders.isFinishing());
        assertNull(App.getReminderManager().getReminder("p-12"));
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
