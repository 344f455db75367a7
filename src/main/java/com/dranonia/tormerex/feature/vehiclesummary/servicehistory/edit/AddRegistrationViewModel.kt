/*
 * Holds the state for adding a registration record: the vehicle, the chosen state code, the stored
 * state intervals and the status of the interval download. Each is kept in a BehaviorRelay, so a
 * new subscriber receives the latest value at once. init must run before vehicleStream or
 * saveRegistrationRecord has a vehicle to work with. fetchStateIntervals both moves the intervals
 * stream to the new state and starts the download job whose progress feeds
 * requestsStatusModelStream. Postal codes are checked in steps, and the last step calls the
 * platform Geocoder on the IO dispatcher.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.birbit.android.jobqueue.JobManager
import com.dranonia.CarCareNetwork.api.voltron.common.ServiceProviderType
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.StateInterval
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.feature.common.uimodel.RequestsStatusUiModel
import com.dranonia.tormerex.feature.common.uimodel.ZipCodeValidation
import com.dranonia.tormerex.network.job.StateIntervalsJob
import com.dranonia.tormerex.network.job.VehicleRegistrationAddJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.util.Utils
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

/**
 * Registration renewal: the vehicle, the state's registration intervals (fetched by
 * [StateIntervalsJob]) and the save through [VehicleRegistrationAddJob].
 */
class AddRegistrationViewModel(
    private val jobManager: JobManager,
    private val databaseUtil: VehicleStore
) : ViewModel() {

    private val vehicleRelay = BehaviorRelay.create<Vehicle>()
    private val stateCodeRelay = BehaviorRelay.create<String>()
    private val requestsStatusRelay = BehaviorRelay.create<RequestsStatusUiModel>()

    /**
     * Keeps only the first vehicle, so a second call does not replace a vehicle already in the
     * relay.
     */
    fun init(vehicle: Vehicle) {
        if (!vehicleRelay.hasValue()) vehicleRelay.accept(vehicle)
    }

    fun currentVehicle(): Vehicle? = vehicleRelay.value

    fun currentStateCode(): String? = stateCodeRelay.value

    /**
     * switchMap drops the database watch for any previous vehicle. startWith emits the given
     * vehicle first, so subscribers get a value before the database answers. Absent rows are
     * skipped rather than ending the stream.
     */
    fun vehicleStream(): Observable<Vehicle> = vehicleRelay.switchMap { vehicle ->
        databaseUtil.observeVehicle(vehicle.id())
            .filter { it.isPresent }
            .map { it.get() }
            .startWith(vehicle)
    }

    /**
     * distinctUntilChanged stops a repeated fetch for the same state from restarting the database
     * query. The job in fetchStateIntervals still runs on every call.
     */
    fun stateIntervalsStream(): Observable<List<StateInterval>> =
        stateCodeRelay.distinctUntilChanged().switchMap { databaseUtil.getStateIntervals(it) }

    fun requestsStatusModelStream(): Observable<RequestsStatusUiModel> = requestsStatusRelay

    /**
     * Resets the status to not running, no error and IDLE progress.
     */
    fun clearErrors() {
        requestsStatusRelay.accept(RequestsStatusUiModel(false, null, JobStatus.JobProgress.IDLE))
    }

    fun fetchStateIntervals(stateCode: String) {
        stateCodeRelay.accept(stateCode)
        // The subscription is stored in compositeDisposable rather than returned to the caller.
        // Errors in the status stream are only logged.
        compositeDisposable.add(
            JobManagerOnSubscribe.create(jobManager, StateIntervalsJob(stateCode))
                .subscribeOn(Schedulers.io())
                .subscribe({ status ->
                    requestsStatusRelay.accept(RequestsStatusUiModel(status.isRunning, status.error, status.progress))
                }, { Timber.e(it) })
        )
    }

    /**
     * Stores the registration record locally, then queues the job that sends it with the reminder
     * interval (in days).
     */
    fun saveRegistrationRecord(record: FullUserRecord, intervalDays: Int) {
        // Returns without storing or queuing anything when init has not set a vehicle.
        val vehicle = currentVehicle() ?: return
        val localId = databaseUtil.insertUserRecord(vehicle.id(), record, intervalDays)
        // Replaces the record's user record with the stored row before the record is handed to the
        // job. If the lookup finds nothing, the job receives the record as it was passed in.
        databaseUtil.getRecordById(localId)?.let { record.userRecord = it }
        jobManager.addJobInBackground(
            VehicleRegistrationAddJob(
                vehicle.id(),
                vehicle.metric(),
                record,
                intervalDays,
                DashboardEventType.REG,
                serviceProviderType = ServiceProviderType.UNKNOWN
            )
        )
    }

    /**
     * Shortest check first: length, then format, then a geocoder look-up whose state must be the
     * chosen one.
     */
    suspend fun isPostalCodeValid(context: Context, zip: String, stateName: String?): ZipCodeValidation {
        // Example: "9021" fails on length alone. A five-digit code that Utils.validateZipCode
        // rejects, or one the geocoder cannot place, returns INVALID_VALUE.
        if (zip.length < 5) return ZipCodeValidation.INVALID_LENGTH
        if (Utils.validateZipCode(zip, context) != null) return ZipCodeValidation.INVALID_VALUE
        val address = findAddress(context, zip) ?: return ZipCodeValidation.INVALID_VALUE
        // A null state name or a null adminArea skips the state check, so the code counts as
        // valid. The name comparison ignores case.
        if (stateName != null && address.adminArea != null && !address.adminArea.equals(stateName, ignoreCase = true)) {
            return ZipCodeValidation.INVALID_NO_MATCH_WITH_STATE
        }
        return ZipCodeValidation.VALID
    }

    private suspend fun findAddress(context: Context, zip: String): Address? = withContext(Dispatchers.IO) {
        // From API 33 the listener form is used and wrapped in suspendCoroutine, and an error
        // resumes with null. Older versions call the blocking form, where an IOException also
        // gives null. Either way, the caller sees the same result as for a code that cannot be
        // found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            suspendCoroutine { continuation ->
                Geocoder(context).getFromLocationName(zip, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) = continuation.resume(addresses.firstOrNull())
                    override fun onError(errorMessage: String?) = continuation.resume(null)
                })
            }
        } else {
            @Suppress("DEPRECATION")
            try { Geocoder(context).getFromLocationName(zip, 1)?.firstOrNull() } catch (e: IOException) { null }
        }
    }
}
