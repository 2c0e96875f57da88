/*
 * Shows the overview of one program, chosen by the master id in the intent extras. The list holds
 * a header, the frequency with the next reminder, a start row, the notes and the exercise names.
 * Setup loads the program once, cancels the notification and sets window flags that turn the
 * screen on and dismiss the keyguard. Every resume rebuilds and rebinds the list, so the reminder
 * text shows changes made in ReminderActivity. Row taps route to the reminder editor, a program
 * session or an exercise preview. Pausing records the paused time and sets the app-wide refresh
 * flag.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.Exercise;
import au.com.renvolix.phystrack.model.OverviewExerciseItem;
import au.com.renvolix.phystrack.model.OverviewFrequencyItem;
import au.com.renvolix.phystrack.model.OverviewHeaderItem;
import au.com.renvolix.phystrack.model.OverviewNotesItem;
import au.com.renvolix.phystrack.model.Program;
import au.com.renvolix.phystrack.model.ProgramStartItem;
import au.com.renvolix.phystrack.ui.base.BaseActivity;
import au.com.renvolix.phystrack.ui.listitemview.OverviewExcerciseItemView;
import au.com.renvolix.phystrack.ui.listitemview.OverviewFrequencyItemView;
import au.com.renvolix.phystrack.ui.listitemview.OverviewHeaderItemView;
import au.com.renvolix.phystrack.ui.listitemview.OverviewNotesItemView;
import au.com.renvolix.phystrack.ui.listitemview.ProgramStartItemView;
import au.com.renvolix.phystrack.utils.AnalyticsUtils;
import au.com.renvolix.phystrack.utils.NotificationUtils;
import au.com.renvolix.phystrack.utils.ResUtils;

import butterknife.Bind;
import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.List;

public class ProgramOverviewActivity extends BaseActivity implements ViewEventListener<Object> {

    /**
     * Also read by ReminderActivity from its extras, and reused here to pass the program's master
     * id to ProgramProgressActivity.
     */
    public static final String KEY_MASTER_ID = "master_id";
    public static final String KEY_FROM_NOTIFICATION = "from_notification";

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * A raw list because it mixes five item classes. refreshView maps each class to its own row
     * view.
     */
    private List mData;
    private Program mProgram;

    @Override protected int getContentView() {
        return R.layout.activity_program_overview;
    }

    @Override
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {
        tvTitle.setText(R.string.title_program_overview);
        Bundle data = getIntent().getExtras();
        // The intent must carry extras. If getExtras returns null, this call throws.
        String id = data.getString(KEY_MASTER_ID);
        mProgram = App.getDataManager().getProgram(id);

        NotificationUtils.cancelNotification(this);

        // The flags and the mask have the same value, so exactly these two bits are set and no
        // other window flags change.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkTimeout();
        // refreshData must run before refreshView, because refreshView binds whatever list mData
        // currently holds.
        refreshData();
        refreshView();
        AnalyticsUtils.sendScreenViewEvent("Program overview view controller");
    }

    @Override
    protected void onPause() {
        setPausedTime();
        // Set to true here and cleared again when PracticeActivity sets up.
        App.setRefresh(true);
        super.onPause();

    }

    private void refreshData() {
        mData = new ArrayList<>();
        mData.add(new OverviewHeaderItem(mProgram.getName(), mProgram.getProblemArea()));
        mData.add(new OverviewFrequencyItem(mProgram.getFrequency(),
                App.getReminderManager().getNextReminderString(mProgram.getMasterId())));
        mData.add(new ProgramStartItem(mProgram.getMasterId()));
        // The boolean marks header rows, and the third argument is a View visibility value stored
        // on the item.
        mData.add(new OverviewNotesItem("Notes", true, View.GONE));
        mData.add(new OverviewNotesItem(mProgram.getNote(), false, View.VISIBLE));
        mData.add(new OverviewExerciseItem(ResUtils.getString(this,
                R.string.preview_header), true, View.GONE));
        int position = 0;
        for (Exercise next : mProgram.getExercises()) {
            // Only the first exercise gets GONE. For example, three exercises get GONE, VISIBLE,
            // VISIBLE.
            mData.add(new OverviewExerciseItem(next.getName(), false, position == 0 ? View.GONE : View.VISIBLE));
            position ++;
        }
    }

    private void refreshView() {
        // Builds a fresh adapter on each call, replacing the previous one on the RecyclerView.
        SmartAdapter.items(mData)
                .listener(this)
                .map(OverviewHeaderItem.class, OverviewHeaderItemView.class)
                .map(OverviewFrequencyItem.class, OverviewFrequencyItemView.class)
                .map(ProgramStartItem.class, ProgramStartItemView.class)
                .map(OverviewNotesItem.class, OverviewNotesItemView.class)
                .map(OverviewExerciseItem.class, OverviewExcerciseItemView.class)
                .into(mRecyclerView);
    }

    @Override
    public void onViewEvent(int eventId, Object data, int position, View view) {
        // eventId and position are ignored. Only the class of the tapped item picks the action,
        // and unmatched classes do nothing.
        Bundle bundle = new Bundle();
        if (data instanceof OverviewFrequencyItem) {
            bundle.putString(KEY_MASTER_ID, mProgram.getMasterId());
            // The overview origin leaves ReminderActivity showing its Set button rather than Save
            // & Exit.
            bundle.putInt(ReminderActivity.KEY_REMINDER_ORIGIN, ReminderActivity.REMINDER_FROM_OVERVIEW);
            startActivity(ReminderActivity.class, bundle);

        } else if (data instanceof ProgramStartItem) {
            // The start row opens a session and closes this screen. Exercise rows open a preview
            // and keep it on the back stack. Header rows are ignored.
            bundle.putInt(ProgramProgressActivity.KEY_ACTIVITY_TYPE, ProgramProgressActivity.TYPE_PROGRAM_PROGRESS);
            // The id comes from the tapped item rather than from mProgram.
            bundle.putString(KEY_MASTER_ID, ((ProgramStartItem)data).getProgramID());
            bundle.putBoolean(ProgramProgressActivity.KEY_EXCERCISE_FINISHED, false);
            startActivity(ProgramProgressActivity.class, bundle);
            finishActivity();

        } else if (data instanceof OverviewExerciseItem) {
            OverviewExerciseItem item = (OverviewExerciseItem) data;
            if (!item.isHeader()) {
                bundle.putInt(ProgramProgressActivity.KEY_ACTIVITY_TYPE, ProgramProgressActivity.TYPE_EXCERCISE_PREVIEW);
                bundle.putString(ProgramProgressActivity.KEY_EXCERCISE_NAME, item.getName());
                bundle.putBoolean(ProgramProgressActivity.KEY_EXCERCISE_FINISHED, false);
                // The preview identifies its program by the numeric id, not the master id, and the
                // exercise by name.
                bundle.putInt(ProgramProgressActivity.KEY_PROGRAM_ID, mProgram.getId());
                startActivity(ProgramProgressActivity.class, bundle);
            }
        }
    }
}
