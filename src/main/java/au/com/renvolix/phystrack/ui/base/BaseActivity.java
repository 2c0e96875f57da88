/*
 * Abstract base for the app's activities: onCreate inflates the subclass's layout, binds views,
 * hands over to the subclass and sets the app refresh flag. Permissions go through one path: a
 * subclass names them, askPermissions checks and requests the missing ones, and the answer comes
 * back through onRequiredPermissionsAnswer. Whether a class has already prompted is remembered in
 * a static map for the life of the process. An inactivity timeout uses a timestamp in preferences:
 * setPausedTime stores it, checkTimeout compares it with now, and clearPausedTime zeroes it.
 * Dialog helpers post to the UI thread so they can be called from any thread.
 */
package au.com.renvolix.phystrack.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.ui.activity.DashboardActivity;
import au.com.renvolix.phystrack.ui.activity.ProgramProgressActivity;
import au.com.renvolix.phystrack.ui.activity.TimeOutChecker;
import au.com.renvolix.phystrack.utils.AppUtils;
import au.com.renvolix.phystrack.utils.PreferenceUtils;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements TimeOutChecker {

    /**
     * Lets onRequestPermissionsResult tell this class's requests apart; any other code is passed
     * to super.
     */
    private static final int REQUEST_PERMISSIONS = 1303;
    /**
     * Static and keyed by activity class name, so every instance of one activity class shares the
     * entry; only the key's presence is read.
     */
    private static final SimpleArrayMap<String, Boolean> PERMISSIONS_ASKED_BEFORE = new SimpleArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so views injected by the binding are ready here.
        initAdditionalViewSettings(savedInstanceState);
        App.setRefresh(true);
    }

    protected final void askPermissions(boolean alwaysRequest) {
        String[] permissions = getPermissionsToCheck();
        String thisClassName = this.getClass().getName();
        List<String> notGranted = new ArrayList<>(permissions.length);

        // check which permissions are granted
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                notGranted.add(permission);
            }
        }

        // When alwaysRequest is false and this class has prompted before, the current denied list
        // is reported with no prompt: if camera was refused earlier, the callback gets [camera] at
        // once.
        boolean askedForPermissions = !alwaysRequest && PERMISSIONS_ASKED_BEFORE.get(thisClassName) != null;
        if (askedForPermissions) { // already asked before, report without asking again
            onRequiredPermissionsAnswer(notGranted);
            return;
        }

        String[] notGrantedPermissions = notGranted.toArray(new String[notGranted.size()]);
        if (notGrantedPermissions.length > 0) { // request permissions that are missing
            // Recorded only when a prompt actually goes out; if all are granted nothing is stored,
            // so a later call checks again.
            PERMISSIONS_ASKED_BEFORE.put(thisClassName, true);
            ActivityCompat.requestPermissions(this, notGrantedPermissions, REQUEST_PERMISSIONS);
        } else { // all permissions already granted
            onRequiredPermissionsAnswer(Collections.<String>emptyList());
        }
    }

    /**
     * Lets the next askPermissions(false) prompt again for this activity class.
     */
    protected void removeFromAskedBefore() {
        PERMISSIONS_ASKED_BEFORE.remove(getClass().getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                // callback for requested permissions
                List<String> notGrantedPermissions = new ArrayList<>();

                // permissions and grantResults are parallel arrays; empty arrays give an empty
                // list.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        notGrantedPermissions.add(permissions[i]);
                    }
                }
                onRequiredPermissionsAnswer(notGrantedPermissions);
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Permissions that need to be checked.
     */
    protected String[] getPermissionsToCheck() {
        // by default request nothing
        return new String[0];
    }

    /**
     * Gets the denied permissions; an empty collection means every requested permission is
     * granted.
     */
    protected void onRequiredPermissionsAnswer(Collection<String> notGrantedPermissions) {
        // by default nothing to do
    }

    /**
     * The layout resource id that onCreate inflates.
     */
    protected abstract int getContentView();

    protected abstract void initAdditionalViewSettings(Bundle savedInstanceState);

    /**
     * Finish the current activity
     */
    public void finishActivity() {
        finish();
    }

    /**
     * Starts a new activity
     *
     * @param cls the class registered in the manifest
     */
    public void startActivity(Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);

        // A null extras bundle just starts the activity with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }

        startActivity(intent);
    }

    public void startDashboard(Bundle extras) {
        Log.i("BaseActivity", "startDashboard isProgramInProgress " + ProgramProgressActivity.isProgramInProgress());

        Intent intent = new Intent(this, DashboardActivity.class);

        // While a program is in progress the extras are dropped and the program screen opens
        // instead; SINGLE_TOP reuses it if it is already on top rather than stacking a copy.
        if (ProgramProgressActivity.isProgramInProgress()) {
            intent = new Intent(this, ProgramProgressActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        } else {
            if (extras != null) {
                intent.putExtras(extras);
            }
        }

        startActivity(intent);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected void showError(Context context) {
        showDialog(context, R.string.error_title, R.string.error_message);
    }

    protected void showErrorWithErrorCode(Context context, int errCode) {
        String errorMessage = context.getResources().getString(R.string.error_title);
        // The code is appended in brackets, so errCode 42 gives the error_message text followed by
        // " [42]".
        String errorMessageTryAgain = context.getResources().getString(R.string.error_message) + " [" + errCode + "]";
        showDialog(context, errorMessage, errorMessageTryAgain);
    }

    protected void showErrorWithErrorMessage(Context context, String message) {
        String errorMessage = context.getResources().getString(R.string.error_title);
        String errorMessageTryAgain = context.getResources().getString(R.string.error_message) + " [" + message + "]";
        showDialog(context, errorMessage, errorMessageTryAgain);
    }

    protected void showError(Context context, int messageId) {
        showDialog(context, R.string.error_title, messageId);
    }

    protected void showDialog(final Context context, final String errorTitle, final String errorMessage) {
        // runOnUiThread runs at once on the UI thread and posts otherwise, so callers on
        // background threads can show dialogs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showDialog(context, errorTitle, errorMessage);
            }
        });
    }

    protected void showDialog(final Context context, final int errorTitleId, final int messageId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showDialog(context, errorTitleId, messageId);
            }
        });
    }

    @Override
    public void setPausedTime() {
        long currentTime = System.currentTimeMillis();
        Log.i("BaseActivity", "setPausedTime " + currentTime);
        // Stored in preferences rather than a field, so the value is still there when a different
        // activity calls checkTimeout.
        PreferenceUtils.setLong(DATA_KEY_PAUSED_TIME, currentTime);
    }

    @Override
    public void checkTimeout() {
        long pausedTime = PreferenceUtils.getLong(DATA_KEY_PAUSED_TIME);
        long currentTime = System.currentTimeMillis();
        // Zero or less, as written by clearPausedTime, means no pause is recorded, so there is
        // nothing to time.
        if (pausedTime > 0) {
            // Example: paused at 1,000 ms and checked at 1,000 + TIME_OUT_IN_MILISECOND + 1 ms,
            // the limit is exceeded.
            long elapsedTime = currentTime - pausedTime;
            Log.i("BaseActivity", "checkTimeout elapsed Time:" + elapsedTime + " " + TIME_OUT_IN_MILISECOND);
            // inactivity limit of 20 minutes
            if (elapsedTime > TIME_OUT_IN_MILISECOND) {
                //close this activity and start Dashboard
                Log.i("BaseActivity", "checkTimeout => close this activity and start Dashboard " + elapsedTime);
                App.setRefresh(true);
                // Finishes this activity and the ones below it in the task that share its
                // affinity, so back navigation cannot return to them; the dashboard or program
                // screen is then started fresh.
                finishAffinity();
                startDashboard(null);
            }
        }
    }

    @Override
    public void clearPausedTime() {
        // Zero disables checkTimeout until setPausedTime records a new pause.
        PreferenceUtils.setLong(DATA_KEY_PAUSED_TIME,0L);
    }

}
