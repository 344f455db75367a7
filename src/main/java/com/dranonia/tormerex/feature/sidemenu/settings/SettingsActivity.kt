/*
 * Shows the signed-in account's settings screen. Name, email and avatar come from the view model's
 * UI model stream, and buttons open the account, email notification, legal and delete-account
 * screens or start logout. Logout asks for confirmation, restarts the task at MainActivity, marks
 * logout as started in the view model and asks the account manager to sign out. Each rendered
 * model sets the logout button state, the progress dialog and error handling, and rendering asks
 * the view model to clear an error once it has been seen. Accessibility delegates give the name
 * and email spoken prefixes and make the text labels announce as clickable buttons.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.lifecycleScope
import com.dranonia.local_jcenter_dependencies.main.arrow.strings.Strings
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivitySettingsBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.sidemenu.deleteAccount.DeleteAccountActivity
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.EmailNotificationsActivity
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.util.region.Region
import com.dranonia.util.view.AccessibilityUtils
import com.contentsquare.android.Contentsquare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber

class SettingsActivity : BaseUserActivity() {
	private val viewModel by viewModels<SettingsViewModel> { viewModelFactory }
	private lateinit var binding: ActivitySettingsBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Timber.d("onCreate")

		binding = ActivitySettingsBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// Models are collected off the main thread, rendering switches back to it
		lifecycleScope.launch(Dispatchers.IO) {
			// The view model's Rx stream is turned into a Flow. collectLatest cancels an
			// unfinished render when a newer model arrives.
			viewModel.observeUiModels().asFlow().collectLatest { uiModel ->
				withContext(Dispatchers.Main) {
					renderUiModel(uiModel)
				}
			}
		}

		// The email notifications button is hidden when the account email is null or empty.
		// Nothing in this activity shows it again later.
		if (Strings.isNullOrEmpty(dranoniaAccountManager.dranoniaAccount.email)) {
			binding.buttonEmailNotifications.visibility = View.GONE
		}

		binding.buttonLogout.setOnClickListener(this::onLogoutClicked)
		binding.buttonAccount.setOnClickListener(this::onAccountClicked)
		binding.buttonEmailNotifications.setOnClickListener(this::onEmailNotificationsClicked)
		
		binding.buttonDoNotSellMyInfo.apply {
			// The do-not-sell button is shown only for US-region accounts, and it opens
			// LegalActivity.
			visibility = if (dranoniaAccount.region == Region.US) View.VISIBLE else View.GONE
			setOnClickListener(this@SettingsActivity::onLegalClicked)
		}

		binding.buttonDeleteAccount.setOnClickListener(this::onDeleteAccountClicked)

		setupAccessibility()
	}

	private fun onLogoutClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		carCareTrackingHelper.trackEvent("LogOutTap", "Account Settings Page", "Account Settings")
		// The dialog shows only a positive button, and logOut runs only from that button.
		ConfirmDialog.newInstance(R.string.label_logging_out)
			.setPositiveButton(R.string.btn_logout)
			.setPositiveAction(::logOut)
			.hideNegativeButton()
			.addTo(this)
	}
	
	/**
	 * The new task is started before logout is requested. The view model flag makes later models
	 * disable the logout button and skip error reporting.
	 */
	private fun logOut() {
		restartToLogin()
		viewModel.setLogoutStarted(true)
		// The account manager reports back through one of two callbacks. Both callbacks only log
		// and hide the progress dialog.
		dranoniaAccountManager.logout(::onLogoutSucceeded, ::onLogoutCanceled, this)
	}

	private fun onLogoutSucceeded() {
		Timber.d("The user has just logged out")
		hideProgressDialog()
	}

	private fun onLogoutCanceled() {
		Timber.w("Authentication canceled, finishAffinity")
		hideProgressDialog()
	}

	private fun onAccountClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		startActivity(SettingsAccountActivity.createIntent(this))
	}

	private fun onEmailNotificationsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		startActivity(EmailNotificationsActivity.createIntent(this))
	}

	private fun onLegalClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		startActivity(LegalActivity.createIntent(this))
	}

	private fun onDeleteAccountClicked(@Suppress("UNUSED_PARAMETER") view: View) {
		startActivity(DeleteAccountActivity.createIntent(this))
	}

	/**
	 * The name and email get spoken prefixes. The four text labels and the do-not-sell button are
	 * announced as clickable Buttons.
	 */
	private fun setupAccessibility() {
		AccessibilityUtils.setAccessibilityDelegate(binding.textViewName, ::describeUserName)
		AccessibilityUtils.setAccessibilityDelegate(binding.textViewEmail, ::describeUserEmail)
		AccessibilityUtils.setAccessibilityDelegate(binding.buttonAccountText, ::setAccountButtonInfo)
		AccessibilityUtils.setAccessibilityDelegate(binding.buttonEmailNotificationsText, ::setEmailNotificationsButtonInfo)
		AccessibilityUtils.setAccessibilityDelegate(binding.buttonLogoutText, ::setLogoutButtonInfo)
		AccessibilityUtils.setAccessibilityDelegate(binding.buttonDoNotSellMyInfo, ::setDoNotSellButtonInfo)
	}

	private fun describeUserName(info: AccessibilityNodeInfoCompat) {
		val description = baseContext.getString(R.string.settings_accessibility_hint_user_name)
		// The hint is joined directly to the current text with no separator. Because the text is
		// read when the node info is built, it follows the latest render.
		info.setContentDescription(description + binding.textViewName.text)
	}

	private fun describeUserEmail(info: AccessibilityNodeInfoCompat) {
		val description = baseContext.getString(R.string.settings_accessibility_hint_user_email)
		info.setContentDescription(description + binding.textViewEmail.text)
	}

	private fun setAccountButtonInfo(info: AccessibilityNodeInfoCompat) {
		info.setClassName(Button::class.java.name)
		info.setClickable(true)
	}

	private fun setEmailNotificationsButtonInfo(info: AccessibilityNodeInfoCompat) {
		info.setClassName(Button::class.java.name)
		info.setClickable(true)
	}

	private fun setLogoutButtonInfo(info: AccessibilityNodeInfoCompat) {
		info.setClassName(Button::class.java.name)
		info.setClickable(true)
	}

	private fun setDoNotSellButtonInfo(info: AccessibilityNodeInfoCompat) {
		info.setClassName(Button::class.java.name)
		info.setClickable(true)
	}

	private fun restartToLogin() {
		// The garage alone starts the new task: signed out, it opens the sign-in screen itself (a
		// LoginActivity stacked on it made two).
		startActivity(MainActivity.createIntent(this, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
			Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME))
	}

	/** Once logout has started, the logout button stays disabled. */
	private fun setLogoutStarted(started: Boolean) {
		binding.buttonLogout.isEnabled = !started
	}

	private fun renderUiModel(settingsUiModel: SettingsUiModel) {
		binding.textViewName.text = settingsUiModel.accountName
		binding.textViewEmail.text = settingsUiModel.email
		binding.imageViewAvatar.setImageResource(settingsUiModel.avatarResId)
		// The enabled state is reapplied on every render, so a model with hasLogoutStarted false
		// enables the button again.
		setLogoutStarted(settingsUiModel.hasLogoutStarted)
		// The name and email views are masked from Contentsquare session capture on every render.
		Contentsquare.mask(binding.textViewName)
		Contentsquare.mask(binding.textViewEmail)

		// The progress dialog takes priority. A model with both progress and an error shows only
		// progress, and the error is dealt with on a later model without progress.
		when {
			settingsUiModel.isShowProgressDialog -> showProgressDialog(R.string.msg_progress_signing_out)
			else -> {
				hideProgressDialog()
				if (settingsUiModel.hasErrorFlag) {
					// Once logout has started, errors are not reported but are still cleared.
					if (!settingsUiModel.hasLogoutStarted) {
						ErrorHandler.handleError(this, settingsUiModel.error)
					}
					viewModel.clearThrowable()
				}
			}
		}
	}
}
