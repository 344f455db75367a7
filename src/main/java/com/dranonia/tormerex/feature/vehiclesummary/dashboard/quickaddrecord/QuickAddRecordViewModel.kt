/*
 * Holds the date and odometer inputs of a quick-add record form and keeps them in step: when the
 * user sets one, the other is derived from the vehicle unless the user has already set that one
 * too. Each input lives in a BehaviorRelay as an InputField whose flag marks a user edit, and the
 * flags decide which side may be overwritten. initialize must run first. It stores the vehicle and
 * combines both relays into QuickAddUiModel values pushed to uiModelRelay, which observeUiModel
 * exposes. saveState and restoreState carry the values and flags across recreation through a
 * Bundle.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.util.withDayOfMonth
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import timber.log.Timber
import java.util.Calendar
import java.util.Date

open class QuickAddRecordViewModel: ViewModel() {

    /**
     * Has no initial value, so uiModel throws until initialize subscribes the combined relays.
     * Those emit at once because both input relays start with defaults.
     */
    private val uiModelRelay = BehaviorRelay.create<QuickAddUiModel>()
    /**
     * Starts absent and not user-modified, so the first derived date may replace it.
     */
    val dateRelay = BehaviorRelay.createDefault(InputField(Optional.absent<Date>(), false))
    /**
     * 0 means no odometer entered: onOdometerChanged ignores it and restoreState skips it.
     */
    val odometerRelay = BehaviorRelay.createDefault(InputField(0, false))
    var odometer = 0

    lateinit var vehicle: Vehicle

    fun onOdometerChanged(odometerValue: Int) {
        if (odometerValue == 0) {
            return
        }
        // Marking the odometer as user-modified stops later date picks or shifts from overwriting
        // it in updateOdometerFromDate.
        odometerRelay.accept(InputField(odometerValue, true))
        // Derive the date from the entered odometer value unless the user picked a date
        if (!dateRelay.value!!.isWasUserModified) {
            // A null result leaves the date unchanged. A derived date keeps its flag false, so a
            // later odometer edit can replace it again.
            vehicle.calculateServiceDate(odometerValue, odometer)?.let {
                dateRelay.accept(InputField(Optional.of(it), false))
            }
        }
    }

    fun onDateSelected(year: Int, month: Int) {
        val date = buildServiceDate(year, month)
        // The picked date is flagged as user-modified, so onOdometerChanged no longer replaces it.
        // The odometer is then derived unless the user typed one.
        dateRelay.accept(InputField(Optional.of(date), true))
        updateOdometerFromDate(date)
    }

    val isVehicleAvailable: Boolean
        get() = vehicle.metric()

    /**
     * Derives the odometer value from the given date if this value was not modified by user
     */
    fun updateOdometerFromDate(date: Date) {
        if (odometerRelay.value!!.isWasUserModified) {
            return
        }
        val restoredOdometer = vehicle.calculateMilesRemaining(date)
        // The flag stays false so a later date pick or shift can recompute it.
        odometerRelay.accept(InputField(restoredOdometer, false))
    }

    val uiModel: QuickAddUiModel
        get() = uiModelRelay.value!!

    fun observeUiModel(): Observable<QuickAddUiModel> {
        // distinctUntilChanged drops a model equal to the previous one, so repeating the same
        // values does not reach observers twice. Each model that passes is logged.
        return uiModelRelay.distinctUntilChanged().logUiModel()
    }

    fun shiftDateByDays(daysCount: Int) {
        // Does nothing while no date is set, since there is nothing to adjust.
        val recordDate = dateRelay.value!!.input.orNull() ?: return
        val date = recordDate.withDayOfMonth(daysCount)
        // Flagged as user-modified, like a picked date.
        dateRelay.accept(InputField(Optional.of(date), true))
        updateOdometerFromDate(date)
    }

    fun initialize(vehicle: Vehicle, savedInstanceState: Bundle?) {
        // Must be set before any input callback, because vehicle is lateinit and those methods
        // read it.
        this.vehicle = vehicle
        // combineLatest emits on each change of either relay, building the model from the latest
        // date (null when absent) and odometer. Errors are only logged.
        compositeDisposable.add(Observable.combineLatest(dateRelay, odometerRelay) {
            dateInput: InputField<Optional<Date>>, odometerInput: InputField<Int> ->
            QuickAddUiModel(dateInput.input.orNull(), odometerInput.input)
        }
            .subscribe({ uiModel: QuickAddUiModel ->
                uiModelRelay.accept(uiModel)
            }, { error: Throwable -> Timber.e(error) }))
        // Restoring after subscribing lets restored values flow into the UI model. Restoring
        // derives nothing, so the saved pairs come back exactly.
        restoreState(savedInstanceState)
    }

    private fun restoreState(savedInstanceState: Bundle?) = savedInstanceState?.let {
        // Bundle getters return 0 or false for missing keys, so a zero value is read as nothing
        // saved.
        val odometer = it.getInt(BUNDLE_ODOMETER)
        val isOdometerWasModified = it.getBoolean(BUNDLE_ODOMETER_USER_MODIFIED)
        if (odometer != 0) {
            odometerRelay.accept(InputField(odometer, isOdometerWasModified))
        }
        val recordDateInMillis = it.getLong(BUNDLE_RECORD_DATE)
        val isDateWasModified = it.getBoolean(BUNDLE_RECORD_DATE_USER_MODIFIED)
        // saveState writes no date key when the date is absent, so this check skips it.
        if (recordDateInMillis != 0L) {
            dateRelay.accept(InputField(Optional.of(Date(recordDateInMillis)), isDateWasModified))
        }
    }

    open fun saveState(outState: Bundle) {
        // The odometer and its flag are always written, even when the odometer is 0.
        outState.putInt(BUNDLE_ODOMETER, odometerRelay.value!!.input)
        outState.putBoolean(BUNDLE_ODOMETER_USER_MODIFIED, odometerRelay.value!!.isWasUserModified)
        val currentDateInput = dateRelay.value!!.input.orNull()
        // Only a present date is saved, together with its flag.
        currentDateInput?.let { date ->
            outState.putLong(BUNDLE_RECORD_DATE, date.time)
            outState.putBoolean(BUNDLE_RECORD_DATE_USER_MODIFIED, dateRelay.value!!.isWasUserModified)
        }
    }

    /** The first day of the picked month; the day row refines it (shiftDateByDays). */
    private fun buildServiceDate(year: Int, month: Int): Date =
        Calendar.getInstance().apply {
            // clear() zeroes the time fields, so the result is midnight. The month uses Calendar
            // numbering, where 0 is January.
            clear()
            set(year, month, 1)
        }.time

    private fun Observable<QuickAddUiModel>.logUiModel(): Observable<QuickAddUiModel> {
        return doOnNext { Timber.i("Emitting uiModel $it") }
    }

    companion object {

        /**
         * These keys are shared by saveState and restoreState. Renaming one loses saved input.
         */
        private const val BUNDLE_ODOMETER = "bundle_odometer"
        private const val BUNDLE_ODOMETER_USER_MODIFIED = "bundle_odometer_user_modified"
        private const val BUNDLE_RECORD_DATE = "bundle_record_date_millis"
        private const val BUNDLE_RECORD_DATE_USER_MODIFIED = "bundle_record_date_user_modified"
    }
}
