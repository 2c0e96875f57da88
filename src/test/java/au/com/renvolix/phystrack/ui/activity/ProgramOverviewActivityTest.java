/*
 * Checks ProgramOverviewActivity for master id p-12 after alice's data is loaded. The list has
 * nine rows: program header, frequency and next reminder, a row with the start and progress-graph
 * buttons, a note at 4, an EXERCISES header at 5, and exercises from 6 to 8. Clicks route to
 * ReminderActivity with its origin, an exercise preview, a session or GraphActivity. The header
 * row starts nothing.
 */
package au.com.renvolix.phystrack.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.Reminder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProgramOverviewActivityTest extends AppHarness {

    private ProgramOverviewActivity open(String masterId) throws Exception {
        loadData("alice", "kneesup2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgramOverviewActivity.class)
                .putExtra(ProgramOverviewActivity.KEY_MASTER_ID, masterId);
        return Robolectric.buildActivity(ProgramOverviewActivity.class, intent).setup().get();
    }

    @Test
    public void rowsShowTheProgramItsNextReminderNotesAndExercises() throws Exception {
        // Mask index 1 is Monday, because the index is DAY_OF_WEEK minus 1. At 18:15 this gives
        // text such as "Mon dd Month, 06:15 PM", in ReminderManager's "EEE dd MMM, hh:mm a"
        // format.
        App.getReminderManager().setReminder("p-12", new Reminder("p-12", 18, 15, new int[]{0, 1, 0, 0, 0, 0, 0}));
        ProgramOverviewActivity overview = open("p-12");

        assertEquals(9, overview.mRecyclerView.getAdapter().getItemCount());
        View header = row(overview.mRecyclerView, 0);
        assertEquals("Knee rehabilitation", text(header, R.id.tvProgramName));
        assertEquals("Target Area: Left knee", text(header, R.id.tvProblemArea));
        View frequency = row(overview.mRecyclerView, 1);
        assertEquals("3 times a week", text(frequency, R.id.tvFrequency));
        assertTrue(text(frequency, R.id.tvReminder).matches("Mon \\d\\d \\w+, 06:15 PM"));
        assertEquals("Keep the movements slow and controlled.", text(row(overview.mRecyclerView, 4), R.id.tvNote));
        assertEquals("EXERCISES", text(row(overview.mRecyclerView, 5), R.id.tvHeader));
        assertEquals("Heel slides", text(row(overview.mRecyclerView, 8), R.id.tvItem));
    }

    @Test
    public void rowsOpenRemindersPreviewAndSession() throws Exception {
        ProgramOverviewActivity overview = open("p-12");

        click(row(overview.mRecyclerView, 1));
        Intent reminders = lastStarted();
        assertEquals(ReminderActivity.class.getName(), reminders.getComponent().getClassName());
        assertEquals("p-12", reminders.getStringExtra("master_id"));
        // The origin extra tells ReminderActivity it was opened from the overview.
        assertEquals(ReminderActivity.REMINDER_FROM_OVERVIEW, reminders.getIntExtra("reminder_origin", -1));

        click(row(overview.mRecyclerView, 6));
        Intent preview = lastStarted();
        assertEquals(ProgramProgressActivity.TYPE_EXCERCISE_PREVIEW, preview.getIntExtra("activity_type", 0));
        assertEquals("Squats", preview.getStringExtra("excercise_name"));
        // The preview gets the exercise name and the numeric program id 12, not the master id
        // p-12.
        assertEquals(12, preview.getIntExtra("program_id", 0));

        click(row(overview.mRecyclerView, 5));
        assertEquals(null, lastStarted());

        View start = row(overview.mRecyclerView, 2);
        // Start opens a TYPE_PROGRAM_PROGRESS session for p-12 and finishes the overview.
        click(start.findViewById(R.id.btStart));
        Intent session = lastStarted();
        assertEquals(ProgramProgressActivity.TYPE_PROGRAM_PROGRESS, session.getIntExtra("activity_type", 0));
        assertEquals("p-12", session.getStringExtra("master_id"));
        assertTrue(overview.isFinishing());
    }

    @Test
    public void progressButtonOpensTheProgramsGraphs() throws Exception {
        ProgramOverviewActivity overview = open("p-12");
        final View graph = row(overview.mRecyclerView, 2).findViewById(R.id.btProgressGraph);
        // The graph button is enabled only after an asynchronous load, so the click waits for it.
        // The button passes the program id as the string "12".
        waitFor(graph::isEnabled);
        click(graph);
        Intent graphs = lastStarted();
        assertEquals(GraphActivity.class.getName(), graphs.getComponent().getClassName());
        assertEquals("12", graphs.getStringExtra(GraphActivity.PROGRAM_ID));
    }
}
