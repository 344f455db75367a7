/*
 * Keeps a record's date and odometer reading paired, so that setting one fills in the other from
 * the vehicle unless the user has already set that other value. Each value sits in its own relay
 * as a UserEditableValue, whose flag marks whether the user set it. initialize must run first: it
 * stores the vehicle that the derivation methods read, and it joins both relays into the UI model
 * stream. State goes to a Bundle and comes back from one, and a zero there means the value is
 * absent.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.withDayOfMonth
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import timber.log.Timber
import java.util.Date

open class DateMileageViewModel: ViewModel() {

    /**
     * This holds a value only after initialize has subscribed the combined stream that feeds
     * uiModelRelay.
     */
    val uiModel: DateMileageUiModel
        get() = uiModelRelay.value
    val uiModelObservable: Observable<DateMileageUiModel>
        get() = uiModelRelay.distinctUntilChanged().doOnNext { Timber.d("Emitting uiModel $it") }

    private val uiModelRelay = BehaviorRelay.create<DateMileageUiModel>()
    /**
     * Both relays start with defaults that are not user-modified, so combineLatest emits at once
     * and either value can still be derived from the other.
     */
    val dateRelay = BehaviorRelay.createDefault(UserEditableValue(Optional.empty<Date>(), false))
    val odometerRelay = BehaviorRelay.createDefault(UserEditableValue(0, false))

    lateinit var vehicle: Vehicle
    var modelYear = 0

    fun isVehicleValid(): Boolean = vehicle.isValid()

    fun setDateFromYearMonth(year: Int, month: Int) {
        val date = Utils.startOfMonth(year, month, modelYear)
        dateRelay.accept(UserEditableValue(Optional.of(date), true))
        syncOdometerFromDate(date)
    }

    fun setOdometer(odometerValue: Int) {
        // A zero reading is ignored, which matches restoreState treating a saved zero as absent.
        if (odometerValue == 0) {
            return
        }
        odometerRelay.accept(UserEditableValue(odometerValue, true))
        // The date is derived only while the user hasn't set it. For example, entering 50000 fills
        // the date from vehicle.dateForOdometer(50000, modelYear) and keeps it marked not
        // user-modified, so later odometer edits can replace it again.
        val (_, dateUserModified) = dateRelay.value
        if (!dateUserModified) {
            val date: Date? = vehicle.dateForOdometer(odometerValue, modelYear)
            // A null result leaves the current date unchanged.
            date?.let { dateRelay.accept(UserEditableValue(Optional.of(it), false)) }
        }
    }

    fun addDays(day: Int) {
        val dateValue = dateRelay.value.value
        val date: Date? = dateValue.orNull()
        // With no date yet, there is no day of month to change.
        if (date == null) {
            return
        }
        val updatedDate = date.withDayOfMonth(day)
        dateRelay.accept(UserEditableValue(Optional.of(updatedDate), true))
        syncOdometerFromDate(updatedDate)
    }

    /**
     * This mirrors setOdometer. A derived odometer value replaces the current one only if the user
     * hasn't typed one, and it stays marked not user-modified.
     */
    fun syncOdometerFromDate(date: Date) {
        val odometerUserModified = odometerRelay.value.userModified
        if (!odometerUserModified) {
            val odometerValue = vehicle.odometerForDate(date)
            odometerRelay.accept(UserEditableValue(odometerValue, false))
        }
    }

    fun initialize(
            vehicle: Vehicle,
            savedInstanceState: Bundle?
    ) {
        // Set before anything else, because the setters and syncOdometerFromDate dereference this
        // lateinit field.
        this.vehicle = vehicle

        compositeDisposable.add(Observable.combineLatest(
                dateRelay,
                odometerRelay
        ) { date, odometer -> combineUiModel(date, odometer) }
                .subscribe(
                        { uiModelRelay.accept(it) },
                        { Timber.e(it) }
                ))
        // Restored values replace the relay defaults, and combineLatest then republishes them to
        // uiModelRelay.
        restoreState(savedInstanceState)
    }

    open fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(BUNDLE_ODOMETER, odometerRelay.value.value)
        outState.putBoolean(BUNDLE_ODOMETER_USER_MODIFIED, odometerRelay.value.userModified)
        // The date keys are written only when a date exists, so restoreState reads the missing
        // millis as 0 and skips the date.
        val date = dateRelay.value.value.orNull()
        date?.let {
            outState.putLong(BUNDLE_RECORD_DATE_MILLIS, it.time)
            outState.putBoolean(BUNDLE_RECORD_DATE_USER_MODIFIED, dateRelay.value.userModified)
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            val odometer = it.getInt(BUNDLE_ODOMETER)
            val odometerUserModified = it.getBoolean(BUNDLE_ODOMETER_USER_MODIFIED)
            // A zero odometer counts as never saved, so the relay keeps its current value.
            if (odometer != 0) {
                odometerRelay.accept(UserEditableValue(odometer, odometerUserModified))
            }
            val dateMillis = it.getLong(BUNDLE_RECORD_DATE_MILLIS)
            val dateUserModified = it.getBoolean(BUNDLE_RECORD_DATE_USER_MODIFIED)
            // Zero millis counts as no saved date.
            if (dateMillis != 0L) {
                dateRelay.accept(UserEditableValue(Optional.of(Date(dateMillis)), dateUserModified))
            }
        }
    }

    /**
     * A missing date becomes null in the UI model.
     */
    private fun combineUiModel(dateValue: UserEditableValue<Optional<Date>>, odometerValue: UserEditableValue<Int>): DateMileageUiModel {
        return DateMileageUiModel(dateValue.value.orNull(), odometerValue.value)
    }

    companion object {
        private const val BUNDLE_ODOMETER = "bundle_odometer"
        private const val BUNDLE_ODOMETER_USER_MODIFIED = "bundle_odometer_user_modified"
        private const val BUNDLE_RECORD_DATE_MILLIS = "bundle_record_date_millis"
        private const val BUNDLE_RECORD_DATE_USER_MODIFIED = "bundle_record_date_user_modified"
    }
}
