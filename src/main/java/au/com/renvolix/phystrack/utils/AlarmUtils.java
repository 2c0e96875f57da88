/*
 * Schedules or cancels one wake-up alarm that broadcasts to ReminderReceiver with a program's
 * master id. Both methods build a PendingIntent with request code 0 for the same receiver, which
 * lets cancelAlarm refer to what setAlarm scheduled.
 */
package au.com.renvolix.phystrack.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import au.com.renvolix.phystrack.receiver.ReminderReceiver;
import au.com.renvolix.phystrack.ui.activity.ProgramOverviewActivity;

import java.util.Calendar;

public class AlarmUtils {
    public static void setAlarm(Context context, Calendar calendar, String masterId){
        Intent myIntent = new Intent(context, ReminderReceiver.class);
        myIntent.putExtra(ProgramOverviewActivity.KEY_MASTER_ID, masterId);
        // FLAG_CANCEL_CURRENT with the fixed request code 0 replaces any earlier reminder's
        // pending intent, so only the latest master id is delivered; extras do not count when
        // intents are matched.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // From KitKat, set may be deferred or batched, so setExact is used to keep the exact time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
}
