/*
 * Application subclass that exposes process-wide objects through static getters: the application
 * context captured in onCreate, one ReminderManager, the API client and data manager singletons, a
 * shared refresh flag, and an analytics tracker built on first use. Static callers without a
 * Context of their own, such as AppUtils, reach the application through getContext. getContext and
 * getDefaultTracker depend on onCreate having run first.
 */
package au.com.renvolix.phystrack.app;

import android.app.Application;
import android.content.Context;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.model.ReminderManager;
import au.com.renvolix.phystrack.model.rest.TrackActiveClient;
import au.com.renvolix.phystrack.model.rest.TrackActiveDataManager;
import au.com.renvolix.phystrack.utils.NotificationUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: holds its context, the shared managers, the refresh flag and the analytics
 * tracker.
 */
public class App extends Application {

    /**
     * Built when the class loads, so every caller shares this one instance.
     */
    private static final ReminderManager sReminderManager = new ReminderManager();

    private static Context sContext;
    /**
     * Set and read only through setRefresh and isRefresh; nothing here resets it.
     */
    private static boolean sRefresh;
    private static Tracker sTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until this runs.
        sContext = getApplicationContext();
        NotificationUtils.createNotificationChannel(this);
    }

    public static Context getContext() {
        return sContext;
    }

    public static TrackActiveClient getApiClient() {
        return TrackActiveClient.getInstance();
    }

    public static TrackActiveDataManager getDataManager() {
        return TrackActiveDataManager.getInstance();
    }

    public static ReminderManager getReminderManager() {
        return sReminderManager;
    }

    public static void setRefresh(boolean refresh) {
        sRefresh = refresh;
    }

    public static boolean isRefresh() {
        return sRefresh;
    }

    /**
     * Made once, from the tracker config in res/xml.
     */
    public static synchronized Tracker getDefaultTracker() {
        // The method is synchronized, so concurrent first calls still build only one tracker.
        if (sTracker == null) {
            sTracker = GoogleAnalytics.getInstance(sContext).newTracker(R.xml.global_tracker);
        }
        return sTracker;
    }
}
