/*
 * Reports connectivity by asking ConnectivityManager about the Wi-Fi and mobile types separately;
 * isNetworkConnected is true when either is connected. A null NetworkInfo, returned for an
 * unsupported type, counts as not connected. Other network types are not checked, so a device
 * connected only through them reports false.
 */
package au.com.renvolix.phystrack.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (ni == null) {
            return false;
        }

        return ni.isConnected();
    }

    public static boolean is3GConnected(Context context) {
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (ni == null) {
            return false;
        }

        return ni.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isWifiConnected(context) || is3GConnected(context);
    }
}
