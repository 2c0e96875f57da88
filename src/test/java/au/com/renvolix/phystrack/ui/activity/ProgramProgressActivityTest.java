/*
 * Drives ProgramProgressActivity through a session of alice's program p-12, which has three
 * exercises. The session runs across its exercise pages, a completion screen, the rating grid and
 * notes, and the finish button. The tests check what is then sent, kept offline or refused, along
 * with back handling, photo and video views, preview mode and the timer button. startSession
 * builds the activity with TYPE_PROGRAM_PROGRESS and a master_id. runToSummary is the shared path
 * that ends with a rating picked, notes typed and btFinish visible. The static isProgramInProgress
 * flag is true during a session and false after it finishes or is abandoned, and is never set in
 * preview mode.
 */
package au.com.renvolix.phystrack.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.ProgressData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

public class ProgramProgressActivityTest extends AppHarness {

    private ActivityController<ProgramProgressActivity> startSession() throws Exception {
        loadData("alice", "kneesup2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramProgressActivity.class)
                .putExtra("activity_type", ProgramProgressActivity.TYPE_PROGRAM_PROGRESS)
                .putExtra("master_id", "p-12");
        return Robolectric.buildActivity(ProgramProgressActivity.class, intent).setup();
    }

    private ProgramProgressActivity session() throws Exception {
        return startSession().get();
    }

    /** The exercise card on this page of the session's pager. */
    private static View exercise(ProgramProgressActivity activity, int page) {
        // Takes the pager's child at the page index and returns the first row of that page's
        // exerciseRecyclerView.
        return row((RecyclerView) activity.mExerciseViewPager.getChildAt(page).findViewById(R.id.exerciseRecyclerView), 0);
    }

    /** Next through every exercise, then the summary, a rating of 7 and notes. */
    private void runToSummary(ProgramProgressActivity session, String notes) {
        // Back is invisible on the first page. Next followed by Back returns to "1 of 3", and two
        // more Next clicks reach the last page, where Next reads FINISH.
        assertEquals("1 of 3", session.tvPosition.getText().toString());
        assertEquals(View.INVISIBLE, session.tvBack.getVisibility());
        click(session.tvNext);
        click(session.tvBack);
        assertEquals("1 of 3", session.tvPosition.getText().toString());
        click(session.tvNext);
        click(session.tvNext);
        assertEquals("3 of 3", session.tvPosition.getText().toString());
        assertEquals("FINISH", session.tvNext.getText().toString());

        // FINISH shows rlComplete first. The summary only appears after the main looper has
        // advanced three seconds.
        click(session.tvNext);
        assertEquals(View.VISIBLE, session.rlComplete.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, session.svSessionSummary.getVisibility());
        assertEquals("Pain level", session.tvMonitorText.getText().toString());
        // Finish stays hidden until a rating is chosen.
        assertEquals(View.GONE, session.btFinish.getVisibility());

        // Grid position 6 is rating 7, as the sent row's rating shows, so ratings are positions
        // plus one.
        session.gvNumbers.performItemClick(session.gvNumbers.getChildAt(6), 6, 6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, session.btFinish.getVisibility());
        session.etNotes.setText(notes);
        // A layout pass that leaves the grid as it is, as when the keyboard opens for the notes.
        session.etNotes.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen cell must stay selected through a layout pass that leaves the grid unchanged.
        assertTrue(session.gvNumbers.getChildAt(6).isSelected());
    }

    @Test
    public void finishedSessionIsSentAndComesBackFromTheBackend() throws Exception {
        final ProgramProgressActivity session = session();
        // Creating a session sets the in-progress flag.
        assertTrue(ProgramProgressActivity.isProgramInProgress());
        // The screen's progress actions, sent from outside the app, do not reach it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("au.com.renvolix.phystrack.PROGRESS_FINISHED"));
        shadowOf(Looper.getMainLooper()).idle();
        String notes = "Session notes " + System.nanoTime();
        runToSummary(session, notes);

        click(session.btFinish);
        // Sending is asynchronous, so the test waits for finish. It then expects ReminderActivity
        // with the REMINDER_FROM_PROGRESS origin and the in-progress flag cleared.
        waitFor(session::isFinishing);
        Intent reminders = lastStarted();
        assertEquals(ReminderActivity.class.getName(), reminders.getComponent().getClassName());
        assertEquals(ReminderActivity.REMINDER_FROM_PROGRESS, reminders.getIntExtra("reminder_origin", 0));
        assertEquals(false, ProgramProgressActivity.isProgramInProgress());

        ProgressData.ProgressTable sent = null;
        // The unique notes pick this run's row. It must carry rating 7, today's date as dd/MM/yyyy
        // and the outcome shown on the summary.
        for (ProgressData.ProgressTable row : api().getProgress("12").execute().body().mTable) {
            sent = notes.equals(row.mNotes) ? row : sent;
        }
        assertNotNull(sent);
        assertEquals(7, sent.mRating);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), sent.mDate);
        assertEquals("Pain level", sent.mOutcome);
    }

    @Test
    public void summaryRecreatedAfterTheSessionStillSendsAndOpensTheProgramsReminders() throws Exception {
        ActivityController<ProgramProgressActivity> controller = startSession();
        runToSummary(controller.get(), "Rotated");
        // After recreation the summary is still visible, but the rating is picked again before
        // Finish. The master id must survive, since it is passed on to ReminderActivity.
        final ProgramProgressActivity session = controller.recreate().get();
        assertEquals(View.VISIBLE, session.svSessionSummary.getVisibility());

        session.gvNumbers.performItemClick(session.gvNumbers.getChildAt(6), 6, 6);
        shadowOf(Looper.getMainLooper()).idle();
        click(session.btFinish);
        waitFor(session::isFinishing);
        assertEquals("p-12", lastStarted().getStringExtra("master_id"));
    }

    @Test
    public void offlineSessionKeepsTheRequestAndGoesOn() throws Exception {
        ProgramProgressActivity session = session();
        runToSummary(session, "Offline notes");
        goOffline();

        // Offline, Finish finishes at once without waiting and still opens ReminderActivity. The
        // request is kept with program "12" and practice "3" for a later connectivity broadcast to
        // send.
        click(session.btFinish);
        assertTrue(session.isFinishing());
        assertEquals(ReminderActivity.class.getName(), lastStarted().getComponent().getClassName());
        assertEquals("12", App.getDataManager().getProgramProgressRequestHolder().getProgramId());
        assertEquals("3", App.getDataManager().getProgramProgressRequestHolder().getPracticeID());
    }

    @Test
    public void refusedProgressShowsTheCodeAndBringsFinishBack() throws Exception {
        ProgramProgressActivity session = session();
        runToSummary(session, "Sent under another session");
        // Signing in as another user after the summary means the backend refuses program 12 with
        // 404. The dialog then shows that code, Finish comes back and the session stays open.
        signIn("bob", "backcare2024");

        click(session.btFinish);
        waitFor(() -> session.btFinish.getVisibility() == View.VISIBLE);
        assertEquals(session.getString(R.string.error_message) + " [404]", dialogMessage());
        assertEquals(false, session.isFinishing());
    }

    @Test
    public void backDuringASessionAsksBeforeEndingIt() throws Exception {
        ProgramProgressActivity session = session();
        // Back asks first: the negative button keeps the session running, and the positive one
        // clears the flag and finishes.
        session.onBackPressed();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(ProgramProgressActivity.isProgramInProgress());

        session.onBackPressed();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(false, ProgramProgressActivity.isProgramInProgress());
        assertTrue(session.isFinishing());
    }

    @Test
    public void photosPageAndVideosPlayUntilBack() throws Exception {
        ProgramProgressActivity session = session();
        // Squats starts on photo 0 with the left arrow hidden. One right click reaches item 1 and
        // hides the right arrow, so squats has two photos.
        View squats = exercise(session, 0);
        ViewPager photos = (ViewPager) squats.findViewById(R.id.viewPager);
        assertEquals(View.GONE, squats.findViewById(R.id.swipe_left).getVisibility());
        click(squats.findViewById(R.id.swipe_right));
        assertEquals(1, photos.getCurrentItem());
        assertEquals(View.GONE, squats.findViewById(R.id.swipe_right).getVisibility());
        assertEquals(View.VISIBLE, squats.findViewById(R.id.swipe_left).getVisibility());

        // Squats' video shows webViewLayout in place of the photos. A touch on the web view opens
        // the full-screen video root, and Back closes it without ending the session.
        click(squats.findViewById(R.id.btVideo));
        assertEquals(View.VISIBLE, squats.findViewById(R.id.webViewLayout).getVisibility());
        assertEquals(View.GONE, squats.findViewById(R.id.rlViewPager).getVisibility());
        squats.findViewById(R.id.youtubeWebView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, session.llVideoRoot.getVisibility());
        assertEquals(View.VISIBLE, session.youtubeView.getVisibility());
        session.onBackPressed();
        assertEquals(View.GONE, session.llVideoRoot.getVisibility());
        assertTrue(ProgramProgressActivity.isProgramInProgress());

        click(session.tvNext);
        // Wall sit's video uses videoViewLayout instead. Play shows videoView and hides the
        // exercise view, and Back restores that view.
        View wallSit = exercise(session, 1);
        click(wallSit.findViewById(R.id.btVideo));
        assertEquals(View.VISIBLE, wallSit.findViewById(R.id.videoViewLayout).getVisibility());
        click(wallSit.findViewById(R.id.videoPlay));
        assertEquals(View.VISIBLE, session.videoView.getVisibility());
        assertEquals(View.GONE, session.youtubeView.getVisibility());
        assertEquals(View.GONE, session.llExercise.getVisibility());
        session.onBackPressed();
        assertEquals(View.VISIBLE, session.llExercise.getVisibility());

        // The photos button swaps back from the video layout to the photo pager.
        click(wallSit.findViewById(R.id.btPhotos));
        assertEquals(View.VISIBLE, wallSit.findViewById(R.id.rlViewPager).getVisibility());
        assertEquals(View.GONE, wallSit.findViewById(R.id.videoViewLayout).getVisibility());
    }

    @Test
    public void previewShowsTheNamedExerciseAlone() throws Exception {
        loadData("alice", "kneesup2024");
        // As after a logout: the stored programs stay, the lists in memory go.
        App.getDataManager().clearPrograms();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramProgressActivity.class)
                .putExtra("activity_type", ProgramProgressActivity.TYPE_EXCERCISE_PREVIEW)
                .putExtra("excercise_name", "wall sit")
                .putExtra("program_id", 12);
        // "wall sit" in lower case finds "Wall sit", so the name lookup ignores case. The preview
        // has one page, no bottom toolbar, a SECS rep type, and hidden resistance and timer rows.
        // It does not set the in-progress flag.
        ProgramProgressActivity preview = Robolectric.buildActivity(ProgramProgressActivity.class, intent).setup().get();

        assertEquals(false, ProgramProgressActivity.isProgramInProgress());
        assertEquals(1, preview.mExerciseViewPager.getAdapter().getCount());
        assertEquals(View.GONE, preview.bottomToolbar.getVisibility());
        View exercise = exercise(preview, 0);
        assertEquals("Wall sit", text(exercise, R.id.tvName));
        assertEquals("SECS", text(exercise, R.id.tvRepsType));
        assertEquals(View.GONE, exercise.findViewById(R.id.llResistance).getVisibility());
        assertEquals(View.GONE, exercise.findViewById(R.id.timerLayout).getVisibility());
    }

    @Test
    public void timerButtonPassesTheExercisesSeconds() throws Exception {
        ProgramProgressActivity session = session();
        View squats = exercise(session, 0);
        assertEquals(View.VISIBLE, squats.findViewById(R.id.timerLayout).getVisibility());
        click(squats.findViewById(R.id.btStartTimer));
        Intent timer = lastStarted();
        assertEquals(TimerSettingsActivity.class.getName(), timer.getComponent().getClassName());
        // Squats passes 30 seconds with TimeHasSet true. Heel slides, reached by two Next clicks,
        // passes 120 seconds with TimeHasSet false.
        assertEquals(30, timer.getIntExtra("TimeInSecs", 0));
        assertEquals(true, timer.getBooleanExtra("TimeHasSet", false));

        click(session.tvNext);
        click(session.tvNext);
        View heelSlides = exercise(session, 2);
        click(heelSlides.findViewById(R.id.btStartTimer));
        timer = lastStarted();
        assertEquals(120, timer.getIntExtra("TimeInSecs", 0));
        assertEquals(false, timer.getBooleanExtra("TimeHasSet", true));
    }
}
