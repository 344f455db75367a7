/*
 * Builds the email-and-password sign-in screen. The email comes first from an "email" Intent
 * extra, otherwise from the saved UserPrefs email. LoginFormWatcher keeps the sign-in button in
 * step with the fields, and doLogin submits a LoginRequest. Forgot-password is started for a
 * result with request code 1, and onActivityResult handles that code. openChangePassword forwards
 * the typed email and resetToken to ChangePasswordActivity.
 */
package com.dranonia.tormerex;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dranonia.tormerex.queue.LoginRequest;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.EditTextUtils;
import com.dranonia.tormerex.util.TestAndTarget;
import com.dranonia.tormerex.util.TestAndTarget.StartupVersion;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DranoniaLoginActivity extends BaseActivity {

    private static final Logger LOG = LoggerFactory.getLogger("DranoniaLoginActivity");

    EditText emailField;
    EditText passwordField;
    Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        StartupVersion startupVersion = TestAndTarget.getInstance(this).getStartupVersion();

        signInButton = (Button) findViewById(R.id.btnSignIn);
        emailField = (EditText) findViewById(R.id.loginEmailAddress);
        passwordField = (EditText) findViewById(R.id.loginPassword);
        passwordField.setTypeface(Typeface.DEFAULT);

        Button fbBtn = (Button) findViewById(R.id.btnSignInWithFacebook);
        // An explicit "email" extra wins over the saved email, and with neither the field stays
        // empty.
        if (getIntent().hasExtra("email")) {
            emailField.setText(getIntent().getStringExtra("email"));
        } else {
            String email = UserPrefs.getSavedEmail();
            if (email != null) {
                emailField.setText(email);
            }
        }

        // The first button state needs some email text and at least 6 password characters, which
        // is a lower minimum than sign-up uses.
        signInButton.setEnabled(EditTextUtils.hasText(emailField) && passwordField.getText().length() >= 6);

        // The Facebook button and its "or" image are hidden only for VS_2 when no facebook_id
        // extra is present; in every other case the button is wired to LoginClickListener.
        if (StartupVersion.VS_2 == startupVersion && !getIntent().hasExtra("facebook_id")) {
            fbBtn.setVisibility(View.GONE);
            ImageView img = (ImageView) findViewById(R.id.orImg);
            img.setVisibility(View.GONE);
        } else {
            fbBtn.setOnClickListener(new LoginClickListener(this));
        }

        setupListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.debug("onActivityResult: requestCode = {} & resultCode = {} & data = {}",
                requestCode, resultCode, data);

        switch (requestCode) {
            // Code 1 is the request code doForgotPassword uses, and the confirmation appears only
            // when that screen returns RESULT_OK.
            case 1:
                if (resultCode == RESULT_OK) {
                    ActivityUtils.showMessage(this, getResources().getString(R.string.msg_confirm_reset_password));
                }
                break;
            default:
                // Any other request code is passed to the base class.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        tracker.track("androidsignin");
    }

    public void openChangePassword(){
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        intent.putExtra("username", EditTextUtils.getText(emailField));
        // resetToken goes out under the key that ChangePasswordActivity reads, and a null value
        // arrives there as null.
        intent.putExtra("reset_token", resetToken);
        LOG.debug("Sending to ChangePasswordActivity username:  {}", EditTextUtils.getText(emailField));
        startActivityIntent(intent);
    }


    public void doLogin(View view) {
        ActivityUtils.hideKeyboard(this);
        // Only the username is lowercased, using the root locale. The password is sent exactly
        // as typed.
        String username = EditTextUtils.getText(emailField).toLowerCase(Locale.ROOT);
        String password = passwordField.getText().toString();

        submitRequest(new LoginRequest(username, password));


    }

    public void doForgotPassword(View view) {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // The typed email is passed on only when the field has text, so the forgot-password screen
        // can start prefilled.
        if (EditTextUtils.hasText(emailField)) {
            intent.putExtra("extra_email_address", EditTextUtils.getText(emailField));
        }
        startActivityForResult(intent, 1);
    }

    private void setupListeners() {
        LoginFormWatcher loginFormWatcher = new LoginFormWatcher(signInButton, emailField,
                passwordField);

        emailField.addTextChangedListener(loginFormWatcher);
        passwordField.addTextChangedListener(loginFormWatcher);
        // The editor action on the password field is handled by LoginEditorActionListener.
        passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

}
