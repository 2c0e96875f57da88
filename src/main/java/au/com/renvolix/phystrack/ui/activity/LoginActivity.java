/*
 * Runs the sign-in screen. If a stored cookie already exists it goes straight to the dashboard;
 * otherwise it checks the email and password as they are typed, swapping a live login button for a
 * placeholder, and posts the credentials to the login API. A successful reply stores the
 * Set-Cookie header and the returned user, then opens the dashboard. Each error path shown here
 * goes through onError, which clears the in-progress flag and sends a broadcast that the receiver,
 * registered between onResume and onPause, turns into restoring the button and dismissing the
 * progress dialog.
 */
package au.com.renvolix.phystrack.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import au.com.renvolix.phystrack.R;
import au.com.renvolix.phystrack.app.App;
import au.com.renvolix.phystrack.model.UserParams;
import au.com.renvolix.phystrack.model.UserRequest;
import au.com.renvolix.phystrack.model.UserResponse;
import au.com.renvolix.phystrack.ui.base.BaseActivity;
import au.com.renvolix.phystrack.utils.AnalyticsUtils;
import au.com.renvolix.phystrack.utils.CookieUtils;
import au.com.renvolix.phystrack.utils.NetworkUtils;

import java.net.HttpURLConnection;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    /**
     * Used both for the receiver's filter and for the broadcasts sent on success and from onError,
     * so the receiver reacts only to these.
     */
    private static final String ACTION_LOGIN_RESET_UI = "au.com.renvolix.phystrack.LOGIN_RESET_UI";

    // ui
    TextView tvTitle;
    EditText etEmail;
    EditText etPassword;
    Button btLogin;
    Button btLoginDummy;

    // member variables
    boolean mEmailOk;
    /**
     * Set by the text handlers; together with mEmailOk it decides whether the real login button is
     * shown.
     */
    boolean mPasswordOk;
    /**
     * Blocks a second request while one is running; only onError clears it, since a successful
     * login leaves the screen.
     */
    boolean mLoginProgress;
    private ProgressDialog mDialog;


    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initAdditionalViewSettings(Bundle savedInstanceState) {
        tvTitle.setText("Log in");
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // An empty cookie means no session, so the form is shown and the progress dialog is
        // created; any other value skips login. The dialog exists only on this branch, and onLogin
        // relies on it.
        if ("".equals(CookieUtils.getCookie())) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("Logging In ...");
        } else {
            Log.i("LoginActivity","initAdditionalViewSettings call startDashboard");
            startDashboard(null);
            finishActivity();
        }
    }

    /**
     * Lets onResume and onPause pair up, so the receiver is never registered twice or unregistered
     * while not registered, which Android rejects with an exception.
     */
    private boolean mReceiverRegistered;
    @Override
    protected void onResume() {
        super.onResume();
        if (!mReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter(ACTION_LOGIN_RESET_UI);
            registerReceiver(mReceiver, intentFilter);
            mReceiverRegistered = !mReceiverRegistered;
        }
        AnalyticsUtils.sendScreenViewEvent("Login view controller");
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
        // Any non-blank email is accepted; no format check is made.
        mEmailOk = etEmail.getText().toString().trim().length() > 0;
        setLoginButton(mPasswordOk && mEmailOk);
    }

    void onPasswordChanged() {
        // The trimmed password needs at least 8 characters: "abcdefg" (7) keeps the placeholder,
        // while "abcdefgh" shows the login button.
        mPasswordOk = etPassword.getText().toString().trim().length() > 7;
        setLoginButton(mPasswordOk && mEmailOk);
    }

    /**
     * Exactly one of the two buttons is visible at a time, and the placeholder has no click
     * handler, so taps reach onLogin only when the input is valid.
     */
    private void setLoginButton(boolean isVisible) {
        if(isVisible) {
            btLogin.setVisibility(View.VISIBLE);
            btLoginDummy.setVisibility(View.GONE);
        } else {
            btLogin.setVisibility(View.GONE);
            btLoginDummy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always returns true, consuming every keyboard action. Done with valid input submits through
     * the login button's own click path. Done with invalid input, or any other action such as Next
     * from the email field, moves focus to the password field.
     */
    boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (mPasswordOk && mEmailOk) {
                btLogin.callOnClick();
            } else {
                etPassword.requestFocus();
            }
        } else {
            etPassword.requestFocus();
        }
        return true;
    }

    void resetPassword() {
        startActivity(PasswordActivity.class, null);
    }

    void resetUserd() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(PasswordActivity.BUNDLE_USERNAME, true);
        startActivity(PasswordActivity.class, bundle);
    }

    void onLogin() {

        if (!NetworkUtils.isNetworkConnected(this)) {
            showError(this, R.string.error_message_network);
            return;
        }

        if(mLoginProgress)
            return;

        // Set before the request starts, so a second tap during the call returns at the guard
        // above.
        mLoginProgress = !mLoginProgress;
        mDialog.show();

        setLoginButton(false);
        // The old cookie is cleared first, so a failed attempt leaves no session for the cookie
        // check in initAdditionalViewSettings.
        CookieUtils.clearCookie();
        UserParams params = new UserParams(etEmail.getText().toString().trim(),
                etPassword.getText().toString().trim());
        UserRequest user = new UserRequest(params);

        App.getApiClient().getApiService().loginWithParam(user).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                // Only status 200 counts as success; every other code, including other 2xx codes,
                // is reported as bad credentials through showDialog and therefore onError.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Restores the button through the receiver before leaving. The dialog is
                    // dismissed here, since onPause may unregister the receiver before delivery.
                    sendBroadcast(new Intent(ACTION_LOGIN_RESET_UI));
                    mDialog.dismiss();

                    Headers headers = response.headers();
                    // Stores the raw header value; if the reply has several Set-Cookie headers,
                    // OkHttp's get returns only the last one.
                    CookieUtils.setCookie(headers.get("Set-Cookie"));
                    UserResponse body = response.body();
                    App.getDataManager().setUser(body.getUser());
                    startActivity(DashboardActivity.class, null);
                    finishActivity();
                } else {
                    showDialog(LoginActivity.this, "Login Failure", "Username and/or Password is incorrect or unknown");
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                Log.i("onFailure", t.toString());
                // Transport or parsing failures show the throwable's message, and the override
                // below resets the UI.
                showErrorWithErrorMessage(LoginActivity.this, t.getMessage());
            }
        });
    }

    /**
     * These three overrides run onError before delegating, so any error or failure dialog shown
     * from this screen also ends the in-progress state and brings the button back.
     */
    @Override
    protected void showErrorWithErrorCode(Context context, int errorCode) {
        onError();
        super.showErrorWithErrorCode(context, errorCode);
    }

    @Override
    protected void showErrorWithErrorMessage(Context context, String errorMessage) {
        onError();
        super.showErrorWithErrorMessage(context, errorMessage);
    }

    @Override
    protected void showDialog(Context context, String title, String message) {
        onError();
        super.showDialog(context, title, message);
    }

    private void onError() {
        mLoginProgress = false;
        sendBroadcast(new Intent(ACTION_LOGIN_RESET_UI));
    }

    /**
     * Acts only while registered; a broadcast sent while the activity is paused is not delivered,
     * so the dialog and button stay as they were.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ACTION_LOGIN_RESET_UI:
                    // Shows the real button whatever the fields currently contain.
                    setLoginButton(true);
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
