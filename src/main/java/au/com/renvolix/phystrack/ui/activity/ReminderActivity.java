/*
 * Edits the weekly reminder for one program, identified by the master id in the intent extras. A
 * grid of seven day toggles sets the days, and a 12-hour time button opens a TimePickerDialog. A
 * stored reminder, if any, seeds the time and the selected days. Saving stores a reminder when at
 * least one day is selected and clears it otherwise, then asks the reminder manager to reschedule
 * the next reminder. Opened from the progress screen, only Save & Exit is shown, which saves and
 * closes.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.Reminder;
import au.com.renvolix.phystrack.ui.adapter.GridViewAdapter;
import au.com.renvolix.phystrack.ui.base.BaseActivity;
import au.com.renvolix.phystrack.utils.AnalyticsUtils;

import butterknife.Bind;
import butterknife.OnClick;

public class ReminderActivity extends BaseActivity {

    public static final String KEY_REMINDER_ORIGIN = "reminder_origin";
    public static final int REMINDER_FROM_OVERVIEW = 0;
    public static final int REMINDER_FROM_PROGRESS = 1;

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.llGridHolder)
    LinearLayout llGridHolder;
    @Bind(R.id.gvDays)
    GridView gvDays;
    @Bind(R.id.tvHeader)
    TextView tvHeader;
    @Bind(R.id.btSetTime)
    Button btTime;
    @Bind(R.id.btSet)
    Button btSet;
    @Bind(R.id.btSaveExit)
    Button btSaveExit;

    private GridViewAdapter mAdapter;
    private String mMasterId;

    /**
     * Grid positions 0 to 6 follow this order, with Sunday first.
     */
    private String[] mDays = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

    /**
     * mHour holds 0 to 23 and feeds both the picker and the saved reminder. mDisplayHour holds 1
     * to 12 and is only shown.
     */
    private int mHour = 9;
    private int mDisplayHour = 9;
    private int mMinute = 0;
    private String mAMPM = "AM";

    /**
     * Makes adjustGridHolder apply only the first width it receives.
     */
    private boolean mResized = false;

    @Override
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {

        tvTitle.setText(R.string.title_reminders);
        Bundle extras = getIntent().getExtras();
        mMasterId = extras.getString(ProgramOverviewActivity.KEY_MASTER_ID);

        int origin = extras.getInt(KEY_REMINDER_ORIGIN);
        // For any other origin the buttons keep the visibility set in the layout.
        if (origin == REMINDER_FROM_PROGRESS) {
            btSet.setVisibility(View.GONE);
            btSaveExit.setVisibility(View.VISIBLE);
        }

        initView();

    }

    private void initView() {
        Reminder reminder = App.getReminderManager().getReminder(mMasterId);

        if (reminder != null) {
            setDisplayValues(reminder.getHour(), reminder.getMinutes());
        }

        mAdapter = new GridViewAdapter(this, mDays, true);
        if (reminder != null) {
            mAdapter.setSelectedPositions(reminder.getDays());
        }
        gvDays.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        gvDays.setAdapter(mAdapter);

        // Each tap flips that position's selection in the adapter, which later supplies the days
        // array.
        gvDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.toggle(position);
            }
        });
    }

    public void adjustGridHolder(int width) {
        if (mResized)
            return;
        gvDays.getLayoutParams().width = width;
        llGridHolder.getLayoutParams().width = width;
        mResized = true;
    }

    private void setDisplayValues(int hour, int minute) {
        mHour = hour;
        mMinute = minute;
        // Worked cases: hour 0 gives 0, which becomes 12 AM; 12 gives 0, which becomes 12 PM; 13
        // gives 1 PM.
        mDisplayHour = mHour % 12;
        // The leading space separates the suffix from the minutes, giving text such as "09:05 AM".
        mAMPM = (mHour < 12) ? " AM" : " PM";
        if (mHour == 0 || mDisplayHour == 0)
            mDisplayHour = 12;
        updateDisplay();
    }

    private void updateDisplay() {
        btTime.setText(new StringBuilder()
                .append(pad(mDisplayHour)).append(":")
                .append(pad(mMinute)).append(mAMPM));
    }

    /**
     * Values below 10 get a leading zero, so 5 becomes "05" and 10 stays "10".
     */
    private static String pad(int i) {
        if (i >= 10)
            return String.valueOf(i);

        return "0" + String.valueOf(i);
    }

    /**
     * The picker reports hourOfDay as 0 to 23 even in 12-hour mode, which matches how
     * setDisplayValues expects it.
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            setDisplayValues(hourOfDay, minute);
        }
    };

    @OnClick(R.id.btSetTime)
    void onSetTime() {
        // The picker opens at the current time in 12-hour mode.
        TimePickerDialog dialog = new TimePickerDialog(this,
                mTimeSetListener, mHour, mMinute, false);
        dialog.show();
    }

    @OnClick(R.id.btSet)
    void onSet() {
        createReminder(true);
    }

    @OnClick(R.id.btSaveExit)
    void onSeveExit() {
        createReminder(false);
        finishActivity();
    }

    private void createReminder(boolean isShowDialog) {
        int[] days = mAdapter.getSelectedDays();
        boolean isSet = false;
        // Any positive entry counts as a selected day. An all-zero array clears the reminder
        // instead.
        for (int i = 0; i < days.length; i++) {
            if (days[i] > 0) {
                isSet = true;
                break;
            }

        }
        if (isSet) {
            App.getReminderManager().setReminder(mMasterId, new Reminder(mMasterId, mHour, mMinute, days));
        } else {

            App.getReminderManager().clearReminder(mMasterId);
        }
        // Runs after the set or clear, so scheduling sees the updated reminder for this program.
        App.getReminderManager().setNextReminder(this);

        if (isShowDialog) {
            // Only Set shows this dialog. Save & Exit closes the screen straight away.
            showDialog(this, "Reminder", "Your reminders have been saved");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkTimeout();
        AnalyticsUtils.sendScreenViewEvent("Reminder Setting view controller");
    }

    @Override
    protected void onPause() {
        setPausedTime();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_reminder;
    }
}
