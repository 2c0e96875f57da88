/*
 * Copies the master id extra from the incoming broadcast onto a new intent for
 * ReminderIntentService and queues it through that service's enqueueWork.
 */
package au.com.renvolix.phystrack.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import au.com.renvolix.phystrack.service.ReminderIntentService;
import au.com.renvolix.phystrack.ui.activity.ProgramOverviewActivity;

public class ReminderReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, ReminderIntentService.class);
        // If the broadcast has no such extra, getStringExtra gives null, and that null is passed
        // on unchanged.
        serviceIntent.putExtra(ProgramOverviewActivity.KEY_MASTER_ID, intent.getStringExtra(ProgramOverviewActivity.KEY_MASTER_ID));
        ReminderIntentService.enqueueWork(context, serviceIntent);

    }
}
