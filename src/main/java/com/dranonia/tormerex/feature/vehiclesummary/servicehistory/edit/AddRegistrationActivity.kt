/*
 * Collects a vehicle registration record (date, state, zip, optional notes and a reminder
 * interval) and saves it through AddRegistrationViewModel. onCreate subscribes to three view-model
 * streams (vehicle, state intervals, request status) and renders each on the main thread. Picking
 * a state calls loadStateIntervals, whose result fills the reminder field through
 * renderStateIntervals. Tapping that field opens an interval picker, and the picker's result is
 * mapped back onto the adapter. saveRegistration checks the fields, validates the zip in a
 * coroutine, then saves the record, pushes the zip to the remote vehicle and finishes, while Back
 * and Up both pass through hasNoUnsavedChanges.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.entities.autovalue.StateInterval
import com.dranonia.entities.autovalue.UserRecordSource
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityAddRegistrationBinding
import com.dranonia.tormerex.feature.common.uimodel.RequestsStatusUiModel
import com.dranonia.tormerex.feature.common.uimodel.ZipCodeValidation
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.ZipSearchActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEventIntervalSelectionIntervalsActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.UpdatePostalCodeEvent
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.resources.highlightText
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import kotlinx.coroutines.launch
import timber.log.Timber

class AddRegistrationActivity : ZipSearchActivity(), BaseActivity.ActivityListener {

    /**
     * Inflated on first access, which setContentView in onCreate forces; every view reference in
     * the activity goes through this binding.
     */
    private val bindingLazy by lazy { ActivityAddRegistrationBinding.inflate(layoutInflater) }
    private val viewModelLazy by viewModels<AddRegistrationViewModel>()

    /**
     * Compose state, so the progress indicator set up in onCreate recomposes when saving starts or
     * stops; it also stops a second save from starting while one is running.
     */
    private val isSavingState = mutableStateOf(false)
    private val isSaving get() = isSavingState.value
    private fun setSaving(value: Boolean) { isSavingState.value = value }

    /**
     * Holds the three stream subscriptions made in onCreate until onDestroy clears them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned in onCreate with a non-null assertion, so the activity must be started with an
     * intent carrying the previous_track_state extra, as createIntent provides.
     */
    private lateinit var previousTrackingPage: String

    companion object {
        /**
         * The vehicle is cast to Parcelable before being put in the intent, so a Vehicle instance
         * that does not implement it throws ClassCastException here.
         */
        fun createIntent(context: Context, vehicle: Vehicle, previousTrackState: String): Intent {
            val intent = Intent(context, AddRegistrationActivity::class.java)
            intent.putExtra("vehicle", vehicle as Parcelable)
            intent.putExtra("previous_track_state", previousTrackState)
            return intent
        }
    }

    private lateinit var stateIntervalsAdapter: StateIntervalAdapter

    /**
     * Registered in onCreate, before the activity is started, as result launchers require;
     * launched from the reminder field's click listener.
     */
    private lateinit var intervalSelectionActivityContract: ActivityResultLauncher<Intent>

    /**
     * Returns true only when the date, state code and notes are all empty; the zip and the
     * reminder are not checked. Otherwise it shows a discard dialog whose positive action finishes
     * the activity, and returns false so the caller does not close it directly.
     */
    private fun hasNoUnsavedChanges(): Boolean {
        val dateEmpty = bindingLazy.dateInput.isDateStringEmpty()
        val stateEmpty = TextUtils.isEmpty(bindingLazy.stateInput.getSelectedStateCode())
        val notesEmpty = bindingLazy.notesCustomInput.isInputEmpty()

        val noUnsavedChanges = dateEmpty && stateEmpty && notesEmpty
        if (!noUnsavedChanges) {
            ConfirmDialog.newInstance(R.string.label_discard_changes)
                .setPositiveAction {
                    finish()
                }
                .addTo(this)
        }
        return noUnsavedChanges
    }

    override fun onVehicleReady(vehicle: Vehicle) {
        // do nothing
    }

    /**
     * Status models without an error are ignored, so only failed requests reach the error handler.
     */
    private fun showRequestsError(uiModel: RequestsStatusUiModel) {
        if (uiModel.hasError) {
            ErrorHandler.handleError(this, uiModel.error)
            viewModelLazy.clearErrors()
        }
    }

    /**
     * An empty list keeps the field's progress indicator showing. The click listener is replaced
     * on each emission, so the picker always receives the latest intervals and their recommended
     * subset as (interval, description) pairs.
     */
    private fun renderStateIntervals(stateIntervals: List<StateInterval>) {
        stateIntervalsAdapter.items = stateIntervals
        bindingLazy.remindMeInput.dontShowAsSingleValue = true
        bindingLazy.remindMeInput.setProgressVisibility(stateIntervals.isEmpty())
        bindingLazy.remindMeInput.setOnClickListener {
            val intent = GloveboxEventIntervalSelectionIntervalsActivity.createIntent(
                this,
                DashboardEventType.REG,
                null,
                vehicle,
                stateIntervals.map { Pair(it.interval(), it.intervalDescription()) },
                stateIntervals.filter(StateInterval::recommended)
                    .map { Pair(it.interval(), it.intervalDescription()) },
                true
            )
            intervalSelectionActivityContract.launch(intent)
        }
        // The listener returns true for every touch, so the spinner's own dropdown never opens;
        // only ACTION_UP is turned into a click that opens the picker.
        bindingLazy.remindMeInput.spinner?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                bindingLazy.remindMeInput.callOnClick()
            }
            return@setOnTouchListener true
        }
    }

    /**
     * A null vehicle closes the screen through the out-of-sync handler. A vehicle without a postal
     * code leaves the zip field as it is.
     */
    private fun renderVehicle(vehicle: Vehicle?) {
        if (vehicle == null) {
            ErrorHandler.showOutOfSyncAndExit(this)
            return
        }

        vehicle.postalCode()?.let {
            bindingLazy.autoCompleteZip.setText(it)
        }
    }

    /**
     * The state and interval checks record errors without returning early, so zip validation still
     * runs and all problems show at once. A null date blocks saving without any message here.
     */
    private fun saveRegistration() {
        var hasError = false
        val date = bindingLazy.dateInput.getDateValue(this)

        // A state is valid once the typed code names one of the listed states.
        if (bindingLazy.stateInput.getSelectedStateName().isEmpty()) {
            hasError = true
            bindingLazy.stateInput.error = resources.getString(R.string.msg_select_state)
        } else {
            bindingLazy.stateInput.error = null
        }

        // Valid when the adapter has items and a position of zero or more is selected; a picker
        // result that matched no interval leaves position -1, which fails this check.
        val isIntervalValid = !bindingLazy.remindMeInput.isAdapterEmpty() && (bindingLazy.remindMeInput.getSelectedItemPosition() >= 0)

        if (!isIntervalValid) {
            hasError = true
            bindingLazy.remindMeInput.setError(resources.getString(R.string.msg_no_remind_me_filled))
        } else {
            bindingLazy.remindMeInput.setError(null)
        }

        // Placed after the field checks, so a repeated tap still refreshes the field errors but
        // does not start a second validation coroutine.
        if (isSaving) return
        setSaving(true)
        lifecycleScope.launch {
            val zip = bindingLazy.autoCompleteZip.text.toString()
            val stateNamed = bindingLazy.stateInput.getSelectedStateName()
            when (viewModelLazy.isPostalCodeValid(this@AddRegistrationActivity, zip, stateNamed)) {
                ZipCodeValidation.INVALID_LENGTH -> ViewUtils.showError(bindingLazy.autoCompleteZip,resources.getText(R.string.msg_zip_length))
                ZipCodeValidation.INVALID_VALUE -> ViewUtils.showError(bindingLazy.autoCompleteZip, resources.getText(R.string.invalid_zip_postal_code))
                ZipCodeValidation.INVALID_NO_MATCH_WITH_STATE -> ViewUtils.showError(bindingLazy.autoCompleteZip, resources.getText(R.string.msg_zip_doesnt_match_with_state))
                ZipCodeValidation.VALID -> {
                    // Even when validation returns VALID, an empty suggestion list shows the same
                    // invalid-zip message as INVALID_VALUE.
                    if (isSuggestionsEmpty()) {
                        ViewUtils.showError(bindingLazy.autoCompleteZip, resources.getText(R.string.invalid_zip_postal_code))
                    } else if (date != null && !hasError) {
                        val stateCode = bindingLazy.stateInput.getSelectedStateCode()
                        // Blank notes are stored as null rather than as an empty string.
                        val notes = bindingLazy.notesCustomInput.trimmedNotes.let { if (it.isEmpty()) null else it }
                        val userRecordSource = UserRecordSource.createWithShopInfo(stateCode, zip)
                        // The non-null assertion on currentVehicle throws if the view model holds
                        // no vehicle; the creation time is the moment of saving.
                        val userRecord = FullUserRecord(
                            viewModelLazy.currentVehicle()!!.id(),
                            VehicleRecordType.registration,
                            date,
                            userRecordSource,
                            notes,
                            Calendar.getInstance().time,
                            true,
                        )
                        // Reaching here means hasError is false, so the selected position is at
                        // least zero and getItem has a valid index.
                        viewModelLazy.saveRegistrationRecord(userRecord, stateIntervalsAdapter.getItem(bindingLazy.remindMeInput.getSelectedItemPosition()).interval())
                        // Launched in the account manager's scope rather than lifecycleScope,
                        // which is cancelled when the activity is destroyed after the finish
                        // below.
                        dranoniaAccountManager.coroutineScope.launch {
                            vehicleViewModel.updateRemoteVehicle(vehicle.id(), RemoteUpdateVehicleData(postalCode = zip))
                        }

                        lifecycleScope.launch {
                            EventEmitter.emit(UpdatePostalCodeEvent(zip))
                        }
                        carCareTrackingHelper.trackEvent(applicationContext, "add_registration_complete")
                        ViewUtils.hideKeyboardForActivity(this@AddRegistrationActivity)
                        finish()
                    }
                }
            }
            // Runs after every outcome, including the saving path that has already called finish.
            setSaving(false)
        }
    }

    /**
     * Makes the reminder field visible with its progress showing before the fetch; the intervals
     * arrive later through stateIntervalsStream.
     */
    private fun loadStateIntervals(stateCode: String) {
        bindingLazy.remindMeInput.setProgressVisibility(true)
        bindingLazy.remindMeInput.visibility = View.VISIBLE
        viewModelLazy.fetchStateIntervals(stateCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingLazy.root)

        previousTrackingPage = intent.getStringExtra("previous_track_state")!!
        viewModelLazy.init(vehicle)

        bindingLazy.carfoxProgressBar.setContent {
            CarfoxCircularProgress(Modifier, isSaving)
        }

        stateIntervalsAdapter = StateIntervalAdapter()
        bindingLazy.remindMeInput.setAdapter(stateIntervalsAdapter)

        // The asterisk in the label is drawn in the alert color to mark the field as required.
        val remindMeLabel = getString(R.string.hint_remind_me_mandatory);
        bindingLazy.remindMeInput.setFloatingLabel(remindMeLabel.highlightText("*",
            ResourcesCompat.getColor(
                resources, R.color.alert, theme
            ), false))

        // The reminder field stays hidden on a fresh start, or when no state code is known, until
        // loadStateIntervals shows it.
        if (savedInstanceState == null || viewModelLazy.currentStateCode() == null) {
            bindingLazy.remindMeInput.visibility = View.INVISIBLE
        }
        disposables.add(
            viewModelLazy.vehicleStream()
                .doOnNext {
                    Timber.d("renderVehicle: $it")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::renderVehicle, { Timber.e(it, "onCreate: error before rendering vehicle") }
                )
        )
        disposables.add(
            viewModelLazy.stateIntervalsStream()
                .doOnNext {
                    Timber.d("renderStateIntervals: $it")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::renderStateIntervals, { Timber.e(it, "onCreate: error before rendering stateIntervals") }
                )
        )

        disposables.add(
            viewModelLazy.requestsStatusModelStream()
                .doOnNext {
                    Timber.d("renderRequestsStatusUiModel: $it")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::showRequestsError, { Timber.e(it, "onCreate: error before rendering requests status ui model") }
                )
        )

        bindingLazy.stateInput.setStateSelectionListener {
            loadStateIntervals(it)
        }

        bindingLazy.nextBtn.setOnClickListener {
            saveRegistration()
        }

        bindingLazy.autoCompleteZip.setOnEditorActionListener { _, actionId, event ->
            return@setOnEditorActionListener ViewUtils.isDoneAction(actionId, event)
        }

        intervalSelectionActivityContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled picker leaves the current selection as it was.
            if (it.resultCode != RESULT_OK) return@registerForActivityResult
            val intervalPos = it?.data?.extras?.getInt("extra_result_interval")
            Timber.d("Selected interval position = $intervalPos")
            val selectionList = stateIntervalsAdapter.items
            // The result extra is matched against each interval's count, not used as an index. An
            // unknown count gives null here, and indexOf(null) then passes -1 to setSelection.
            val selectItem = intervalPos?.let { selectionList.firstOrNull { item: StateInterval? -> item?.interval() == intervalPos } }
            bindingLazy.remindMeInput.setSelection(selectionList.indexOf(selectItem))
        }

        // With nothing unsaved, the callback logs the close, disables itself and dispatches back
        // again so the default handling finishes the activity. Otherwise the discard dialog
        // decides.
        onBackPressedDispatcher.addCallback(this) {
            if (hasNoUnsavedChanges()) {
                carCareTrackingHelper.trackEvent(this@AddRegistrationActivity, "add_registration_close")
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setupActionBar()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Up hides the keyboard first and returns true even when the discard dialog is shown, so the
     * default Up navigation never runs.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                ViewUtils.hideKeyboardForActivity(this)
                if (hasNoUnsavedChanges()) {
                    carCareTrackingHelper.trackEvent(applicationContext, "add_registration_close")
                    finish()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Views restore their state before onPostCreate, so the restored state code can be read here,
     * and the subscriptions from onCreate are already in place to receive the refetched intervals.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // reload intervals for the selected state when restoring
        val stateCode = bindingLazy.stateInput.getSelectedStateCode()
        if (savedInstanceState != null && !TextUtils.isEmpty(stateCode)) {
            loadStateIntervals(stateCode)
        }
    }

    /**
     * Called each time the activity becomes visible, so the page is tracked again after every
     * return from the picker or another screen.
     */
    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackState(
"Add Registration Page", "User Input", previousTrackingPage)
    }

}
