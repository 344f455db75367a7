/*
 * Gathers the approximate month and mileage of a vehicle's last dashboard event, such as an oil
 * change or tire rotation, so that a record can be created for it. The vehicle and event come from
 * extras written by Launcher and seed the view model, which also restores saved state. The view
 * model's stream of QuickAddUiModel values fills the date, day and mileage fields. Picker choices
 * and typed mileage go back into the view model. Either save path tracks an analytics event, asks
 * the view model to create a record, then closes the screen after a short progress dialog.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityQuickAddRecordBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.sidemenu.feedback.views.EditTextWatcher
import com.dranonia.tormerex.feature.util.ViewUtils
import com.jakewharton.rxbinding3.view.touches
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class QuickAddRecordActivity : BaseUserActivity(), BaseActivity.ActivityListener {

    private val binding by lazy { ActivityQuickAddRecordBinding.inflate(layoutInflater) }

    /**
     * Holds every Rx subscription made in onCreate; onDestroy clears it so touch and model streams
     * stop calling into a destroyed activity.
     */
    private val disposables = CompositeDisposable()
    private lateinit var vehicle: Vehicle
    private lateinit var viewModel: QuickAddEventRecordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Both extras are read with !!, so starting this screen without the keys that createIntent
        // writes throws here.
        vehicle = intent.getParcelableExtra("vehicle")!!
        val event = intent.getParcelableExtra<DashboardEvent>("extra_main_event")!!

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(QuickAddEventRecordViewModel::class.java)
        // Passing savedInstanceState lets the view model read back what saveState wrote into the
        // bundle before recreation.
        viewModel.init(vehicle,event, savedInstanceState)

        binding.quickAddQuestion.text =
            getString(
                R.string.last_event_question,
                event.getTypeLabel(this).lowercase()
            )
        binding.quickAddInfo.text =
            getString(R.string.add_event_record_info, event.getTypeLabel(this).lowercase())

        binding.forgotButton.text =
            getString(
                R.string.forgot_last_event_button,
                event.getTypeLabel(this).lowercase()
            )

        binding.forgotButton.setOnClickListener { onForgotLastEvent() }
        binding.continueButton.setOnClickListener { saveRecord() }

        // doOnNext comes before observeOn, so renderUiModel only logs, on whatever thread the
        // stream emits on; bindUiModel, which touches views, runs on the main thread. An error
        // ends the subscription and is only logged.
        disposables.add(
            viewModel.observeUiModel()
                .doOnNext { uiModel -> renderUiModel(uiModel) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uiModel -> bindUiModel(uiModel) }, { error -> renderError(error) })
        )

        // The pickers open when the touch is released
        disposables.add(
            binding.approxDateMileage.approxDateInputLayout.dateEditText.touches().filter { mileageTouchUp(it) }
                .subscribe({ showDatePicker(true) }, { touchError(it) })
        )

        // The exact-day field uses the same release-only filter but opens the DAY picker rather
        // than the month/year one.
        disposables.add(
            binding.approxDateMileage.exactDayInputLayout.dateEditText.touches().filter { dayTouchUp(it) }
                .subscribe({ showDatePicker(false) }, { dayPickerError(it) })
        )

        // Returning true consumes the keyboard action; returning false leaves it to default
        // handling.
        binding.approxDateMileage.approxMileageValue.setOnEditorActionListener { _, actionId, keyEvent ->
            shouldSubmitMileage(
                actionId,
                keyEvent
            )
        }

        binding.approxDateMileage.approxMileageValue.addTextChangedListener(
            EditTextWatcher(
                binding.approxDateMileage.approxMileageValue
            )
        )

        // Back presses go through the same discard check as the toolbar home button.
        onBackPressedDispatcher.addCallback(this) {
            confirmDiscard()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setCloseNavigationIcon()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            confirmDiscard()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        var action: String? = null
        // action stays null for event types other than oil and tire rotation, and the
        // dashboard-strength attribute is sent only for oil.
        if(viewModel.dashboardEvent.type() == DashboardEventType.OIL){
            action = "Oil Change | No Data"
        } else if (viewModel.dashboardEvent.type().isTireRotation){
            action = "Tire Rotation | No Data"
        }
        carCareTrackingHelper.trackState(action, "Dashboard", "Dashboard", if (viewModel.dashboardEvent.type() == DashboardEventType.OIL) hashMapOf("dashboardstrength" to vehicle.dashboardStrength()) else null)
    }

    private fun renderUiModel(uiModel: QuickAddUiModel) {
        Timber.d("renderUiModel: $uiModel")
    }

    /**
     * Only ACTION_UP passes the filter, so one tap opens the picker once rather than on press and
     * again on each move.
     */
    fun dayTouchUp(motionEvent: MotionEvent): Boolean {
        return motionEvent.action == MotionEvent.ACTION_UP
    }

    fun mileageTouchUp(motionEvent: MotionEvent): Boolean {
        return motionEvent.action == MotionEvent.ACTION_UP
    }

    private fun renderError(e: Throwable) {
        Timber.e(e, "Error rendering ui uiModel")
    }

    private fun touchError(e: Throwable) {
        Timber.Forest.e(e)
    }

    private fun dayPickerError(e: Throwable) {
        Timber.Forest.e(e)
    }

    /**
     * Hides the keyboard first. If a date string or non-blank mileage has been entered, a confirm
     * dialog appears and only its positive action finishes. With both fields empty the screen
     * closes at once.
     */
    fun confirmDiscard() {
        ViewUtils.hideKeyboardForActivity(this)
        if (binding.approxDateMileage.approxDateInputLayout.dateString.isNotEmpty()
            || !binding.approxDateMileage.approxMileageValue.text.isNullOrBlank()
        ) {
            ConfirmDialog.newInstance(R.string.label_discard_changes)
                .setPositiveAction { finish() }
                .addTo(this)
        } else {
            finish()
        }
    }

    /**
     * Creates a record for the previous interval without reading or validating the form fields,
     * then shows progress and closes.
     */
    fun onForgotLastEvent() {
        var category: String? = null
        var action: String? = null
        if(viewModel.dashboardEvent.type() == DashboardEventType.OIL){
            category = "NoAlertOC"
            action = "Oil Change | No Data"
        } else if (viewModel.dashboardEvent.type().isTireRotation){
            category = "NoAlertTR"
            action = "Tire Rotation | No Data"
        }
        // For other event types category is null and action falls back to an empty string.
        carCareTrackingHelper.trackEvent(category, action ?: "", "Dashboard")
        viewModel.createRecordForPreviousInterval()
        showSavingProgress()
    }

    fun showDatePicker(yearMonthPicker: Boolean) {
        val uiModel = viewModel.uiModel
        // With no date chosen yet, the picker starts from 0L epoch milliseconds; it also receives
        // the view model's odometer.
        val date = if (uiModel.approxMonthYearDate != null) uiModel.approxMonthYearDate!!.time else 0L
        val pickerType =
            if (yearMonthPicker) DateDialogFragment.PickerType.MONTH_YEAR else DateDialogFragment.PickerType.DAY
        DateDialogFragment.newInstance(date, pickerType, viewModel.odometer)
            .setDateSelectedAction { year, month, day ->
                onDatePicked(
                    year,
                    month,
                    day
                )
            }
            .addTo(this)
    }

    /**
     * Clears any mileage error and moves focus to the parent layout, so the field loses focus and
     * the keyboard is hidden.
     */
    fun focusMileageInput() {
        ViewUtils.clearError(binding.approxDateMileage.approxMileageValue)
        binding.approxDateMileage.approxMileageValue.clearFocus()
        binding.approxDateMileage.parentLayout.requestFocus()
        ViewUtils.hideKeyboardForActivity(this)
    }

    /**
     * A non-null date sets the month field to the "MMMM yyyy" text and shows the exact-day field
     * with the day of month. A null date hides the day field.
     */
    fun bindUiModel(model: QuickAddUiModel) {
        val date = model.formatApproxDate()
        binding.approxDateMileage.approxDateInputLayout.setDate(date)
        if (date != null) {
            val day = model.getDayOfMonth().toString()
            binding.approxDateMileage.exactDayInputLayout.dateEditText.setText(day)
        }
        binding.approxDateMileage.exactDayInputLayout.visibility = if (date == null) View.GONE else View.VISIBLE
        // Mileage is written only when positive, so a model with odometer 0 leaves whatever the
        // user typed in the field.
        if (model.odometer > 0) {
            focusMileageInput()
            binding.approxDateMileage.approxMileageValue.setText(EntitiesUtils.formatOdometer(model.odometer))
        }
    }

    private fun onDatePicked(year: Int, month: Int, day: Int) {
        if (year != 0) {
            viewModel.shiftDateByDays(year)
        } else {
            viewModel.onDateSelected(day, month)
        }
    }

    /**
     * A blank field returns 0 without calling ViewUtils. Otherwise a positive result is pushed to
     * the view model and focus is cleared, so the next emitted model carries it.
     */
    fun validateMileage(): Int {
        if (binding.approxDateMileage.approxMileageValue.text.isNullOrBlank()) {
            return 0
        }
        if (binding.approxDateMileage.approxMileageValue.text.isNullOrBlank()) {
            return -1
        }
        val odoMeter = ViewUtils.validateMileage(
            binding.approxDateMileage.approxMileageValue,
            -1,
            viewModel.isVehicleAvailable
        )
        if (odoMeter > 0) {
            focusMileageInput()
            viewModel.onOdometerChanged(odoMeter)
        }
        return odoMeter
    }

    /**
     * Save depends on validateMileage running first, since that pushes the typed mileage into the
     * view model. The record is created only if the current model has both a date and an odometer
     * above 0; otherwise the tap does nothing visible.
     */
    fun saveRecord() {
        validateMileage()
        binding.approxDateMileage.approxDateInputLayout.getDateValueWithFormat(this, QuickAddUiModel.getFormatter())
        val uiModel: QuickAddUiModel = viewModel.uiModel
        if (uiModel.approxMonthYearDate != null && uiModel.odometer > 0) {
            var category: String? = null
            var action: String? = null
            if(viewModel.dashboardEvent.type() == DashboardEventType.OIL){
                category = "YesAlertOC"
                action = "Oil Change | No Data"
            } else if (viewModel.dashboardEvent.type().isTireRotation){
                category = "YesAlertTR"
                action = "Tire Rotation | No Data"
            }
            carCareTrackingHelper.trackEvent(category, action ?: "", "Dashboard")
            viewModel.createDefaultRecord()
            showSavingProgress()
        }
    }

    private fun showSavingProgress() {
        showProgressDialog(com.dranonia.tormerex.R.string.msg_progress_requesting)
        // The screen finishes 1000 ms after the dialog appears, posted on the mileage view;
        // nothing here waits for the view model's create call.
        binding.approxDateMileage.approxMileageValue.postDelayed({ finish() }, 1000)
    }

    private fun shouldSubmitMileage(actionId: Int, event: KeyEvent?) : Boolean {
        // Because of &&, validateMileage runs only for done actions.
        return ViewUtils.isDoneAction(actionId, event) && validateMileage() < 0
    }

    /**
     * The extra keys must match those read in onCreate. Casting vehicle to Parcelable selects the
     * Parcelable putExtra overload.
     */
    companion object Launcher {
        fun createIntent(context: Context?, vehicle: Vehicle, event: DashboardEvent): Intent {
            val i = Intent(context, QuickAddRecordActivity::class.java)
            i.putExtra("vehicle", vehicle as Parcelable)
            i.putExtra("extra_main_event", event)
            return i
        }
    }
}
