/*
 * Handles the reset-password step of a deep link. The screen reads the username and reset token
 * from its launch intent, validates the new password on button tap, and sends a change-password
 * request through the base login activity. On success it saves the returned login and leaves with
 * a toast; on error it reports the failure and, when the request carried a reset token, also
 * toasts the message before leaving. finish is overridden so every exit relaunches the app's
 * launch activity with CLEAR_TOP, including the immediate exit when a session is already logged
 * in.
 */
package com.dranonia.tormerex.feature.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import butterknife.OnClick;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.UserLogin;
import com.dranonia.tormerex.feature.common.view.base.BaseLoginWithPasswordActivity;
import com.dranonia.tormerex.repository.remote.legacy.queue.DranoniaStickyRequest;
import com.dranonia.tormerex.repository.remote.legacy.queue.ChangePasswordRequest;

import app.main.core.account.CarfaxAccountManager;

import app.logging.AppLogger;

import app.ui.UiHelper;

import java.util.Map;

public class ChangePasswordActivity extends BaseLoginWithPasswordActivity {

    /**
     * onCreate reads this, so it must be assigned before onCreate runs.
     */
    public CarfaxAccountManager session;

    public String username;
    public String resetToken;

    @Override
    @OnClick(R.id.btnChangePassword)
    public void doNextStep() {
        // Nothing is sent and no progress is shown unless the typed password passes this check.
        if (UiHelper.isValidPassword(passwordCustomView.getPasswordInput(), 8)) {
            UiHelper.hideKeyboard((Activity) this);
            showProgress(true);
            AppLogger.instance.log("doChangePassword: calling changePasswordAsync with username: %s",
                    username);
            // The request reuses the username and token captured in onCreate, and its outcome
            // arrives in onLoginSuccess or onError.
            sendRequest(new ChangePasswordRequest(username, getPassword(), resetToken, true));
        }
    }

    @Override
    public void finish() {
        // Calling super first ends this screen; the launch activity is then started with
        // CLEAR_TOP, so any activities above an existing instance of it are removed.
        super.finish();
        Intent intent = getPackageManager()
                .getLaunchIntentForPackage(getApplicationContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, which is why it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        if (!session.isLoggedIn()) {
            username = getIntent().getStringExtra("username");
            resetToken = getIntent().getStringExtra("reset_token");
            AppLogger.instance.log("onCreate: received in ChangePasswordActivity username: %s",
                    username);
        }
        else {
            // A logged-in user gets no reset flow; this finish goes through the override and lands
            // on the launch activity.
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        analytics.trackScreen("Forgot Password Reset Page", "Login", (Map) null);
    }

    public static Intent createIntent(Context context, String username, String resetToken) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        // These extra keys must match the ones onCreate reads.
        intent.putExtra("username", username);
        intent.putExtra("reset_token", resetToken);
        return intent;
    }

    @Override
    public void onLoginSuccess(DranoniaStickyRequest<UserLogin> request, UserLogin result) {
        // Clearing loginRequest marks the request as finished before the UI is updated.
        loginRequest = null;
        showProgress(false);
        saveLogin(result);
        finish();
        Toast.makeText(this, R.string.msg_password_changed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(DranoniaStickyRequest<UserLogin> request, Exception error) {
        loginRequest = null;
        showProgress(false);
        onRequestFailed(error);
        UiHelper.handleError(this, error);

        ChangePasswordRequest changePasswordRequest = (ChangePasswordRequest) request;
        String token = changePasswordRequest.resetToken;
        // With a token the screen closes after the toast; without one the user stays on the screen
        // and can retry.
        if (token != null) {
            Toast.makeText(this, UiHelper.getErrorMessage((Context) this, (Throwable) error), Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
