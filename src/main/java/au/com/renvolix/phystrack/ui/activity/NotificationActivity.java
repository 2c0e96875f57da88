/*
 * Shows a full-screen prompt over the lock screen that closes itself after 15 seconds unless the
 * user picks Cancel or View. However it closes, onDestroy opens the dashboard, passing on the
 * launching intent's extras only when View was chosen.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.ui.base.BaseActivity;

public class NotificationActivity extends BaseActivity {

    // member variables
    private Handler mHandler = new Handler();
    /**
     * Finishes the screen when the timeout fires; it is posted in onResume and removed on every
     * close path.
     */
    private Runnable mRunable = new Runnable() {
        public void run() {
            finish();
        }
    };
    private boolean exerciseNow;
    private Bundle bundle;

    @Override
    protected int getContentView() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {
        // Show over the lock screen, turn the screen on and go fullscreen
        Window w = getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // grab the bundle info from the intent
        bundle = getIntent().getExtras();
        // use a handler to post the time out, replacing one still pending from before a pause
        mHandler.removeCallbacks(mRunable);
        mHandler.postDelayed(mRunable, 15000);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mRunable);
        mHandler = null;
        mRunable = null;
        // Without View, the extras are dropped and the dashboard opens with a null bundle; a
        // timeout and Cancel both count as not viewing.
        if(!exerciseNow)
            bundle = null;
        startDashboard(bundle);
        super.onDestroy();
    }

    void onCancel() {
        mHandler.removeCallbacks(mRunable);
        finish();
    }

    void onView() {
        // Must be set before finish so that onDestroy sees it and forwards the extras.
        exerciseNow = true;
        mHandler.removeCallbacks(mRunable);
        finish();
    }
}
