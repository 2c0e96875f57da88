/*
 * Checks that a progress request kept by the data manager is sent once a connectivity broadcast
 * arrives, and that the request stays kept when the backend refuses it. sendKept stores the holder
 * and broadcasts CONNECTIVITY_ACTION. It then drains the main looper so the receiver runs, and
 * asserts that the receiver started ProgramProgressService. Finally it runs the service's
 * onHandleIntent on the test thread and waits until the wake lock taken before the service ran is
 * released. The second test also checks that the same broadcast starts nothing while offline.
 */
package au.com.renvolix.phystrack.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.ProgramProgress;
import au.com.renvolix.phystrack.model.ProgramProgressRequest;
import au.com.renvolix.phystrack.model.ProgramProgressRequestHolder;
import au.com.renvolix.phystrack.model.ProgressData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

public class ProgramProgressServiceTest extends AppHarness {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /** Keeps a request for alice's program 13, then lets the connectivity broadcast send it. */
    private void sendKept(String notes) throws Exception {
        // The holder's ids "3", "7" and "13" are read back elsewhere as the practice id
        // (getPracticeID) and the program id (getProgramId). The first ProgramProgress field
        // carries a time after the date, but only the date part is expected back from the backend.
        App.getDataManager().setProgramProgressRequestHolder(new ProgramProgressRequestHolder("3", "7", "13",
                new ProgramProgressRequest(new ProgramProgress("15/12/2026 08:30:00 ", notes, "15/12/2026 08:10:00 ", "8"))));
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(mApp).getNextStartedService();
        assertEquals(ProgramProgressService.class.getName(), started.getComponent().getClassName());

        // Captured before the service is built, so the wait below checks the release of the lock
        // already held when the service was started.
        final PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // create() followed by a direct onHandleIntent call runs the work synchronously instead of
        // on a worker thread.
        Robolectric.buildService(ProgramProgressService.class, started).create().get().onHandleIntent(started);
        waitFor(() -> !wakeLock.isHeld());
    }

    /**
     * On success the holder is cleared and the sent row can be read back through the backend API
     * for program 13.
     */
    @Test
    public void connectivityBroadcastSendsTheKeptProgressAndClearsIt() throws Exception {
        signIn("alice", "kneesup2024");
        // nanoTime makes the notes unique, so the loop below matches only this run's row even when
        // rows from earlier runs remain. If several rows matched, the loop would keep the last.
        String notes = "Kept offline " + System.nanoTime();
        sendKept(notes);

        assertNull(App.getDataManager().getProgramProgressRequestHolder());
        ProgressData.ProgressTable sent = null;
        for (ProgressData.ProgressTable row : api().getProgress("13").execute().body().mTable) {
            sent = notes.equals(row.mNotes) ? row : sent;
        }
        // "15/12/2026 08:30:00 " was sent, and only "15/12/2026" comes back. The outcome name
        // comes from the backend's program 13.
        assertEquals("15/12/2026", sent.mDate);
        assertEquals(8, sent.mRating);
        assertEquals("Stability", sent.mOutcome);
    }

    @Test
    public void refusedProgressIsKeptAndOfflineBroadcastStartsNothing() throws Exception {
        // Under bob's session the backend refuses program 13, so the holder must survive with
        // program id "13".
        signIn("bob", "backcare2024");
        sendKept("Not bob's program");
        assertEquals("13", App.getDataManager().getProgramProgressRequestHolder().getProgramId());

        // Once offline, the same broadcast must start no service, so the receiver checks
        // connectivity before it starts one.
        goOffline();
        mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(mApp).getNextStartedService());
    }
}
