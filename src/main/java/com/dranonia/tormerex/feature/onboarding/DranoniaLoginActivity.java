/*
 * Login screen built on the base login flow. The email is prefilled either from an intent extra,
 * which also locks the field and shows the password input, or from the stored "email" preference.
 * doNextStep validates both fields, sets per-field errors, and starts a LoginRequest only when
 * both pass. The forgot-password link opens ForgotPasswordActivity, and a RESULT_OK back from it
 * shows a reset confirmation.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity;
import com.dranonia.tormerex.feature.common.view.base.BaseLoginWithPasswordActivity;
import com.dranonia.tormerex.feature.sidemenu.settings.ValidationResult;
import com.dranonia.tormerex.repository.remote.legacy.queue.LoginRequest;

import b.A.T;

import storage.AppPreferences;

import java.util.Locale;
import java.util.Map;

public class DranoniaLoginActivity extends BaseLoginWithPasswordActivity {
    /**
     * Matched in onActivityResult; any other request code is handed to the superclass.
     */
    private static final int REQUEST_CODE_FORGOT_PASSWORD = 402;

    @Override
    public String getSeoPath() {
        return "/login";
    }

    // Header

    @Override
    public String getSeoName() {
        return getString(R.string.seo_title_login);
    }

    @BindView(R.id.emailInput) public EditText loginUserText;

    private static final String KEY_EXTRA_EMAIL = "email";

    /**
     * The extra is put even when email is null, so onCreate's hasExtra check still takes the
     * locked-field path.
     */
    public static Intent newIntent(Context context, String email) {
        Intent intent = new Intent(context, DranoniaLoginActivity.class);
        intent.putExtra(KEY_EXTRA_EMAIL, email);
        return intent;
    }

    // Life Cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // With the extra present, the address cannot be edited and the password input is shown
        // straight away.
        if (getIntent().hasExtra(KEY_EXTRA_EMAIL)) {
            String email = getIntent().getStringExtra(KEY_EXTRA_EMAIL);
            loginUserText.setText(email);
            loginUserText.setEnabled(false);
            passwordCustomView.showPasswordInput();
        } else {
            // Without the extra, the stored email is used only if one exists; otherwise the field
            // keeps its layout text.
            String email = AppPreferences.preferences.getString("email", null);
            if (email != null) {
                loginUserText.setText(email);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.track("Login", "Login", (Map) null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        p.a.b.d.a("onActivityResult: requestCode = %d & resultCode = %d & data = %s",
                requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FORGOT_PASSWORD:
                // Only a successful reset shows the confirmation; a cancelled result does nothing.
                if (resultCode == RESULT_OK) {
                    analytics.track("Forgot Password Email Sent", "Login", (Map) null);
                    String message = getResources().getString(R.string.msg_confirm_reset_password);
                    T.a((BaseActivity) this, (CharSequence) message);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // RequestQueue

    @Override
    public void onError(Object tag, Exception cause) {
        if (!T.b(this, cause)) {
            analytics.track("Login Error", "Login", (Map) null);
        }
        super.onError(tag, cause);
    }

    // UI

    @OnClick(R.id.btnSignIn)
    @Override
    public void doNextStep() {
        final ValidationResult passwordValidationResult = T.b(getPassword(), 8);

        // Trimmed before checking, so "  " becomes empty and gives MISSING_INPUT rather than
        // INVALID_INPUT.
        final String email = loginUserText.getText().toString().trim();

        // Login field validation

        ValidationResult.ValidationError emailError = null;
        // Empty input gives MISSING_INPUT; non-empty input is checked by T.f, and a false result
        // gives INVALID_INPUT.
        if (TextUtils.isEmpty(email)) {
            emailError = ValidationResult.ValidationError.MISSING_INPUT;
        } else if (!T.f(email)) {
            emailError = ValidationResult.ValidationError.INVALID_INPUT;
        }

        final ValidationResult emailValidationResult = emailError == null
                ? ValidationResult.success(email)
                : ValidationResult.failure(emailError, email);

        // UI - inFields

        T.a((View) passwordCustomView.getPasswordInput(), passwordValidationResult
                .valid ? null : (CharSequence) T.b(passwordValidationResult.error, this),
                true);
        // Both fields are updated on every attempt, with null passed for a field that passed
        // validation.
        T.a((View) loginUserText, emailValidationResult.valid ? null : (CharSequence) T
                .a(emailValidationResult.error, this), true);

        // Login request

        if (emailValidationResult.valid && passwordValidationResult.valid) {
            T.a((Activity) this);
            // Lower-cased with Locale.ROOT so the username does not depend on the device language;
            // if a request is pending, startLoginRequest ignores this one.
            String username = T.a((TextView) loginUserText).toLowerCase(Locale.ROOT);
            startLoginRequest(new LoginRequest(username, getPassword(), true));
        }
    }

    // Listener

    @OnClick(R.id.loginForgotPasswd)
    public void doForgotPassword(View view) {
        // Only non-blank text is passed on; whitespace-only input sends null, so the reset screen
        // starts empty.
        final int length = TextUtils.getTrimmedLength(loginUserText.getText());
        String email = length > 0 ? T.a((TextView) loginUserText) : null;
        Intent intent = ForgotPasswordActivity.newIntent(this, email);
        startActivityForResult(intent, REQUEST_CODE_FORGOT_PASSWORD);
    }
}
