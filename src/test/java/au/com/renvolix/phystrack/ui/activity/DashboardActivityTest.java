/*
 * Drives DashboardActivity against the harness's backend. The tests cover the row list built from
 * the practice and programs, the two forms of Book appointment, the drawer's feedback and logout
 * actions, and a rejected session. open sets the activity up and waits until App.isRefresh() turns
 * false, so rows are read only after loading ends. rows flattens the adapter into header and item
 * texts.
 */
package au.com.renvolix.phystrack.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.Reminder;
import au.com.renvolix.phystrack.utils.CookieUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class DashboardActivityTest extends AppHarness {

    private DashboardActivity open() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> !App.isRefresh());
        return dashboard;
    }

    /**
     * For each adapter position the row text is taken from tvHeader when it is visible and from
     * tvItem otherwise. Section headers and items therefore share one list, in adapter order.
     */
    private static List<String> rows(DashboardActivity dashboard) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < dashboard.mDashboardRecyclerView.getAdapter().getItemCount(); i++) {
            View row = row(dashboard.mDashboardRecyclerView, i);
            rows.add(text(row, row.findViewById(R.id.tvHeader).getVisibility() == View.VISIBLE ? R.id.tvHeader : R.id.tvItem));
        }
        return rows;
    }

    @Test
    public void rowsComeFromTheBackendsPracticeAndPrograms() throws Exception {
        signIn("alice", "kneesup2024");
        // The reminder is stored before the dashboard opens, so the knee row shows "Next session,
        // " followed by ReminderManager's own text. The ankle row has no reminder, so its
        // tvSession is GONE.
        App.getReminderManager().setReminder("p-12", new Reminder("p-12", 9, 0, new int[]{1, 1, 1, 1, 1, 1, 1}));
        DashboardActivity dashboard = open();

        assertEquals("[MY PROGRAMS, Knee rehabilitation, Ankle balance, CONTACT PRACTICE, Book appointment, "
                + "Practice details, ARCHIVED PROGRAMS, Shoulder mobility]", rows(dashboard).toString());
        View knee = row(dashboard.mDashboardRecyclerView, 1);
        assertEquals("Next session, " + App.getReminderManager().getNextReminderString("p-12"), text(knee, R.id.tvSession));
        assertEquals(View.GONE, row(dashboard.mDashboardRecyclerView, 2).findViewById(R.id.tvSession).getVisibility());

        // In the flattened list index 4 is Book appointment and index 5 is Practice details. Index
        // 1 is the knee program, whose click passes master_id p-12 to the overview.
        click(row(dashboard.mDashboardRecyclerView, 5));
        assertEquals(PracticeActivity.class.getName(), lastStarted().getComponent().getClassName());
        click(knee);
        Intent overview = lastStarted();
        assertEquals(ProgramOverviewActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals("p-12", overview.getStringExtra("master_id"));
    }

    @Test
    public void bookAppointmentOpensTheUrlOrStartsAnEmail() throws Exception {
        signIn("alice", "kneesup2024");
        // alice's practice gives a booking web address, so Book appointment starts ACTION_VIEW
        // with that address.
        click(row(open().mDashboardRecyclerView, 4));
        Intent web = lastStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://harbourphysio.example/book", web.getDataString());

        // carol's list places Book appointment at index 3. Her practice gives an email address, so
        // the same row starts a mailto ACTION_SENDTO with a subject.
        signIn("carol", "neckroll2024");
        DashboardActivity dashboard = open();
        assertEquals("Book appointment", rows(dashboard).get(3));
        click(row(dashboard.mDashboardRecyclerView, 3));
        Intent email = lastStarted();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("bookings@hillsidephysio.example", email.getData().getSchemeSpecificPart());
        assertEquals("Appointment request", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void drawerSendsFeedbackAndLogoutAsksThenReturnsToSignIn() throws Exception {
        signIn("alice", "kneesup2024");
        App.getReminderManager().setReminder("p-12", new Reminder("p-12", 9, 0, new int[]{1, 1, 1, 1, 1, 1, 1}));
        DashboardActivity dashboard = open();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Opening the dashboard with a stored reminder schedules an alarm, which logout must later
        // cancel.
        assertTrue(shadowOf(alarms).getNextScheduledAlarm() != null);

        // Drawer row 1 sends feedback to the feedback_email string resource. Drawer row 2 is
        // logout.
        click(row(dashboard.mDrawerRecyclerView, 1));
        Intent feedback = lastStarted();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals(dashboard.getString(R.string.feedback_email), feedback.getData().getSchemeSpecificPart());
        assertEquals("Application feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        click(row(dashboard.mDrawerRecyclerView, 2));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog and keeps the dashboard open.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(!dashboard.isFinishing());

        click(row(dashboard.mDrawerRecyclerView, 2));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming logout finishes the dashboard, starts LoginActivity, empties the cookie and
        // leaves no scheduled alarm.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(dashboard.isFinishing());
        assertEquals(LoginActivity.class.getName(), lastStarted().getComponent().getClassName());
        assertEquals("", CookieUtils.getCookie());
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void rejectedSessionShowsTheErrorCode() throws Exception {
        // A stored session the backend rejects with 401 yields the error message with the code in
        // brackets, and a hidden progress bar. App.isRefresh() still reports true after this
        // failure.
        CookieUtils.setCookie("_session=expired; Path=/");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_message) + " [401]", dialogMessage());
        assertEquals(View.GONE, dashboard.mProgressBar.getVisibility());
        assertTrue(App.isRefresh());
    }
}
