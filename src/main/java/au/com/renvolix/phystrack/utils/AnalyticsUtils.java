/*
 * Logs the screen name, sets it on the app's shared tracker, then sends a screen-view hit. The
 * order matters because the hit is attributed to the screen name set before it.
 */
package au.com.renvolix.phystrack.utils;

import android.util.Log;

import au.com.renvolix.phystrack.app.App;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Sends analytics events
 */
public class AnalyticsUtils {
    public static void sendScreenViewEvent(String screenName) {
        Log.i("Analytics", "Setting screen name: " + screenName);
        App.getDefaultTracker().setScreenName(screenName);
        App.getDefaultTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

}
