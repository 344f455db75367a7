/*
 * Runs the account settings screen: it shows profile values from a view model stream, opens
 * editors for single fields and hands edit results back to the view model. Ui models arrive over
 * an Rx stream. Each is logged, moved to the main thread and bound to the views. Separately,
 * EditAccountDetailEvent values from the app-wide EventEmitter are collected in lifecycleScope and
 * passed to viewModel.updateProfileDetails. Whether the account is read-only decides which
 * controls are visible or clickable and what each edit dialog is told.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.lifecycleScope
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ActivitySettingsAccountBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.view.AccessibilityUtils
import com.contentsquare.android.Contentsquare
import com.quamevo.activities.QuameVoMainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsAccountActivity : BaseUserActivity() {
    companion object {
        fun createIntent(context: Context) =
                Intent(context, SettingsAccountActivity::class.java)
    }

    /**
     * Assigned in onCreate before any subscription or listener that uses it, so bindModel can
     * touch views safely.
     */
    private lateinit var binding: ActivitySettingsAccountBinding

    /**
     * Holds the ui-model subscription so onDestroy can end it.
     */
    private val disposables = CompositeDisposable()
    private val viewModel by viewModels<SettingsAccountViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbarTitle(resources.getString(R.string.btn_edit_account_settings))


        // doOnNext logs on the upstream thread before observeOn, so only binding runs on the main
        // thread. An error goes to logError and ends the subscription, so later models are not
        // shown.
        viewModel.getUiModels()
                .doOnNext(::logModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onModelChanged, ::logError)
                .addTo(disposables)

        with(binding) {
            buttonEditName.setOnClickListener { onEditFirstNameClick(it) }
            buttonEditLastName.setOnClickListener { onEditLastNameClick(it) }
            buttonEditZipCode.setOnClickListener { onEditZipCodeClick(it)}
            buttonEditEmail.setOnClickListener { onEditEmailClick(it) }
            buttonEditPassword.setOnClickListener { openQuameVo(it) }
        }

        setupEditButtons()



        // The collector lives until lifecycleScope is cancelled when the activity is destroyed;
        // filterIsInstance drops every other event type on the shared emitter.
        lifecycleScope.launch {
            EventEmitter.events
                    .filterIsInstance<EditAccountDetailEvent>()
                    .collect { handleEvent(it) }
        }

        // Must run after the click listeners are set, because setOnClickListener makes a view
        // clickable and would undo the read-only isClickable = false. It runs only once, so a
        // later change in read-only status is not reflected.
        updateEditState()
    }

    override fun onDestroy() {
        // Disposing here stops model emissions from reaching bindModel after the views are gone.
        disposables.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackState("Account Settings Page", "Account Settings", "Account Settings Page")
    }

    private fun logError(error: Throwable) = Timber.e(error)

    private fun logModel(model: SettingsAccountUiModel) = Timber.d(model.toString())

    private fun onModelChanged(model: SettingsAccountUiModel) {
        bindModel(model)
    }

    private fun handleEvent(event: EditAccountDetailEvent) {
        viewModel.updateProfileDetails(event)
    }

    private fun openQuameVo(view: View) {
        // Password changes go to a separate activity keyed by the account's auth0Id; the clicked
        // view is not used.
        startActivity(QuameVoMainActivity.createIntent(dranoniaAccount.auth0Id))
    }

    private fun onEditFirstNameClick(view: View?) {
        // Falls back to an empty string when the profile has not loaded yet, so the dialog still
        // opens. The read-only flag is passed so the dialog can restrict editing.
        val name = viewModel.profile.value?.firstName ?: ""
        EditNameDialog.newInstance(name, EditAccountDetailType.FIRSTNAME, dranoniaAccount.isReadOnly())
            .show(this)
    }

    private fun onEditLastNameClick(view: View?) {
        val name = viewModel.profile.value?.lastName ?: ""
        EditNameDialog.newInstance(name, EditAccountDetailType.LASTNAME, dranoniaAccount.isReadOnly())
            .show(this)
    }

    private fun onEditZipCodeClick(view: View?) {
        val name = viewModel.profile.value?.zipCode ?: ""
        EditNameDialog.newInstance(name, EditAccountDetailType.ZIPCODE, dranoniaAccount.isReadOnly())
            .show(this)
    }

    private fun onEditEmailClick(view: View?) {
        startActivity(SettingsAccountUpdateEmailActivity.createIntent(this))
    }

    private fun markNameButtonAsButton(nodeInfoCompat: AccessibilityNodeInfoCompat) {
        // Reporting the Button class name makes accessibility services announce this view as a
        // button.
        nodeInfoCompat.className = Button::class.java.name
    }

    private fun markEmailButtonAsButton(nodeInfoCompat: AccessibilityNodeInfoCompat) {
        nodeInfoCompat.className = Button::class.java.name
    }

    private fun markPasswordButtonAsButton(nodeInfoCompat: AccessibilityNodeInfoCompat) {
        nodeInfoCompat.className = Button::class.java.name
    }

    private fun bindModel(model: SettingsAccountUiModel) {
        with(binding) {
            textViewEditNameSubtitle.setText(model.accountName)
            textViewEditEmailSubtitle.setText(model.accountEmail)
            textViewEditLastNameSubtitle.setText(model.lastName)
            textViewEditZipCodeSubtitle.setText(model.zipCode)

            // Errors are handled only when no request is in progress. After an error is shown, the
            // view model is asked to clear it.
            if (model.isShowProgressDialog) {
                showProgressDialog(R.string.msg_progress_requesting)
            } else {
                hideProgressDialog()

                if (model.hasError()) {
                    ErrorHandler.handleError(this@SettingsAccountActivity, model.error)
                    viewModel.clearError()
                }
            }
            // Masks the name and email subtitles in Contentsquare session capture.
            Contentsquare.mask(textViewEditNameSubtitle)
            Contentsquare.mask(textViewEditEmailSubtitle)
        }
    }

    private fun setupEditButtons() {
        with(binding) {
            AccessibilityUtils.setAccessibilityDelegate(buttonEditName) { markNameButtonAsButton(it) }
            AccessibilityUtils.setAccessibilityDelegate(buttonEditEmail) { markEmailButtonAsButton(it) }
            AccessibilityUtils.setAccessibilityDelegate(buttonEditPassword) { markPasswordButtonAsButton(it) }
        }
    }

    // Shows the fields and actions that can be edited for the current account
    private fun updateEditState() {
        // In read-only mode email is not clickable and password editing is hidden, while last name
        // and zip code become editable rows with the email disclaimer shown. The other mode
        // reverses each of these.
        val readOnly = dranoniaAccount.isReadOnly()
        with(binding) {
            if(readOnly) {
                buttonEditEmail.isClickable = false
                buttonEditPassword.visibility = View.GONE
                imageViewArrow.visibility = View.GONE
                buttonEditLastName.visibility = View.VISIBLE
                buttonEditZipCode.visibility = View.VISIBLE
                textViewEditEmailSubtitle.setTextColor(resources.getColor(R.color.text_secondary, this@SettingsAccountActivity.theme))
                textViewEmailDisclaimer.visibility = View.VISIBLE
            }
            else{
                // Only the editable mode replaces the name label with btn_name; the read-only mode
                // keeps the layout's own text.
                textViewEditName.setText(getString(R.string.btn_name))
                buttonEditPassword.visibility = View.VISIBLE
                imageViewArrow.visibility = View.VISIBLE
                buttonEditLastName.visibility = View.GONE
                buttonEditZipCode.visibility = View.GONE
                buttonEditEmail.isClickable = true
                textViewEditEmailSubtitle.setTextColor(resources.getColor(R.color.primary, this@SettingsAccountActivity.theme))
                textViewEmailDisclaimer.visibility = View.GONE
            }
        }
    }
}
