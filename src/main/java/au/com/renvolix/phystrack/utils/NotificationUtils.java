/*
 * Posts, replaces and removes one reminder notification for a program, and registers its channel.
 * createNotificationChannel must have run on Android 8 and later for the post to appear, since
 * showNotification uses CHANNEL_ID. showNotification looks up the program by master id, builds the
 * notification and a tap action that opens DashboardActivity with that id. It posts under an id
 * taken from the app name's hash, and cancelNotification computes the same id to remove it.
 */
package au.com.renvolix.phystrack.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.Program;
import au.com.renvolix.phystrack.ui.activity.DashboardActivity;
import au.com.renvolix.phystrack.ui.activity.ProgramOverviewActivity;
import au.com.renvolix.phystrack.ui.activity.ProgramProgressActivity;

/**
 * Helper class to show and cancel notifications and notification channels
 */

public class NotificationUtils {

    public static void showNotification(Context context, String masterId) {
        // check if program (in progress screen) is active and if so, don't show notification, just return
        if (ProgramProgressActivity.isProgramInProgress()) {
            return;
        }

        // Create notification
        int icon = R.drawable.stat_notify_alarm;
        // Derived the same way in cancelNotification; if one derivation changes and the other does
        // not, the reminder can no longer be cancelled.
        final int NOTIFY_ID = context.getResources().getString(R.string.app_name).hashCode();

        //use silhouette icon for lollipop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            icon = R.mipmap.ic_launcher;
        }

        //Notification
        Program program = App.getDataManager().getProgram(masterId);

        // When no program matches the id, nothing is posted and no error is raised.
        if (program != null) {
            // Ongoing means the user cannot swipe it away, and auto-cancel removes it when tapped.
            // Sound goes to the alarm stream, so it follows alarm volume. On Android 8 and later,
            // the channel's settings govern sound and importance instead.
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentTitle(ResUtils.getString(context, R.string.app_name))
                    .setContentText("Time to do your exercises [" + program.getName() + "]")
                    .setTicker("Time to do your exercises [" + program.getName() + "]")
                    .setSmallIcon(icon)
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setWhen(0)
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI,
                            AudioManager.STREAM_ALARM)
                    .setVibrate(new long[]{1000, 200, 200, 200, 200, 1000})
                    .setCategory(Notification.CATEGORY_ALARM)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setLocalOnly(true);

            // getColor with a Theme argument exists only from API 23.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                notification.setColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                notification.setColor(context.getResources().getColor(R.color.colorPrimary, null));
            }

            // Creates an explicit intent for an Activity in your app
            Intent resultIntent = new Intent(context, DashboardActivity.class);
            Bundle extras = new Bundle();
            extras.putString(ProgramOverviewActivity.KEY_MASTER_ID, masterId);
            extras.putBoolean(ProgramOverviewActivity.KEY_FROM_NOTIFICATION, true);
            resultIntent.putExtras(extras);
            // NEW_TASK allows launching from a non-activity context; CLEAR_TOP removes activities
            // above an existing DashboardActivity in its task.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT with request code NOTIFY_ID reuses one PendingIntent and
            // overwrites its extras, so the latest master id wins.
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(context, NOTIFY_ID, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setContentIntent(resultPendingIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Removes any reminder already shown, so the new one is posted fresh rather than
            // updating the old one in place.
            notificationManager.cancel(NOTIFY_ID);

            notificationManager.notify(NOTIFY_ID, notification.build());
        }
    }

    public static void cancelNotification(Context context) {
        final int NOTIFY_ID = context.getResources().getString(R.string.app_name).hashCode();
        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager.cancel(NOTIFY_ID);
    }

    /**
     * Shared by channel creation and the builder; they must match for the notification to use this
     * channel.
     */
    private static final String CHANNEL_ID = "track_active_channel";
    /**
     * The runtime check makes the method do nothing below API 26; the annotation only affects
     * lint.
     */
    @TargetApi(Build.VERSION_CODES.O)
    /**
     * Create a notification channel
     * @param context Context to use
     */
    public static void createNotificationChannel(Context context) {

        // The user-visible name of the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);

            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Calling this again with the same id is allowed, and an existing channel keeps its
            // importance.
            manager.createNotificationChannel(notificationChannel);
        }
    }
}
