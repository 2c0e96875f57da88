/*
 * Checks, through PracticeActivity, what resuming does after a pause. More than twenty minutes
 * away sets App's refresh flag, finishes the screen and starts the dashboard, while less leaves
 * everything as it was. The boundary is tested one second either side of 20 × 60 × 1000 =
 * 1,200,000 ms.
 */
package au.com.renvolix.phystrack.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.ui.activity.DashboardActivity;
import au.com.renvolix.phystrack.ui.activity.PracticeActivity;
import au.com.renvolix.phystrack.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BaseActivityTest extends AppHarness {

    /** Opens the practice screen as if it had been paused this long ago. */
    private PracticeActivity resumeAfter(long pausedMillis) throws Exception {
        loadData("alice", "kneesup2024");
        // The activity stops short of resume so that the refresh flag and pause time can be set
        // first, because resume is where they take effect.
        ActivityController<PracticeActivity> controller = Robolectric.buildActivity(PracticeActivity.class).create().start();
        // Cleared so that a true value afterwards can only come from the resume.
        App.setRefresh(false);
        // Backdates the pause; for example, 1,201,000 ms means it happened 20 minutes 1 second
        // ago.
        PreferenceUtils.setLong("paused_time", System.currentTimeMillis() - pausedMillis);
        return controller.resume().get();
    }

    @Test
    public void moreThanTwentyMinutesPausedRefreshesAndReturnsToTheDashboard() throws Exception {
        PracticeActivity practice = resumeAfter(20 * 60 * 1000L + 1000);

        assertTrue(App.isRefresh());
        assertTrue(practice.isFinishing());
        assertEquals(DashboardActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void lessThanTwentyMinutesPausedKeepsTheScreen() throws Exception {
        PracticeActivity practice = resumeAfter(20 * 60 * 1000L - 1000);

        assertEquals(false, App.isRefresh());
        assertEquals(false, practice.isFinishing());
        assertNull(lastStarted());
    }
}
