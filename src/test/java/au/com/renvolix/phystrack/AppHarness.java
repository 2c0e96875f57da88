package au.com.renvolix.phystrack;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.UserParams;
import au.com.renvolix.phystrack.model.UserRequest;
import au.com.renvolix.phystrack.model.UserResponse;
import au.com.renvolix.phystrack.model.rest.TrackActiveDataManager;
import au.com.renvolix.phystrack.model.rest.TrackActiveService;
import au.com.renvolix.phystrack.ui.activity.ProgramProgressActivity;
import au.com.renvolix.phystrack.ui.base.BaseActivity;
import au.com.renvolix.phystrack.utils.CookieUtils;
import au.com.renvolix.phystrack.utils.PreferenceUtils;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * Runs each test in a fresh application against the backend stand-in, started once on a free
 * port. Statics of the app and its libraries outlive the application Robolectric makes per test,
 * so they are reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected static BackendServer sServer;

    @Before
    public void startApp() throws Exception {
        if (sServer == null) {
            sServer = new BackendServer(0);
            System.setProperty("phystrack.base_url", sServer.getBaseUrl());
        }
        // The host's part: a device always sets this, and Fresco's loader reads it.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        setStatic(PreferenceUtils.class, "mPrefs", null);
        setStatic(TrackActiveDataManager.class, "sInstance", null);
        setStatic(ProgramProgressActivity.class, "mProgramInProgress", false);
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        ((SimpleArrayMap<?, ?>) staticField(BaseActivity.class, "PERMISSIONS_ASKED_BEFORE").get(null)).clear();
        ((Map<?, ?>) staticField(JobIntentService.class, "sClassWorkEnqueuer").get(null)).clear();
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // A person taps the screen, so windows are in touch mode and lists keep no focus selection.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    private static Field staticField(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        staticField(type, name).set(null, value);
    }

    protected static TrackActiveService api() {
        return App.getApiClient().getApiService();
    }

    /** Signs in as LoginActivity does: keeps the session cookie and the user. */
    protected static void signIn(String username, String password) throws Exception {
        Response<UserResponse> response = api().loginWithParam(new UserRequest(new UserParams(username, password))).execute();
        CookieUtils.setCookie(response.headers().get("Set-Cookie"));
        App.getDataManager().setUser(response.body().getUser());
    }

    /** Signs in and keeps the practice and programs, as the dashboard does. */
    protected static void loadData(String username, String password) throws Exception {
        signIn(username, password);
        App.getDataManager().setPractice(api().getPractice().execute().body());
        App.getDataManager().setPrograms(api().getPrograms().execute().body());
    }

    /** Takes the device's only network down, as NetworkUtils sees it. */
    protected static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks and lets the looper run, so the next debounced click is taken. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at this position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The last activity started, or null. */
    protected static Intent lastStarted() {
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
