package au.com.renvolix.phystrack.model;

import android.content.Context;

import au.com.renvolix.phystrack.utils.AlarmUtils;
import au.com.renvolix.phystrack.utils.PreferenceUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one weekly reminder per program master id, stored in preferences as JSON, and sets the
 * single alarm for the soonest one to come.
 */
public class ReminderManager {

    private static final String DATA_KEY_REMINDERS = "data_key_reminders";

    public Reminder getReminder(String masterId) {
        return getReminders().get(masterId);
    }

    public void setReminder(String masterId, Reminder reminder) {
        Map<String, Reminder> reminders = getReminders();
        reminders.put(masterId, reminder);
        setReminders(reminders);
    }

    public void clearReminder(String masterId) {
        Map<String, Reminder> reminders = getReminders();
        reminders.remove(masterId);
        setReminders(reminders);
    }

    /**
     * Sets the alarm for the soonest time over all reminders, or cancels it when none is left.
     */
    public void setNextReminder(Context context) {
        String nextMasterId = null;
        Calendar next = null;
        for (Map.Entry<String, Reminder> entry : getReminders().entrySet()) {
            Calendar time = getNextTime(entry.getValue());
            if (time != null && (next == null || time.before(next))) {
                next = time;
                nextMasterId = entry.getKey();
            }
        }

        if (next == null) {
            AlarmUtils.cancelAlarm(context);
        } else {
            AlarmUtils.setAlarm(context, next, nextMasterId);
        }
    }

    public void cancelNextReminder(Context context) {
        AlarmUtils.cancelAlarm(context);
    }

    /**
     * The program's next reminder, e.g. "Mon 18 Dec, 09:00 AM", or "" when it has none.
     */
    public String getNextReminderString(String masterId) {
        Reminder reminder = getReminder(masterId);
        Calendar time = reminder == null ? null : getNextTime(reminder);
        return time == null ? "" : new SimpleDateFormat("EEE dd MMM, hh:mm a").format(time.getTime());
    }

    /**
     * The first selected weekday at hour:minutes that is still to come, from today to the same
     * weekday next week; null when no day is selected.
     */
    private Calendar getNextTime(Reminder reminder) {
        Calendar now = Calendar.getInstance();
        Calendar time = (Calendar) now.clone();
        time.set(Calendar.HOUR_OF_DAY, reminder.getHour());
        time.set(Calendar.MINUTE, reminder.getMinutes());
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i <= 7; i++) {
            if (reminder.getDays()[time.get(Calendar.DAY_OF_WEEK) - 1] > 0 && time.after(now)) {
                return time;
            }
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        return null;
    }

    private Map<String, Reminder> getReminders() {
        Map<String, Reminder> reminders = new Gson().fromJson(
                PreferenceUtils.getString(DATA_KEY_REMINDERS), getType());
        return reminders == null ? new HashMap<String, Reminder>() : reminders;
    }

    private void setReminders(Map<String, Reminder> reminders) {
        PreferenceUtils.setString(DATA_KEY_REMINDERS, new Gson().toJson(reminders, getType()));
    }

    private static Type getType() {
        return new TypeToken<HashMap<String, Reminder>>() {}.getType();
    }
}
