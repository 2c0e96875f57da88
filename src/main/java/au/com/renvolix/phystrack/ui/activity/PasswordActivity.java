/*
 * Runs account recovery in one of two modes chosen once from the launching intent: recovering a
 * username from an email address, or recovering a password from a username. The mode sets the
 * labels, the validation pattern and which API call login makes, and the password field is hidden
 * in both modes. Each text change is matched against the pattern to swap a live button for a
 * placeholder. A reply with any status shows a result dialog that allows finishActivity. A failure
 * calls showError, whose broadcast restores the button and dismisses the progress dialog while the
 * receiver is registered.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.Email;
import au.com.renvolix.phystrack.model.PasswordParms;
import au.com.renvolix.phystrack.model.UserParams;
import au.com.renvolix.phystrack.model.UserRequest;
import au.com.renvolix.phystrack.ui.base.BaseActivity;
import au.com.renvolix.phystrack.utils.AnalyticsUtils;
import au.com.renvolix.phystrack.utils.AppUtils;
import au.com.renvolix.phystrack.utils.NetworkUtils;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordActivity extends BaseActivity {

    private static final String ACTION_PASSWORD_WITH_ERROR = "au.com.renvolix.phystrack.PASSWORD_WITH_ERROR";
    /**
     * Extra read in initAdditionalViewSettings; true selects username recovery, and a missing or
     * false value selects password recovery.
     */
    public static final String BUNDLE_USERNAME = "run.as.username";
    // ui
    TextView mTvLogin;
    EditText mEmail;
    EditText mPassword;
    Button btLogin;
    Button btLoginDummy;
    Button mBtPassword;
    Button mBtUserName;

    // member variables
    Pattern mPattern = Pattern.compile("[^\\s]{2,}");
    /**
     * Fixed at creation and never changed afterwards, so the labels, the pattern and the API call
     * always agree.
     */
    boolean mbRunAsUserId = false;
    private ProgressDialog mDialog;
    private boolean mReceiverRegistered;
    /**
     * Set only by showDialog; while it is false, finishActivity does nothing, so the screen stays
     * open until a result dialog allows closing.
     */
    private boolean isOk2Close;

    @Override
    protected int getContentView() {
        // Reuses the login layout, so the binder finds the same ids and this screen retitles or
        // hides what it does not need.
        return R.layout.activity_login;
    }

    @Override
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null)
                mbRunAsUserId = bundle.getBoolean(BUNDLE_USERNAME);
        }

        mDialog = new ProgressDialog(this);
        if (mbRunAsUserId) {
            mTvLogin.setText("Forgot Username");
            btLogin.setText("Recover Username");
            btLoginDummy.setText("Recover Username");
            mEmail.setHint(R.string.email_hint);
            mEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // Hides the button that would relaunch this same mode, leaving only the switch to the
            // other mode.
            mBtUserName.setVisibility(View.GONE);
            mPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
            mDialog.setMessage("Recovering Username ...");
        } else {
            mTvLogin.setText("Forgot Password");
            btLogin.setText("Recover Password");
            btLoginDummy.setText("Recover Password");
            mEmail.setHint(R.string.username_hint);
            mEmail.setInputType(InputType.TYPE_CLASS_TEXT);
            mBtPassword.setVisibility(View.GONE);
            // Needs at least two non-whitespace characters after trimming: "ab" passes, while "a"
            // or "a b" fails, because matches requires the whole string to fit.
            mPattern = Pattern.compile("[^\\s]{2,}");
            mDialog.setMessage("Recovering Password ...");
        }
        mPassword.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the receiver is registered at most once and unregistered only
        // while registered.
        if (!mReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter(ACTION_PASSWORD_WITH_ERROR);
            registerReceiver(mReceiver, intentFilter);
            mReceiverRegistered = !mReceiverRegistered;
        }
        AnalyticsUtils.sendScreenViewEvent("Forgot Password view controller");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReceiverRegistered) {
            unregisterReceiver(mReceiver);
            mReceiverRegistered = !mReceiverRegistered;
        }
    }

    void onEmailChanged() {
        // Shows the live button only when the whole trimmed text matches the current mode's
        // pattern.
        setPasswordButton(mPattern.matcher(mEmail.getText().toString().trim()).matches());
    }

    private void setPasswordButton(boolean isVisible) {
        if (isVisible) {
            btLogin.setVisibility(View.VISIBLE);
            btLoginDummy.setVisibility(View.GONE);
        } else {
            btLogin.setVisibility(View.GONE);
            btLoginDummy.setVisibility(View.VISIBLE);
        }
    }

    void login() {

        if (!NetworkUtils.isNetworkConnected(this)) {
            showError(this, R.string.error_message_network);
            return;
        }
        // Switching to the placeholder before the call stops further taps until the receiver or a
        // new edit brings the button back.
        setPasswordButton(false);
        mDialog.show();

        if (mbRunAsUserId)
            forgetUserName();
        else
            forgetPassword();
    }

    /**
     * Runs on the UI thread so network callbacks can call it; isOk2Close is set after the dialog
     * is shown, which lets a later finishActivity close the screen.
     */
    private void showDialog(final boolean finish, final int title, final int message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showDialog(PasswordActivity.this, title, message);
                isOk2Close = finish;
            }
        });
    }

    @Override
    public void finishActivity() {
        if (isOk2Close)
            super.finishActivity();
    }

    @Override
    protected void showError(Context context) {
        super.showError(context);
        // The broadcast reaches mReceiver, which restores the live button and dismisses the
        // progress dialog, but only between onResume and onPause.
        sendBroadcast(new Intent(ACTION_PASSWORD_WITH_ERROR));
    }

    /**
     * The mode is read only at creation, so switching modes finishes this instance and starts a
     * new one; no extras means password mode.
     */
    void resetPassword() {
        finish();
        startActivity(PasswordActivity.class, null);
    }

    void resetUserd() {
        finish();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PasswordActivity.BUNDLE_USERNAME, true);
        startActivity(PasswordActivity.class, bundle);
    }


    private void forgetPassword() {
        PasswordParms params = new PasswordParms(new Email(mEmail.getText().toString().trim()));

        App.getApiClient().getApiService().resetPassword(params).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Every HTTP status, success or error, leads to the same result dialog; only a
                // transport failure reaches onFailure.
                Log.i("onResponse", response.code() + "");
                if (mDialog.isShowing())
                    mDialog.dismiss();

                // On this path mbRunAsUserId is false, so the password title and message are
                // shown.
                showDialog(true, mbRunAsUserId ? R.string.username_title : R.string.password_title, mbRunAsUserId ? R.string.username_message : R.string.password_message);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.i("onFailure", t.toString());
                showError(PasswordActivity.this);
            }
        });
    }

    private void forgetUserName() {
        // Reuses the login request shape, with the email in the first slot and an empty second
        // value.
        UserRequest user = new UserRequest(new UserParams(mEmail.getText().toString().trim(), ""));

        App.getApiClient().getApiService().forgotUserName(user).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                Log.i("onResponse", response.code() + "");
                if (mDialog.isShowing())
                    mDialog.dismiss();

                // On this path mbRunAsUserId is true, so the username strings are shown.
                showDialog(true, mbRunAsUserId ? R.string.username_title : R.string.password_title, mbRunAsUserId ? R.string.username_message : R.string.password_message);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.i("onFailure", t.toString());
                showError(PasswordActivity.this);
            }
        });
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_PASSWORD_WITH_ERROR:
                    // Restores the live button even if the current text no longer matches the
                    // pattern.
                    setPasswordButton(true);
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
