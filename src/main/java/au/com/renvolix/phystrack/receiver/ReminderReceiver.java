package au.com.renvolix.phystrack.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import au.com.renvolix.phystrack.service.ReminderIntentService;

public class ReminderReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the master_id extra is forwarded. Work goes through enqueueWork, so the wakeful
        // receiver's wake lock is not used.
        Intent serviceIntent = new Intent(context, ReminderIntentService.class);
        serviceIntent.putExtra("master_id", intent.getStringExtra("master_id"));
        ReminderIntentService.enqueueWork(context, serviceIntent);

    }
}
