/*
 * Lets the user change either the account email or the password on one screen, chosen by the
 * AccountField in the launching intent. onCreate reads that field, picks the matching view model,
 * subscribes to its state stream and then sets up the hints, types and content of the three
 * inputs. A tap on the next button sends all three texts to the view model's update; each state it
 * emits resets the inputs, marks the fields that failed and drives progress, result and finish
 * through its job status. The subscription is held in a composite that onDestroy clears.
 */
package com.dranonia.tormerex.feature.sidemenu.settings;

import static android.text.InputType.TYPE_CLASS_TEXT;
import static android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
import static android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD;

import account.UserAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.repository.remote.job.util.JobStatus;
import com.google.android.material.textfield.TextInputLayout;

import app.vehicles.client.feature.common.view.base.BaseActivity2;
import app.vehicles.client.feature.sidemenu.settings.AccountViewModel;
import app.vehicles.client.feature.sidemenu.settings.AccountUpdateErrorHandler;
import app.vehicles.client.feature.sidemenu.settings.EmailAccountViewModel;
import app.vehicles.client.feature.sidemenu.settings.PasswordAccountViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import com.dranonia.tormerex.feature.util.ViewUtils;

import util.logging.AppLogger;

public class SettingsAccountUpdateActivity extends BaseActivity2 {

    /**
     * Either an EmailAccountViewModel or a PasswordAccountViewModel, set in onCreate; update and
     * clearStatus both go through it.
     */
    public AccountViewModel viewModel;
    /**
     * Key under which createIntent stores the AccountField; onCreate reads it back with
     * getSerializableExtra, which works because enums are Serializable.
     */
    public static final String EXTRA_ACCOUNT_FIELD = "EXTRA_ACCOUNT_FIELD";
    public static Intent createIntent(Context context, AccountField accountField) {
        Intent intent = new Intent(context, SettingsAccountUpdateActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_FIELD, accountField);
        return intent;
    }

    /**
     * The meaning of the three inputs follows accountField: in email mode current email, new email
     * and current password; in password mode current, new and repeated new password. The view
     * binding class assigns them.
     */
    @BindView(R.id.textInputCurrent)
    public EditText textInputCurrent;
    @BindView(R.id.textInputNew)
    public EditText textInputNew;
    @BindView(R.id.textInputNewVerify)
    public EditText textInputNewVerify;

    public CompositeDisposable disposables = new CompositeDisposable();
    public AccountField accountField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity must be started with this extra, as createIntent does; without it
        // accountField is null and the isEmail call below throws.
        accountField = (AccountField) getIntent().getSerializableExtra(EXTRA_ACCOUNT_FIELD);

        viewModel = accountField.isEmail()
                ? ViewModelProviders.of(this, viewModelFactory).get(EmailAccountViewModel.class)
                : ViewModelProviders.of(this, viewModelFactory).get(PasswordAccountViewModel.class);

        // Each state is logged on the emitting thread, before observeOn, then handled on the main
        // thread because the handler touches views. Stream errors go to AccountUpdateErrorHandler.
        // The handler reads the EditText fields, so they must be bound by the time a state
        // arrives.
        disposables.add(viewModel.observeState()
                .doOnNext(s -> AppLogger.instance.debug(s.toString()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountUpdateResult -> {
                            // Both branches reset all three inputs, then show errors bottom-up;
                            // since each error also opens the keyboard on its field, the topmost
                            // failing field is handled last.
                            if (accountField.isEmail()) {
                                hideKeyboards();

                                ValidationResult emailNew = accountUpdateResult.getNewResult();
                                ValidationResult emailNewVerify = accountUpdateResult.getVerifyResult();
                                // In email mode the third input is the password check, so its
                                // error uses the generic validation text while the new email gets
                                // email-specific text.
                                if (!emailNewVerify.valid) {
                                    showValidationError(textInputNewVerify, emailNewVerify.error);
                                }
                                if (!emailNew.valid) {
                                    String errorText = ViewUtils.emailErrorText(emailNew.error, this);
                                    showErrorText(textInputNew, errorText);
                                }
                                handleJobStatus(accountUpdateResult.getJobStatus());
                            } else {
                                hideKeyboards();

                                // Password mode checks all three inputs; the new and repeated
                                // passwords get password-specific texts, the current one the
                                // generic text.
                                ValidationResult current = accountUpdateResult.currentResult;
                                ValidationResult passwordNew = accountUpdateResult.getNewResult();
                                ValidationResult newVerify = accountUpdateResult.getVerifyResult();
                                if (!newVerify.valid) {
                                    showPasswordError(textInputNewVerify, newVerify.error);
                                }
                                if (!passwordNew.valid) {
                                    showPasswordError(textInputNew, passwordNew.error);
                                }
                                if (!current.valid) {
                                    showValidationError(textInputCurrent, current.error);
                                }
                                handleJobStatus(accountUpdateResult.getJobStatus());
                            }
                        },
                        AccountUpdateErrorHandler.INSTANCE));

        setContentView(R.layout.activity_settings_account_email_password);

        // Title and hints come from the AccountField's resource ids, so one layout serves both
        // modes.
        setToolbarTitle(getResources().getString(accountField.getTitleResId()));
        ((TextInputLayout)findViewById(R.id.textInputLayoutCurrent)).setHint(getString(accountField.getFirstInputHintResId()));
        ((TextInputLayout)findViewById(R.id.textInputLayoutNew)).setHint(getString(accountField.getSecondInputHintResId()));
        ((TextInputLayout)findViewById(R.id.textInputLayoutNewVerify)).setHint(getString(accountField.getThirdInputHintResId()));

        // Email mode pre-fills and disables the current email, moves focus to the new email, and
        // masks the third input to match its current-password hint.
        if (accountField.isEmail()) {
            textInputCurrent.setInputType(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            textInputNew.setInputType(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            textInputNewVerify.setInputType(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD);

            textInputCurrent.setText(UserAccount.getEmail());
            textInputCurrent.setEnabled(false);
            textInputNew.requestFocus();
        } else {
            // Password mode masks all three inputs; only the new and repeated inputs get
            // ViewUtils.setupPasswordInput.
            textInputCurrent.setInputType(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD);
            textInputNew.setInputType(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD);
            textInputNewVerify.setInputType(TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD);

            ViewUtils.setupPasswordInput(textInputNew);
            ViewUtils.setupPasswordInput(textInputNewVerify);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        prepareMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // clear disposes the state subscription so no state reaches a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The analytics screen name follows the mode; no extra properties are sent.
        String fieldName = accountField.isEmail() ? "Account Settings Edit Email" : "Account Settings Edit Password";
        analytics.trackScreenView(fieldName, "Account Settings", (Map) null);
    }

    /**
     * Hides the keyboard, reads the three texts as typed, possibly empty, and leaves validation to
     * viewModel.update, whose outcome returns through the state subscription.
     */
    @OnClick(R.id.btnNext)
    public void onUpdateClick() {
        ViewUtils.hideKeyboard(this);
        String currentData = textInputCurrent.getText().toString();
        String newData = textInputNew.getText().toString();
        String verifyData = textInputNewVerify.getText().toString();
        viewModel.update(currentData, newData, verifyData);
    }

    public final void hideKeyboards() {
        ViewUtils.resetInput((View) textInputCurrent);
        ViewUtils.resetInput((View) textInputNew);
        ViewUtils.resetInput((View) textInputNewVerify);
    }

    /**
     * A null status leaves the screen as it is. RUNNING shows the requesting message; SUCCESS
     * hides it, returns RESULT_OK with an empty intent and closes the screen; FAILED hides it,
     * shows the job's error and asks the view model to clear its status. Any other progress value
     * does nothing.
     */
    public final void handleJobStatus(JobStatus jobStatus) {
        if (jobStatus == null) return;

        switch (jobStatus.progress) {
            case RUNNING:
                showProgress(R.string.msg_progress_requesting);
                break;

            case SUCCESS:
                hideProgress();
                setResult(RESULT_OK, new Intent());
                finish();
                break;

            case FAILED:
                hideProgress();
                ViewUtils.showError(this, jobStatus.error);
                viewModel.clearStatus();
        }
    }

    /**
     * Marks the field with the error text and opens the keyboard on it.
     */
    public final void showErrorText(EditText editText, String errorText) {
        ViewUtils.setError((View) editText, (CharSequence) errorText, true);
        ViewUtils.showKeyboard(editText.getContext(), editText);
    }

    public final void showValidationError(EditText editText, ValidationResult.ValidationError validationError) {
        String errorText = ViewUtils.validationErrorText(validationError, this);
        showErrorText(editText, errorText);
    }

    /**
     * Maps the three password errors to their strings; any other error is logged and errorText
     * stays null, which is still passed to showErrorText.
     */
    public final void showPasswordError(EditText editText, ValidationResult.ValidationError error) {
        String errorText = null;
        switch (error) {
            case PASSWORD_REQUIRED:
                errorText = getResources().getString(R.string.msg_password_required);
                break;
            case INVALID_PASSWORD:
                errorText = getResources().getString(R.string.msg_invalid_password);
                break;
            case PASSWORDS_MUST_MATCH:
                errorText = getResources().getString(R.string.msg_passwords_do_not_match);
                break;
            default:
                AppLogger.instance.error("No error text for password: %s", error);
        }

        showErrorText(editText, errorText);
    }

    /**
     * Selects the screen's mode and carries its string resources: the title, then the hints for
     * the first, second and third inputs.
     */
    enum AccountField {
        EMAIL(R.string.btn_email, R.string.hint_current_email, R.string.hint_new_email, R.string.hint_current_password),
        PASSWORD(R.string.btn_password, R.string.hint_current_password, R.string.hint_new_password, R.string.hint_new_password_verify);

        public final int titleResId;
        public final int firstInputHintResId;
        public final int secondInputHintResId;
        public final int thirdInputHintResId;

        AccountField(int titleResId, int firstInputHintResId, int secondInputHintResId, int thirdInputHintResId) {
            this.titleResId = titleResId;
            this.firstInputHintResId = firstInputHintResId;
            this.secondInputHintResId = secondInputHintResId;
            this.thirdInputHintResId = thirdInputHintResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public int getFirstInputHintResId() {
            return firstInputHintResId;
        }

        public int getSecondInputHintResId() {
            return secondInputHintResId;
        }

        public int getThirdInputHintResId() {
            return thirdInputHintResId;
        }

        public boolean isEmail() {
            return this == AccountField.EMAIL;
        }
    }
}
