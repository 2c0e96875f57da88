/*
 * Main screen after login: a navigation drawer with Dashboard, feedback and logout entries, and a
 * pull-to-refresh list of programs and practice actions. On each resume, checkTimeoutAndRefresh
 * marks the data stale after a long pause. The first pass builds the list from cached data, sets
 * mIsInitialized and calls refresh. While App.isRefresh is true, refresh loads the practice and
 * then the programs, stores both in the data manager and rebuilds the list. Error paths go through
 * the overridden show methods, which stop the spinner first. Taps on rows and drawer entries are
 * ignored while mIsLoading is set.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.DashboardItem;
import au.com.renvolix.phystrack.model.DrawerItem;
import au.com.renvolix.phystrack.model.Practice;
import au.com.renvolix.phystrack.model.Program;
import au.com.renvolix.phystrack.ui.base.BaseActivity;
import au.com.renvolix.phystrack.ui.listitemview.DashboardItemView;
import au.com.renvolix.phystrack.ui.listitemview.DrawerItemView;
import au.com.renvolix.phystrack.utils.AnalyticsUtils;
import au.com.renvolix.phystrack.utils.AppUtils;
import au.com.renvolix.phystrack.utils.CookieUtils;
import au.com.renvolix.phystrack.utils.NetworkUtils;
import au.com.renvolix.phystrack.utils.PreferenceUtils;
import au.com.renvolix.phystrack.utils.ResUtils;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;
import io.nlopez.smartadapters.views.BindableLayout;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends BaseActivity implements ViewEventListener<Object> {

    /**
     * DashboardItem rows use types 0 to 4 and DrawerItem rows use 5 to 7. onViewEvent switches on
     * these separately for each item class.
     */
    private static final int TYPE_MY_PROGRAM = 0;
    private static final int TYPE_PRACTICE = 1;
    private static final int TYPE_PRACTICE_APPOINTMENT = 2;
    private static final int TYPE_PRACTICE_DETAIL = 3;
    private static final int TYPE_ARC_PROGRAM = 4;

    private static final int TYPE_DRAWER_DASHBOARD = 5;
    private static final int TYPE_DRAWER_FEEDBACK = 6;
    private static final int TYPE_DRAWER_LOGOUT = 7;

    private boolean mIsOverviewOpened;
    /**
     * Stays false until refreshView has run once. It decides whether checkTimeoutAndRefresh builds
     * from cache first or fetches directly.
     */
    private boolean mIsInitialized = false;
    /**
     * True from the start of a fetch until the programs arrive or an error path runs. onViewEvent
     * drops taps while it is set.
     */
    private boolean mIsLoading;

    /**
     * Assigned by DashboardActivity$$ViewBinder. These fields are not private so the binder can
     * write them.
     */
    DrawerLayout mDrawerLayout;

    Toolbar toolbar;

    TextView tvTitle;

    private ActionBarDrawerToggle mDrawerToggle;
    private List<Program> mMyPrograms;
    private List<Program> mArcPrograms;
    /**
     * Last practice fetched by this activity. While it is null, refreshView leaves out the Book
     * appointment row.
     */
    private Practice mPractive;

    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mDrawerRecyclerView;

    RecyclerView mDashboardRecyclerView;

    RelativeLayout mProgressBar;

    @Override
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {
        // Forcing the refresh flag makes the first refresh after creation hit the network instead
        // of showing only cached data.
        App.setRefresh(true);
        initDrawer();
        initDrawerList();
        initSwapRefresh();
    }

    private void initDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // The toggle links the drawer to the toolbar's home icon. Its overridden callbacks only
        // call super.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    private void initSwapRefresh() {
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.swipe_color_1, R.color.swipe_color_2,
                R.color.swipe_color_3, R.color.swipe_color_4);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull forces a network load even when the data is not stale.
                App.setRefresh(true);
                refresh();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toggle's icon is synced after the activity restores, so it matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle handles the home button, opening or closing the drawer, before the base class
        // sees the item.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            boolean fromNotification = bundle.getBoolean(ProgramOverviewActivity.KEY_FROM_NOTIFICATION);
            Log.e("Dashboard", "onNewIntent fromNotification:" + fromNotification);
            if (fromNotification) {
                // While a program is in progress, the overview is not opened and
                // startDashboard(null) runs instead.
                if (ProgramProgressActivity.isProgramInProgress()) {

                    startDashboard(null);

                } else {
                    startProgramOverviewActivity(bundle.getString(ProgramOverviewActivity.KEY_MASTER_ID));

                    checkTimeoutAndRefresh();
                }
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkTimeoutAndRefresh();

        AnalyticsUtils.sendScreenViewEvent("Home Screen");
    }

    private void checkTimeoutAndRefresh() {
        // checkTimeout reads the stored paused time, so it has to run before clearPausedTime.
        checkTimeout();

        clearPausedTime();

        // On the first pass, refreshView(false) builds the list from cache and then calls refresh
        // itself. The next reminder is scheduled only on that pass.
        if (mIsInitialized) {
            refresh();
        } else {
            refreshView(mIsInitialized);

            App.getReminderManager().setNextReminder(this);
        }
    }

    @Override
    protected void onPause() {
        // The pause time is stored so checkTimeout can measure time spent in the background on the
        // next resume.
        setPausedTime();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void checkTimeout() {
        long pausedTime = PreferenceUtils.getLong(DATA_KEY_PAUSED_TIME);
        long now = System.currentTimeMillis();
        // force a refresh after 20 minutes in the background
        if (pausedTime > 0 && ((now - pausedTime) > TIME_OUT_IN_MILISECOND)) {
            App.setRefresh(true);
        }
    }

    private void refresh() {
        // If the data is not stale, the list is rebuilt from the data manager and no request is
        // made.
        if (!App.isRefresh()) {
            refreshView(mIsInitialized);
            return;
        }

        if (!NetworkUtils.isNetworkConnected(this)) {
            // Going offline takes the overridden showDialog, which stops the spinner before the
            // dialog appears.
            showDialog(this, R.string.error_title_network, R.string.error_message_network);
            return;
        }

        mIsLoading = true;

        // If the user's pull already started the spinner, it is not started again.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        mProgressBar.setVisibility(View.VISIBLE);

        // The programs are requested only after the practice returns 200. If either call fails,
        // App.isRefresh stays true, so the next resume or pull tries again.
        App.getApiClient().getApiService().getPractice().enqueue(new Callback<Practice>() {
            @Override
            public void onResponse(Call<Practice> call, Response<Practice> response) {

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    mPractive = response.body();
                    App.getDataManager().setPractice(mPractive);

                    App.getApiClient().getApiService().getPrograms().enqueue(new Callback<List<Program>>() {
                        @Override
                        public void onResponse(Call<List<Program>> call, Response<List<Program>> response) {
                            if (response.code() == HttpURLConnection.HTTP_OK) {
                                // The refresh flag is cleared only after both calls succeed.
                                App.setRefresh(false);
                                mIsLoading = false;

                                List<Program> programs = response.body();
                                App.getDataManager().setPrograms(programs);

                                // refreshView reads the programs back through getMyPrograms and
                                // getArcPrograms, which use the list just stored.
                                refreshView(mIsInitialized);
                            } else {
                                showErrorWithErrorCode(DashboardActivity.this, response.code());
                            }
                        }

                        @Override
                        public void onFailure(Call<List<Program>> call, Throwable t) {
                            showErrorWithErrorMessage(DashboardActivity.this, t.getMessage());
                        }
                    });
                } else {
                    showErrorWithErrorCode(DashboardActivity.this, response.code());
                }
            }

            @Override
            public void onFailure(Call<Practice> call, Throwable t) {
                showErrorWithErrorMessage(DashboardActivity.this, t.getMessage());
            }
        });
    }

    @Override
    protected void showError(Context context) {
        // Each override runs onError before the base class shows its message, so the spinner and
        // overlay never stay on after a failure.
        onError();
        super.showError(context);
    }

    @Override
    protected void showErrorWithErrorMessage(Context context, String errorMessage) {
        onError();
        super.showErrorWithErrorMessage(context, errorMessage);
    }

    @Override
    protected void showErrorWithErrorCode(Context context, int errorCode) {
        onError();
        super.showErrorWithErrorCode(context, errorCode);
    }

    @Override
    protected void showDialog(Context context, int titleResID, int messageResID) {
        onError();
        super.showDialog(context, titleResID, messageResID);
    }

    private void onError() {
        mIsLoading = false;

        // Posted to the UI thread so the views can be touched from whichever thread reached the
        // error path.
        DashboardActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rows are built in a fixed order: MY PROGRAMS header, my programs, CONTACT PRACTICE header,
     * an optional Book appointment row, Practice details, and then the archived header and rows
     * only if any archived programs exist.
     */
    private void refreshView(boolean isInitialized) {

        List<DashboardItem> dashboards = new ArrayList<>();

        // add section for My Programs
        dashboards.add(new DashboardItem("MY PROGRAMS", true, TYPE_MY_PROGRAM, View.GONE));
        mMyPrograms = App.getDataManager().getMyPrograms();
        if (mMyPrograms != null && mMyPrograms.size() > 0) {
            int i = 0;
            DashboardItem item;
            for (Program program : mMyPrograms) {
                // The last argument is View.GONE for the first program in a section and
                // View.VISIBLE for the rest. For example, three programs give GONE, VISIBLE,
                // VISIBLE.
                item = new DashboardItem(program.getName(), false, program.getMasterId(), TYPE_MY_PROGRAM, i == 0 ? View.GONE : View.VISIBLE);
                dashboards.add(item);
                i++;
            }
        }

        // add section for Practice
        dashboards.add(new DashboardItem("CONTACT PRACTICE", true, TYPE_PRACTICE, View.GONE));

        // add section for Appointment
        if (mPractive != null && mPractive.getDisplayAppointmentButton()) {
            // Shown only after a practice has been fetched and that practice has its appointment
            // flag set.
            dashboards.add(new DashboardItem("Book appointment", false, TYPE_PRACTICE_APPOINTMENT, View.GONE));
        }

        // add section for Practice Details
        dashboards.add(new DashboardItem("Practice details", false, TYPE_PRACTICE_DETAIL, View.VISIBLE));

        // add section for Archived programs
        mArcPrograms = App.getDataManager().getArcPrograms();
        if (mArcPrograms != null && mArcPrograms.size() > 0) {
            // The archived header carries an empty masterId, so tapping it opens nothing.
            dashboards.add(new DashboardItem("ARCHIVED PROGRAMS", true, "", TYPE_ARC_PROGRAM, View.GONE));

            int i = 0;
            DashboardItem item;
            for (Program program : mArcPrograms) {
                item = new DashboardItem(program.getName(), false, program.getMasterId(), TYPE_ARC_PROGRAM, i == 0 ? View.GONE : View.VISIBLE);
                dashboards.add(item);
                i++;
            }
        }

        initDashboardList(dashboards);

        // This does not loop. After mIsInitialized is set, the refreshView called from refresh
        // receives true and only stops the spinner.
        if (isInitialized) {
            mSwipeRefreshLayout.setRefreshing(false);
            mProgressBar.setVisibility(View.GONE);
        } else {
            mIsInitialized = true;
            refresh();
        }
    }

    private void initDashboardList(List<DashboardItem> dashboards) {
        // Each rebuild installs a new layout manager and adapter rather than updating the old
        // ones.
        mDashboardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadListWithView(dashboards, DashboardItem.class, DashboardItemView.class, mDashboardRecyclerView, this);
    }

    private void initDrawerList() {
        AnalyticsUtils.sendScreenViewEvent("Menu view controller");
        List<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem("Dashboard", TYPE_DRAWER_DASHBOARD));
        items.add(new DrawerItem("Application feedback", TYPE_DRAWER_FEEDBACK));
        items.add(new DrawerItem("Logout", TYPE_DRAWER_LOGOUT));

        mDrawerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadListWithView(items, DrawerItem.class, DrawerItemView.class, mDrawerRecyclerView, DashboardActivity.this);
    }

    private void sendEmail(int resIdSubject, String emailTo) {
        String subject = ResUtils.getString(DashboardActivity.this, resIdSubject);
        AppUtils.sendEmail(emailTo, subject);
    }

    private void showLogoutDialog() {
        // The dialog cannot be dismissed without choosing. No does nothing, and Yes logs out.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(R.string.logout)
                .setMessage(R.string.logout_hint)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        doLogout();
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }

    private void doLogout() {
        // The server logout runs without waiting for a result, and its callbacks do nothing. Local
        // logout continues right away.
        App.getApiClient().getApiService().logOut().enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });

        // Cookies and cached programs are cleared and the pending reminder is cancelled before
        // LoginActivity opens and this activity finishes.
        CookieUtils.clearCookie();
        App.getDataManager().clearPrograms();

        App.getReminderManager().cancelNextReminder(this);

        startActivity(LoginActivity.class, null);

        finishActivity();
    }

    @Override
    public void onViewEvent(int eventId, final Object itemData, final int position, View view) {
        // Taps are dropped while a fetch is running, so actions do not run against data that is
        // being replaced.
        if (mIsLoading) {
            return;
        }

        if (itemData instanceof DashboardItem) {
            DashboardItem data = (DashboardItem) itemData;
            switch (data.getType()) {
                // A non-empty appointment URL opens in a web page. Otherwise an appointment email
                // goes to the practice's address.
                case TYPE_PRACTICE_APPOINTMENT: {
                    Practice practice = App.getDataManager().getPractice();
                    String appointmentUrl = practice.getAppointmentUrl();
                    if (appointmentUrl != null && !"".equals(appointmentUrl)) {
                        AppUtils.openWebPage(appointmentUrl);
                    } else {
                        sendEmail(R.string.subject_appointment, practice.getEmail());
                    }

                    break;
                }
                case TYPE_PRACTICE_DETAIL: {
                    // Practice details opens only once a practice is stored in the data manager.
                    if (App.getDataManager().getPractice() != null) {
                        startActivity(PracticeActivity.class, null);
                    }
                    break;
                }
                // Covers program rows, archived rows and headers. Rows with an empty masterId are
                // skipped.
                default: {
                    String masterId = data.getMasterId();
                    if (!"".equals(masterId)) {
                        startProgramOverviewActivity(masterId);
                    }
                    break;
                }
            }
        } else if (itemData instanceof DrawerItem) {
            DrawerItem data = (DrawerItem) itemData;
            switch (data.getType()) {
                case TYPE_DRAWER_FEEDBACK: {
                    sendEmail(R.string.application_feedback, ResUtils.getString(this, R.string.feedback_email));
                    break;
                }
                case TYPE_DRAWER_LOGOUT: {
                    showLogoutDialog();
                    break;
                }
            }
            // The drawer closes after any drawer tap, including Dashboard, which has no case of
            // its own.
            mDrawerLayout.closeDrawer(mDrawerRecyclerView);
        }
    }

    private void startProgramOverviewActivity(String masterId) {
        Bundle bundle = new Bundle();
        bundle.putString(ProgramOverviewActivity.KEY_MASTER_ID, masterId);
        startActivity(ProgramOverviewActivity.class, bundle);
    }

    protected void loadListWithView(List<?> collection, Class modelClass, Class<? extends BindableLayout> viewClass, RecyclerView recyclerView, ViewEventListener<?> listener) {
        // SmartAdapter maps each model class to its bindable view class and sends view events to
        // the listener.
        SmartAdapter.items(collection).listener(listener).map(modelClass, viewClass).into(recyclerView);
    }
}
