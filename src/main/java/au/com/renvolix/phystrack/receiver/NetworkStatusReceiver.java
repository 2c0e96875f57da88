/*
 * For any broadcast it receives, starts ProgramProgressService while holding a wake lock, but only
 * if NetworkUtils reports a connection; when offline it does nothing.
 */
package au.com.renvolix.phystrack.receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import au.com.renvolix.phystrack.service.ProgramProgressService;
import au.com.renvolix.phystrack.utils.NetworkUtils;

public class NetworkStatusReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkConnected(context)) {
            startWakefulService(context,
                    new Intent(context, ProgramProgressService.class));
        }
    }

}
