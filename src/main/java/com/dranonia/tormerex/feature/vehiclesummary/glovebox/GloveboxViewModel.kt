/*
 * Loads service-reminder intervals for one vehicle and event type from the local vehicle store,
 * and pushes interval changes through a job queue. loadIntervals reads the store once. It
 * publishes the recommended intervals as a StateFlow for observers and keeps every interval in
 * intervalList. updateInterval runs a VehicleDashboardEventIntervalUpdateJob off the main thread.
 * onIntervalUpdated then logs the result, and on success it records analytics and refetches the
 * vehicle.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.compositeDisposable
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.job.VehicleDashboardEventIntervalUpdateJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class GloveboxViewModel(
        application: TormeRexApplication,
        private val rxDbHelper: VehicleStore,
        private val jobManagerLazy: dagger.Lazy<JobManager>,
        private val carCareTrackingHelper: CarCareTrackingHelper,
        private val vehicleRepo: VehicleRepo
) : AndroidViewModel(application) {

    /**
     * Holds only recommended intervals as (interval, description) pairs, and stays empty until
     * loadIntervals receives its first emission.
     */
    private val _intervals = MutableStateFlow<List<Pair<Int, String>>>(emptyList())
    val intervals: StateFlow<List<Pair<Int, String>>> get() = _intervals

    /**
     * Keeps only the latest loadIntervals subscription, so a second call made before the first
     * emits replaces this reference.
     */
    private lateinit var disposable: Disposable

    /**
     * Holds every interval, enabled or not. Each loadIntervals call replaces its contents with
     * the latest set.
     */
    private val _intervalList = ArrayList<Pair<Int, String>>()
    val intervalList: List<Pair<Int, String>> get() = _intervalList

    /**
     * For example, if the store emits three intervals and two are recommended, intervals gets
     * those two pairs and intervalList gets all three; the false flag is passed unchanged to
     * observeDashboardEventIntervals.
     */
    fun loadIntervals(vehicleId: Long, eventType: DashboardEventType) {
        disposable = rxDbHelper.observeDashboardEventIntervals(vehicleId, eventType, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { intervals ->
                val enabledIntervals = intervals.filter { it.isRecommended() }
                val intervalList = enabledIntervals.map { it.interval() to it.intervalDescription() }
                _intervals.value = intervalList.toList()

                this._intervalList.clear()
                intervals.forEach {
                    this._intervalList.add(it.interval() to it.intervalDescription())
                }

                // Disposing after the first emission makes this a one-time read, so later changes
                // in the store are not seen.
                disposable.dispose()
            }
    }

    /**
     * The job receives the vehicle's id and metric flag, the event's type and current interval and
     * intervalMonth, then the chosen interval's number twice and its description; errors thrown by
     * the stream are only logged.
     */
    fun updateInterval(
        vehicle: Vehicle,
        event: DashboardEvent,
        interval: Pair<Int, String>
    ) {
        // Kept in compositeDisposable rather than a single field, so several updates can be in
        // flight at once.
        compositeDisposable.add(
            JobManagerOnSubscribe.create(
                jobManagerLazy.get(),
                VehicleDashboardEventIntervalUpdateJob(
                    vehicle.id(),
                    vehicle.metric(),
                    event.type(),
                    event.interval(),
                    event.intervalMonth(),
                    interval.first,
                    interval.first,
                    interval.second
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { jobStatus ->
                        onIntervalUpdated(jobStatus, interval.second, event.type(), vehicle.id())
                    }, { error ->
                        Timber.e(
                            error,
                            "There was an error while executing VehicleDashboardEventIntervalUpdateJob"
                        )
                    })
        )
    }

    /**
     * Errors carried in jobStatus are only logged and nothing reaches the UI; a successful run
     * sends GloveboxUpdate and then a RemindMeInterval event whose remindmeint parameter is built
     * from the interval description and the event type's tracking value.
     */
    fun onIntervalUpdated(
        jobStatus: JobStatus,
        intervalDescription: String,
        eventType: DashboardEventType,
        vehicleId: Long
    ) {
        if (jobStatus.hasError()) {
            Timber.e(
                jobStatus.error,
                "There was an error while executing VehicleDashboardEventIntervalUpdateJob",
            )
        } else {
            Timber.i("VehicleDashboardEventIntervalUpdateJob has finished")
            carCareTrackingHelper.trackEvent("GloveboxUpdate", "Glovebox", "Glovebox")
            carCareTrackingHelper.trackEvent(
                "RemindMeInterval", "Glovebox", "Glovebox", mapOf(
                    "remindmeint" to carCareTrackingHelper.createParam(
                        intervalDescription,
                        eventType.trackingValue
                    )
                )
            )

            // Runs on the account manager's coroutine scope instead of a ViewModel scope, so the
            // refetch is not tied to this ViewModel, and fetchVehicle's return value is not used
            // here.
            getApplication<TormeRexApplication>().dranoniaAccountManager.coroutineScope.launch {
                vehicleRepo.fetchVehicle(vehicleId)

            }
        }

    }
}
