/*
 * Shows the start and progress-graph buttons for a program and decides whether the graph can be
 * opened. Each bind stores the item, makes the start button report action 1, and calls
 * checkProgressData. That method disables the graph button and asks ProgressApiCall for the
 * program's progress, and its callback sets hasProgress and enables the button only when the table
 * has rows. showProgress, reached through the binder's click listener, reads that shared flag
 * together with the current network state before starting GraphActivity.
 */
package au.com.renvolix.phystrack.ui.listitemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.ProgramStartItem;
import au.com.renvolix.phystrack.model.ProgressApiCall;
import au.com.renvolix.phystrack.model.ProgressData;
import au.com.renvolix.phystrack.ui.activity.GraphActivity;
import au.com.renvolix.phystrack.ui.activity.ProgramOverviewActivity;
import au.com.renvolix.phystrack.utils.NetworkUtils;

import butterknife.ButterKnife;

import io.nlopez.smartadapters.views.BindableFrameLayout;

public class ProgramStartItemView extends BindableFrameLayout<ProgramStartItem> {
    TextView btStart;
    TextView btProgressGraph;
    /**
     * Stays false until a ProgressApiCall for the current item reports a non-empty table; each
     * later check can overwrite it.
     */
    boolean hasProgress = false;
    /**
     * Set from getContext() while the view is built, so the view must be created with a
     * ProgramOverviewActivity context or the cast throws ClassCastException.
     */
    ProgramOverviewActivity mActivity = (ProgramOverviewActivity) getContext();
    /**
     * Kept so that showProgress and checkProgressData can find the bound program's id outside
     * bind.
     */
    ProgramStartItem mProgramStartItem;

    public ProgramStartItemView(Context context) {
        super(context);
    }

    @Override
    public void onViewInflated() {
        ButterKnife.bind(this);
    }

    @Override
    public void bind(final ProgramStartItem item) {
        // Must be stored before checkProgressData runs, because that method reads the program id
        // from it.
        mProgramStartItem = item;
        btStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(1);
            }
        });

        checkProgressData();
    }

    /**
     * The button is enabled if the device is online or progress is known, but the graph opens only
     * when both are true. For example, online with no progress leaves the button enabled, and a
     * tap does nothing more.
     */
    void showProgress() {
        boolean isOnline = NetworkUtils.isNetworkConnected(getContext());
        btProgressGraph.setEnabled(isOnline || hasProgress);
        if (isOnline && hasProgress) {
            Intent intent = new Intent(mActivity, GraphActivity.class);
            // GraphActivity receives the program id as a String.
            intent.putExtra(GraphActivity.PROGRAM_ID, String.valueOf(App.getDataManager().
                    getProgram(mProgramStartItem.getProgramID()).getId()));
            mActivity.startActivity(intent);
        }
    }

    void checkProgressData() {
      btProgressGraph.setVisibility(VISIBLE);
      btProgressGraph.setEnabled(false);
      // The data manager's program id is sent to ProgressApiCall as a String. showProgress builds
      // the same String form for GraphActivity.
      String programId = App.getDataManager().getProgram(mProgramStartItem.getProgramID()).getId().toString();
      new ProgressApiCall(programId,
            new ProgressApiCall.ProgressCallback() {
                @Override
                public void success(ProgressData data) {
                    // Progress counts only when data, its mTable and at least one row all exist;
                    // null data or an empty table leaves the graph button disabled.
                    hasProgress = data != null && data.mTable != null && data.mTable.size() > 0;
                    btProgressGraph.setEnabled(hasProgress);
                }

                @Override
                public void fail(Throwable t) {
                    // A failed call is handled like empty progress, so the button stays disabled
                    // until a later check succeeds.
                    hasProgress = false;
                    btProgressGraph.setEnabled(false);
                }
            });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_overview_start;
    }
}
