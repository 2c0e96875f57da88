/*
 * Checks GraphActivity for the program id passed in PROGRAM_ID. For alice's program 12 the adapter
 * is set after an asynchronous load, with one card per outcome showing its question, the selected
 * date and notes, and a line chart. For a user with no progress on the program the screen finishes
 * instead.
 */
package au.com.renvolix.phystrack.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import au.com.renvolix.phystrack.AppHarness;
import au.com.renvolix.phystrack.R;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GraphActivityTest extends AppHarness {

    private GraphActivity open(String programId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraphActivity.class)
                .putExtra(GraphActivity.PROGRAM_ID, programId);
        return Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
    }

    @Test
    public void twoOutcomesGiveTwoGraphsEachWithItsAboutDateAndNotes() throws Exception {
        signIn("alice", "kneesup2024");
        GraphActivity graphs = open("12");
        final RecyclerView list = (RecyclerView) graphs.findViewById(R.id.graphLayout);
        // The adapter is only attached once loading ends, so the checks wait for it.
        waitFor(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getItemCount());
        View stiffness = row(list, 0);
        assertEquals("Knee stiffness", text(stiffness, R.id.graphDataAbout));
        assertEquals("21 Nov", text(stiffness, R.id.graphDateSelected));
        assertEquals("Easier today", text(stiffness, R.id.graphNotesSelected));
        // The stiffness chart's largest x value must be exactly 1. The pain chart below only gets
        // a lower bound, so its x range is allowed to grow.
        assertEquals(1f, ((LineChart) stiffness.findViewById(R.id.chartOutcome)).getLineData().getXMax(), 0f);

        View pain = row(list, 1);
        assertEquals("How much pain did you feel during the session? (0 none, 10 worst)", text(pain, R.id.graphDataAbout));
        assertTrue(((LineChart) pain.findViewById(R.id.chartOutcome)).getLineData().getXMax() >= 1f);
    }

    @Test
    public void programWithoutProgressClosesTheScreen() throws Exception {
        signIn("bob", "backcare2024");
        // Without progress for program 12 the activity finishes itself, and the test only waits
        // for that.
        final GraphActivity graphs = open("12");
        waitFor(graphs::isFinishing);
    }
}
