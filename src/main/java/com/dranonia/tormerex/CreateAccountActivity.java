/*
 * Builds the sign-up screen, with its layout and Facebook button chosen by the startup version
 * from TestAndTarget. The email box suggests the device's account names that look like email
 * addresses. SignUpFormWatcher keeps the sign-up button in step with the fields, and isFormValid
 * sets the button's first state. doSignUp normalizes the email and submits a CreateAccountRequest.
 * The other click handlers open the terms dialog or the login screen.
 */
package com.dranonia.tormerex;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.TextAppearanceSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranonia.tormerex.queue.CreateAccountRequest;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.TestAndTarget;
import com.dranonia.tormerex.util.TestAndTarget.StartupVersion;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreateAccountActivity extends BaseActivity {

    private static final Logger LOG = LoggerFactory.getLogger("CreateAccountActivity");

    AutoCompleteTextView emailField;
    EditText passwordField;
    Button signUpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartupVersion startupVersion = TestAndTarget.getInstance(this).getStartupVersion();

        FacebookClickListener fbListener = new FacebookClickListener(this);
        // VS_3 uses its own layout with a sign-in Facebook button. VS_2 hides the create-account
        // Facebook button and its "or" image. Every other version wires that button to the
        // Facebook listener.
        if (StartupVersion.VS_3 == startupVersion) {
            setContentView(R.layout.activity_startup_t3);
            Button fbBtn = (Button) findViewById(R.id.btnSignInWithFacebook);
            fbBtn.setOnClickListener(fbListener);
        } else {
            setContentView(R.layout.activity_create_account);
            Button fbBtn = (Button) findViewById(R.id.btnCreateAccountWithFacebook);
            if (StartupVersion.VS_2 == startupVersion) {
                fbBtn.setVisibility(View.GONE);
                ImageView img = (ImageView) findViewById(R.id.orImg);
                img.setVisibility(View.GONE);
            } else {
                fbBtn.setOnClickListener(fbListener);
            }
        }

        signUpButton = (Button) findViewById(R.id.btnSignUp);

        emailField = (AutoCompleteTextView) findViewById(R.id.accountEmail);
        ArrayAdapter<String> emailAdapter = buildEmailAdapter();
        // The first suggestion is filled in only on a fresh start, so text restored after
        // recreation is not overwritten. Because the suggestions come from a HashSet, which one is
        // first is not defined.
        if (savedInstanceState == null && emailAdapter.getCount() > 0) {
            // fill default email address
            emailField.setText(emailAdapter.getItem(0));
        }
        emailField.setAdapter(emailAdapter);

        passwordField = (EditText) findViewById(R.id.accountPassword);
        passwordField.setTypeface(Typeface.DEFAULT);

        SignUpFormWatcher signUpFormWatcher = new SignUpFormWatcher(signUpButton, emailField,
                passwordField);

        emailField.addTextChangedListener(signUpFormWatcher);
        passwordField.addTextChangedListener(signUpFormWatcher);

        String agreeText = getResources().getString(R.string.msg_i_agree_p2);

        TextView tv3 = (TextView) findViewById(R.id.msgIAgree);
        // append switches the TextView to an editable buffer, which is what makes the Spannable
        // cast below work.
        tv3.append(" " + agreeText);

        // The light-blue style spans from the first occurrence of the appended text through its
        // full length.
        int startAgreeText = tv3.getText().toString().indexOf(agreeText);
        ((Spannable) tv3.getText()).setSpan(new TextAppearanceSpan(this, R.style.LightBlueText),
                startAgreeText, startAgreeText + agreeText.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The text watchers react only to edits, so the button's starting state is worked out here
        // once.
        signUpButton.setEnabled(isFormValid(emailField, passwordField));

        // The keyboard action on the password field is handled by SignUpEditorActionListener.
        passwordField.setOnEditorActionListener(new SignUpEditorActionListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        tracker.track("androidcreateaccount");
    }

    public void doSignUp(View view) {
        ActivityUtils.hideKeyboard(this);
        // The email is trimmed and lowercased independently of the device locale; the password
        // is left untouched.
        String username = emailField.getText().toString().trim()
                .toLowerCase(Locale.ROOT);
        String password = passwordField.getText().toString();
        LOG.debug("doSignUp: email = {}", username);

        submitRequest(new CreateAccountRequest(username, password));
    }

    public void doTermsAndConditions(View view) {
        new TermsDialogFragment().show(getSupportFragmentManager(), "termsDialog");
    }

    public void doLogin(View view) {
        openActivity(DranoniaLoginActivity.class);
    }

    /**
     * A valid form needs a non-empty email and a password of at least 8 characters, so a
     * 7-character password keeps sign-up disabled.
     */
    private boolean isFormValid(EditText email, EditText password) {
        return email.getText().length() != 0 && password.getText().length() >= 8;
    }

    private ArrayAdapter<String> buildEmailAdapter() {

        // Only account names matching the platform email pattern are kept, and the set drops any
        // name listed by more than one account.
        Account[] accounts = AccountManager.get(this).getAccounts();

        Set<String> emailsSet = new HashSet<String>();
        for (Account account : accounts) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                emailsSet.add(account.name);
            }
        }

        // The array is sized to the set, so toArray fills it in place and returns it.
        String[] emails = new String[emailsSet.size()];
        emails = emailsSet.toArray(emails);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, emails);

        return adapter;
    }
}
