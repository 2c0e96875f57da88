/*
 * Handles a reminder alarm as queued work. It first schedules the next reminder, then shows the
 * notification for the program's master id. If the screen is off, it also opens
 * NotificationActivity with that id and a from-notification flag. enqueueWork queues work under a
 * fixed job id, and onHandleWork hands each intent to onHandleIntent.
 */
package au.com.renvolix.phystrack.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.receiver.ReminderReceiver;
import au.com.renvolix.phystrack.ui.activity.NotificationActivity;
import au.com.renvolix.phystrack.ui.activity.ProgramOverviewActivity;
import au.com.renvolix.phystrack.ui.activity.ProgramProgressActivity;
import au.com.renvolix.phystrack.utils.NotificationUtils;

public class ReminderIntentService extends JobIntentService {

    /**
     * JobIntentService needs the same job id on every enqueue for one service class, so this value
     * has to stay fixed.
     */
    static final int SERVICE_JOB_ID = 50;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, ReminderIntentService.class, SERVICE_JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        onHandleIntent(intent);
    }

    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        // The next reminder is scheduled before anything else, so later steps cannot stop the
        // reminder chain from moving forward.
        App.getReminderManager().setNextReminder(context);

        String masterId = intent.getStringExtra(ProgramOverviewActivity.KEY_MASTER_ID);
        NotificationUtils.showNotification(context, masterId);

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn;
        // Screen state comes from isScreenOn below API 20 (KITKAT_WATCH) and from isInteractive on
        // API 20 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            //noinspection deprecation
            isScreenOn = pm.isScreenOn();
        } else {
            isScreenOn = pm.isInteractive();
        }

        Log.i("ReminderService", "onHandleIntent " + isScreenOn);

        // NotificationActivity receives the same master id the notification used, plus
        // KEY_FROM_NOTIFICATION set to true.
        Bundle bundle = new Bundle();
        bundle.putString(ProgramOverviewActivity.KEY_MASTER_ID, masterId);
        bundle.putBoolean(ProgramOverviewActivity.KEY_FROM_NOTIFICATION, true);
        if (isScreenOn) {
            ProgramProgressActivity.isProgramInProgress();
        } else {
            // NEW_TASK is required because the activity is started from a service rather than from
            // an activity context.
            startActivity(NotificationActivity.class, bundle, Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Runs after the activity start on both branches, so the receiver's wake lock is released
        // once the work is done.
        releaseWakelock(intent);
    }

    private void releaseWakelock(Intent intent) {
        ReminderReceiver.completeWakefulIntent(intent);
    }

    /**
     * A null bundle adds no extras, and flags of 0 or less leave the intent's flags unchanged.
     */
    private void startActivity(Class<? extends Activity> clazz, Bundle bundle, int flags) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flags > 0) {
            intent.setFlags(flags);
        }
        startActivity(intent);
    }
}
