/*
 * Lets the signed-in user change their account email by typing a new address and confirming with
 * their current password. The button and the keyboard's done or enter key both call submit(),
 * which passes the raw text to the view model; the view model validates it, runs the update and
 * sends UI models back through an Rx stream. onCreate subscribes to that stream on the main thread
 * and holds the subscription in disposables until onDestroy. render() turns each model into field
 * errors, a progress dialog, an error dialog, or RESULT_OK followed by finish().
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ActivitySettingsAccountUpdateEmailBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.util.resources.highlightText
import com.dranonia.util.view.AccessibilityUtils
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.contentsquare.android.Contentsquare
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class SettingsAccountUpdateEmailActivity : BaseUserActivity() {

    companion object {
        /**
         * The view model passes this to ValidationMessages.validateMinLength as the minimum length
         * for the current-password field.
         */
        const val minPasswordLength = 8

        /**
         * The intent carries no extras; when started for a result, the caller gets RESULT_OK only
         * after a finished update.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsAccountUpdateEmailActivity::class.java)
        }
    }

    private lateinit var viewModel: SettingsAccountUpdateEmailViewModel
    private lateinit var binding: ActivitySettingsAccountUpdateEmailBinding

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider keeps the view model across configuration changes, so an update that
        // is still running survives rotation. viewModelFactory comes from the base class.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SettingsAccountUpdateEmailViewModel::class.java)
        binding = ActivitySettingsAccountUpdateEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnNext.setOnClickListener { submit() }
        setToolbarTitle(resources.getString(R.string.btn_email))
        // The listener submits on the Done action, or on an enter key press that arrives as
        // IME_NULL with ACTION_DOWN. Returning false lets the default editor handling run as well.
        binding.currentPasswordVerifyInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_NULL && event.action == KeyEvent.ACTION_DOWN ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                submit()
            }
            false
        }

        // Masks the three email and password fields in Contentsquare capture.
        Contentsquare.mask(binding.currentEmailInput)
        Contentsquare.mask(binding.emailInputNew)
        Contentsquare.mask(binding.textInputLayoutNewVerify)

        // The current email is shown for reference only; the view model reads the address to
        // compare against from the account manager, not from this field.
        binding.currentEmailInput.setText(dranoniaAccountManager.dranoniaAccount.email)
        binding.emailInputNew.requestFocus()
        // The keyboard opens at once because focus was just moved to the new-email field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // The relay behind observeUiModels replays its latest model, so after rotation the new
        // activity restores the last errors or progress at once.
        disposables.add(
            viewModel.observeUiModels()
                .doOnNext { Timber.d("$it") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // A stream error is only logged, and the stream then ends, so no further
                        // models are rendered.
                        render(it)
                    },
                    { Timber.e(it) }
                )
        )

        // Configure and apply the hint to binding.textInputLayoutNew
        binding.textInputLayoutNew.hint = getString(R.string.hint_new_email).highlightText(
            "*",
            colour = ResourcesCompat.getColor(resources, R.color.alert, theme)
        )

        // Configure and apply the hint to binding.textInputLayoutNewVerify
        binding.textInputLayoutNewVerify.hint = getString(R.string.hint_current_password).highlightText(
            "*",
            colour = ResourcesCompat.getColor(resources, R.color.alert, theme)
        )
        // The visible hints mark required fields with an alert-coloured asterisk;
        // setupAccessibility gives screen readers spoken text in place of that asterisk.
        setupAccessibility()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setupActionBar()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Disposing the subscription stops render() from touching a destroyed activity, while the
        // view model and any running update carry on.
        disposables.clear()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The password is cleared before super saves view state, so it is left out of the saved
        // bundle. During rotation isChangingConfigurations is true, so the typed password is kept.
        if (!isChangingConfigurations && !isFinishing) { // Erase password if leaving but not just changing orientation
            binding.currentPasswordVerifyInput.setText("")
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Trimming and validation happen in the view model, so the text is read here exactly as typed.
     */
    private fun submit() {
        ViewUtils.hideKeyboardForActivity(this)
        val newEmail = binding.emailInputNew.text.toString()
        val currentPassword = binding.currentPasswordVerifyInput.text.toString()
        viewModel.submitEmailChange(newEmail, currentPassword)
    }

    /**
     * Only the new-email field shows email-specific messages; the current-email field is cleared
     * but never given an error.
     */
    private fun showEmailError(reason: ValidationResult.ValidationError) {
        val errorMsg = ValidationMessages.emailErrorText(reason, this)
        setFieldError(binding.emailInputNew, errorMsg)
    }

    /**
     * Called on every render, so a replayed model repeats its action, such as showing the dialog
     * again for RUNNING.
     */
    private fun handleJobStatus(jobStatus: JobStatus) {
        when (jobStatus.progress) {
            JobStatus.JobProgress.RUNNING -> showProgressDialog(R.string.msg_progress_requesting)
            JobStatus.JobProgress.ERROR -> {
                hideProgressDialog()
                ErrorHandler.handleError(this, jobStatus.error)
                // Setting the status back to idle replaces the error model in the relay, so a
                // later resubscription does not show the same error again.
                viewModel.publishStatus(JobStatus.ofIdle())
            }
            JobStatus.JobProgress.FINISHED -> {
                hideProgressDialog()
                // The result intent is empty; the caller learns only that the change succeeded.
                setResult(RESULT_OK, Intent())
                finish()
            }
            JobStatus.JobProgress.IDLE, null -> {
            }
        }
    }

    /**
     * Uses password messages whatever field is passed; render only passes the password field.
     */
    private fun showFieldError(editText: EditText, reason: ValidationResult.ValidationError) {
        val errorMessage = ValidationMessages.passwordErrorText(reason, this)
        setFieldError(editText, errorMessage)
    }

    /**
     * All errors are cleared first because each model carries the full validation state, so stale
     * errors from an earlier model must not linger.
     */
    private fun clearErrors() {
        ViewUtils.clearError(binding.currentEmailInput)
        ViewUtils.clearError(binding.emailInputNew)
        ViewUtils.clearError(binding.currentPasswordVerifyInput)
    }

    /**
     * Password errors are applied before email errors, so the keyboard request for the email field
     * comes last when both are invalid. The job status is handled after the field errors.
     */
    private fun render(model: SettingsAccountUpdateUiModel) {
        clearErrors()
        val emailResult = model.secondInputValidation
        val passwordResult = model.thirdInputValidation
        if (!passwordResult.valid) {
            showFieldError(binding.currentPasswordVerifyInput, passwordResult.reason)
        }
        if (!emailResult.valid) {
            showEmailError(emailResult.reason)
        }
        val jobStatus = model.jobStatus
        handleJobStatus(jobStatus)
    }

    /**
     * Shows the message on the field and requests the soft keyboard for that field.
     */
    private fun setFieldError(editText: EditText, error: String) {
        ViewUtils.showError(editText, error)
        ViewUtils.showSoftInput(editText.context, editText)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the state is tracked again each time the screen becomes visible.
        carCareTrackingHelper.trackState(
            "Account Settings Edit Email",
            "Account Settings",
            "Account Settings Page"
        )
    }

    /**
     * Each asterisk in a hint is replaced with a period and the localized required-field label, so
     * screen readers announce that the field is required instead of reading the symbol.
     */
    private fun setupAccessibility() {
        AccessibilityUtils.setAccessibilityDelegate(
            binding.emailInputNew,
            { info: AccessibilityNodeInfoCompat ->
                val hintString = getString(R.string.hint_new_email)
                val modifiedString = hintString.replace(
                    oldValue = "*",
                    newValue = ". ${getString(R.string.label_accessibility_required_field)}"
                )
                info.hintText = modifiedString
            }
        )

        AccessibilityUtils.setAccessibilityDelegate(
            binding.currentPasswordVerifyInput,
            { info: AccessibilityNodeInfoCompat ->
                val hintString = getString(R.string.hint_current_password)
                val modifiedString = hintString.replace(
                    oldValue = "*",
                    newValue = ". ${getString(R.string.label_accessibility_required_field)}"
                )
                info.hintText = modifiedString
            }
        )
    }
}
