/*
 * Sign-up screen that collects an email and password, validates them and hands a
 * CreateAccountRequest to the base login flow. Email-shaped device account names feed an
 * autocomplete dropdown that opens on first creation and on touch. An accounts button, shown when
 * its intent resolves, starts an activity whose result fills the email field from the returned
 * account name. Queue errors may be tracked in analytics before the base class updates the
 * progress dialog.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.TextAppearanceSpan;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseLoginWithPasswordActivity;
import com.dranonia.tormerex.feature.common.view.custom.SuggestionTextView;
import com.dranonia.tormerex.repository.remote.legacy.queue.CreateAccountRequest;
import com.dranonia.tormerex.util.Utils;

import b.A.T;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

public class CreateAccountActivity extends BaseLoginWithPasswordActivity {
    @Override
    public String getSeoPath() {
        return "/account/signup";
    }

    @Override
    public String getSeoName() {
        return getString(R.string.seo_title_create_account);
    }

    @BindView(R.id.emailInput)
    public SuggestionTextView emailInput;
    @BindView(R.id.btnSignUp)
    public Button btnSignUp;
    @BindView(R.id.accounts)
    public ImageButton accounts;

    /**
     * True only on a fresh start that has at least one suggestion; onAttachedToWindow uses it to
     * open the dropdown once.
     */
    public boolean shouldShowDropDown;

    // Life Cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        // Suggestion text input
        final AccountManager manager = AccountManager.get(this);
        // Only names matching the email pattern are kept, and the HashSet drops duplicates, so two
        // accounts with the same address give one suggestion, listed in set order rather than
        // account order.
        final Account[] accounts = manager.getAccounts();
        final HashSet<String> emailSet = new HashSet<>();
        for (Account account : accounts) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                emailSet.add(account.name);
            }
        }

        String[] emails = emailSet.toArray(new String[emailSet.size()]);
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, emails);
        // With no email-shaped accounts, neither the adapter nor the touch listener is installed.
        if (adapter.getCount() > 0) {
            emailInput.setAdapter(adapter);
            // A recreated activity, which has saved state, does not reopen the dropdown by itself.
            shouldShowDropDown = savedInstanceState == null;
            emailInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Opens the list when the finger lifts and it is closed; returning false lets
                    // normal touch handling such as cursor placement go on.
                    if (event.getAction() == MotionEvent.ACTION_UP && !emailInput
                            .isPopupShowing()) {
                        emailInput.showDropDown();
                    }
                    return false;
                }
            });
        }
        // Focus
        if (savedInstanceState == null) {
            emailInput.requestFocus();
        }
        // Suggestion button
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The button is made visible only on API 23 and above and only when this intent
            // resolves; otherwise it keeps the visibility the layout gives it.
            Intent intent = T.a(
                    null, null,
                    null, true, null,
                    null, null, null);
            if (Utils.isIntentAvailable(this, intent)) {
                this.accounts.setVisibility(View.VISIBLE);
            }
        }
        // Button
        final int sdkInt = Build.VERSION.SDK_INT;
        // The green tint is set in code only on API 21 and 22.
        if (sdkInt == Build.VERSION_CODES.LOLLIPOP || sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1) {
            AppCompatButton openAccount = (AppCompatButton) btnSignUp;
            openAccount.setSupportBackgroundTintList(
                    getResources().getColorStateList(R.color.green_btn_tint_list));
        }
        // Terms
        final String terms = getResources().getString(R.string.msg_i_agree_p2);
        final TextView agree = (TextView) findViewById(R.id.msgIAgree);
        agree.append(terms);
        // The span starts at the first occurrence of terms in the full text; with a 10-character
        // prefix and a 9-character terms string it covers 10 to 19, which is the appended part
        // unless the prefix already contains that string.
        final int index = agree.getText().toString().indexOf(terms);
        final Spannable text = (Spannable) agree.getText();
        text.setSpan(new TextAppearanceSpan(this, R.style.LightBlueText), index,
                index + terms.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.track("Create Account Page", "Create Account Page", (Map) null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dropdown waits for window attachment; the null check covers the case where binding
        // has not set the field.
        if (shouldShowDropDown && emailInput != null) {
            emailInput.showDropDown();
        }
    }

    // Activity

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one onAccountsClicked uses; other codes, and a cancelled pick, go
        // to the superclass. The cursor is then moved to the end of the inserted name.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            final String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            emailInput.setText(accountName);
            emailInput.setSelection(emailInput.getText().length());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // RequestQueue

    @Override
    public void onError(Object tag, Exception cause) {
        // The analytics event is sent only when T.b returns false; super still runs in both cases.
        if (!T.b(this, cause)) {
            analytics.track("Create Account Error", "Create Account Page", (Map) null);
        }
        super.onError(tag, cause);
    }

    // Listener

    @OnClick(R.id.btnSignUp)
    @Override
    public void doNextStep() {
        // The request starts only if this result and T.c on the email field are both true;
        // otherwise nothing is sent.
        boolean isPasswordValid = T.b(passwordCustomView.getPasswordInput(), 8);

        if (T.c(emailInput) && isPasswordValid) {
            T.a((Activity) this);
            // Account name
            String email = T.a((TextView) emailInput).toLowerCase(Locale.ROOT);
            // Password
            String password = getPassword();

            p.a.b.d.a("doSignUp: email = %s", email);
            // Sent as true on every sign-up; nothing in this method reads an acceptance control.
            boolean termsAccepted = true;
            // If a request is already pending, startLoginRequest ignores this one, but the
            // Facebook event below is still logged.
            startLoginRequest(new CreateAccountRequest(email, password, termsAccepted));
            logFacebookEvent("create_free_account_2");
        }
    }

    @OnClick(R.id.accounts)
    public void onAccountsClicked() {
        // Limits the picker to accounts of this type, and request code 0 is matched in
        // onActivityResult.
        String accountType = "com.google";
        final String[] accountTypes = new String[]{accountType};
        Intent intent = T.a(
                null, null,
                accountTypes, true, null,
                null, null, null);
        startActivityForResult(intent, 0);
    }
}
