/*
 * Shows the stored practice as a five-row contact list and turns taps on the phone, email and web
 * rows into a call, an email or a web page. Setup builds the rows from the data manager's practice
 * and binds them to the RecyclerView, with this activity as the listener for row events. A phone
 * tap stores the number in a reusable CallRunnable and asks for permissions. The call is placed
 * later, from the permission answer, and only if nothing was refused. onPause records the paused
 * time and onResume checks it against the timeout.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.Practice;
import au.com.renvolix.phystrack.model.PracticeItem;
import au.com.renvolix.phystrack.ui.base.BaseActivity;
import au.com.renvolix.phystrack.ui.listitemview.PracticeItemView;
import au.com.renvolix.phystrack.utils.AnalyticsUtils;
import au.com.renvolix.phystrack.utils.AppUtils;
import au.com.renvolix.phystrack.utils.ResUtils;

import butterknife.Bind;
import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PracticeActivity extends BaseActivity implements ViewEventListener<PracticeItem> {
    /**
     * Row kinds that onViewEvent switches on. Name and address rows have no case, so tapping them
     * does nothing.
     */
    private static final int TYPE_NAME          = 0;
    private static final int TYPE_ADDRESS       = 1;
    private static final int TYPE_PHONE         = 2;
    private static final int TYPE_EMAIL         = 3;
    private static final int TYPE_WEB           = 4;

    private Practice mPractice;
    private List<PracticeItem> mPracticeItems;
    /**
     * Created on the first phone tap and reused. It carries the number across the gap between the
     * permission request and its answer.
     */
    private CallRunnable mCallRunnable;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;


    @Override
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {
        // initData must run first because both the list binding and the title read mPractice and
        // mPracticeItems.
        initData();
        initRecyclerView();
        tvTitle.setText(mPractice.getName());
        // Clears the app-wide refresh flag that ProgramOverviewActivity sets to true when it
        // pauses.
        App.setRefresh(false);
    }

    private void initData() {
        mPractice = App.getDataManager().getPractice();
        mPracticeItems = new ArrayList<>();
        // Name and address rows put their text second and leave detail and icon empty. Contact
        // rows put a label second, the value third and an icon name fourth.
        mPracticeItems.add(new PracticeItem(TYPE_NAME, mPractice.getName(), "", ""));
        mPracticeItems.add(new PracticeItem(TYPE_ADDRESS, mPractice.getAddress(), "", ""));
        mPracticeItems.add(new PracticeItem(TYPE_PHONE, "Phone", mPractice.getPhone(), "phone_icon"));
        mPracticeItems.add(new PracticeItem(TYPE_EMAIL, "Email", mPractice.getEmail(), "email_icon"));
        mPracticeItems.add(new PracticeItem(TYPE_WEB, "Web", mPractice.getWebsite(), "web_icon"));
    }

    private void initRecyclerView() {
        // Each PracticeItem is drawn by PracticeItemView, and events from those views come back to
        // onViewEvent.
        SmartAdapter.items(mPracticeItems)
                .listener(this)
                .map(PracticeItem.class, PracticeItemView.class)
                .into(mRecyclerView);
    }

    @Override protected void onRestart() {
        Log.i("PracticeActivity", "onRestart " + App.isRefresh());
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Log.i("PracticeActivity", "onResume " + App.isRefresh());
        super.onResume();
        // Pairs with setPausedTime in onPause to enforce the shared pause timeout.
        checkTimeout();
        AnalyticsUtils.sendScreenViewEvent("Practice view controller");
    }

    @Override
    protected void onPause() {
        setPausedTime();
        super.onPause();
    }

    @Override protected void onStop() {
        Log.i("PracticeActivity", "onStop " + App.isRefresh());
        super.onStop();
    }

    @Override protected void onDestroy() {
        Log.i("PracticeActivity", "onDestroy " + App.isRefresh());
        super.onDestroy();
    }

    @Override
    public void onViewEvent(int eventId, PracticeItem item, int index, View view) {
        // eventId is ignored, so only the tapped item's type decides the action.
        switch (item.getType()) {
            case TYPE_PHONE:
                if (mCallRunnable == null) {
                    mCallRunnable = new CallRunnable();
                }
                // The number is overwritten on every tap, so the later permission callback dials
                // the most recently tapped row.
                mCallRunnable.setPhoneNumber(item.getDetail());
                // The result arrives through onRequiredPermissionsAnswer rather than here.
                askPermissions(false);
                break;

            case TYPE_EMAIL:
                String subject = ResUtils.getString(this, R.string.subject_contact);
                AppUtils.sendEmail(item.getDetail(), subject);
                break;

            case TYPE_WEB:
                AppUtils.openWebPage(item.getDetail());
                break;
        }
    }

    @Override protected void onRequiredPermissionsAnswer(Collection<String> refusedPermissions) {
        // The call runs only when the refused collection is empty. If any permission was refused,
        // nothing happens.
        if (refusedPermissions.isEmpty()) mCallRunnable.run();
    }

    @Override protected int getContentView() {
        return R.layout.activity_practice;
    }

    @Override protected String[] getPermissionsToCheck() {
        // These are the permissions the base class checks when askPermissions is called.
        return new String[] {
                Manifest.permission.CALL_PHONE,
                Manifest.permission.PROCESS_OUTGOING_CALLS
        };
    }

    /**
     * Static, so it holds no reference to the activity. setPhoneNumber must be called before run.
     */
    private static final class CallRunnable implements Runnable {

        private String mPhoneNumber;

        public void setPhoneNumber(String phoneNumber) {
            mPhoneNumber = phoneNumber;
        }

        @Override public void run() {
            AppUtils.makeCall(mPhoneNumber);
        }

    }
}
