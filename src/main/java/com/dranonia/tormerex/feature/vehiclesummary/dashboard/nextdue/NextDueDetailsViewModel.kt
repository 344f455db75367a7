/*
 * Builds a single stream of UI models for the next-due details screen by combining six relays:
 * vehicle, event, intervals, service shop, job status and error. initialize must run before
 * observeUiModels or currentVehicle, because it creates the vehicle and event relays and the
 * combined observable; any later call returns early. Local database observers push their results
 * into the relays on the main thread. refresh re-emits the vehicle with a flag set, so a
 * background details job starts, and its statuses and errors feed the same combination. The
 * combined stream replays its latest model and is shared while it has subscribers.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.network.job.VehicleDetailsJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function6
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class NextDueDetailsViewModel(
        private val jobManager: JobManager,
        private val rxDbHelper: VehicleStore) : ViewModel() {

    /**
     * Starts idle so combineLatest has a value before any job runs. Every status forwarded from a
     * details job replaces it.
     */
    private val jobStatusSubject = BehaviorRelay.createDefault(JobStatus.ofIdle())
    /**
     * Absent means there is no error to show. clearError resets it to this value, and publishError
     * fills it.
     */
    private val errorSubject = BehaviorRelay.createDefault(Optional.absent<Throwable>())
    /**
     * Starts absent so combineLatest can still emit for event types whose intervals are never
     * queried. buildUiModel reads absent as an empty list.
     */
    private val intervalsSubject = BehaviorRelay.createDefault(Optional.absent<List<DashboardEventInterval>>())
    /**
     * Has no default, so no UI model is emitted until initialize fills it, either from the shop
     * query or with absent.
     */
    private val serviceShopSubject = BehaviorRelay.create<Optional<ServiceShop>>()

    /**
     * Set only in initialize. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var uiModelObservable: Observable<NextDueDetailsUiModel>
    private lateinit var vehicleSubject: BehaviorRelay<Optional<Vehicle>>
    private lateinit var eventSubject: BehaviorRelay<Optional<DashboardEvent>>

    private var initialized = false
    /**
     * Set by refresh or initialize and cleared by forwardJobStatus. It lets exactly the next
     * vehicle emission through the job filter.
     */
    private var refreshOnNext = false
    /**
     * Null when the vehicle relay currently holds absent.
     */
    val currentVehicle
        get() = vehicleSubject.value?.orNull()

    /**
     * Emissions equal to the previous UI model are dropped before logging, so repeated identical
     * combinations reach subscribers once.
     */
    fun observeUiModels(): Observable<NextDueDetailsUiModel> =
            uiModelObservable.distinctUntilChanged()
                    .doOnNext { uiModel -> logUiModel(uiModel) }

    /**
     * Puts absent back into the error relay, so the next UI model carries no throwable.
     */
    fun clearError() = errorSubject.accept(Optional.absent())
    fun refresh() {
        refreshOnNext = true
        // Re-emits the current vehicle with the flag set so switchMap starts a details job.
        // Database updates also flow through vehicleSubject, but they are filtered out and leave
        // any running job untouched.
        vehicleSubject.accept(Optional.of(currentVehicle))
    }

    @SuppressLint("ThrowableNotAtBeginning")
    fun initialize(vehicle: Vehicle, dashboardEvent: DashboardEvent, refreshData: Boolean) {
        if (initialized) {
            return
        }

        initialized = true
        // When refreshData is true, the default vehicle emitted at subscription passes the filter
        // and starts a details job straight away.
        refreshOnNext = refreshData

        // Default values let combineLatest emit before the database queries answer.
        vehicleSubject = BehaviorRelay.createDefault(Optional.of(vehicle))
        eventSubject = BehaviorRelay.createDefault(Optional.of(dashboardEvent))

        // The filter lets through only emissions with the flag set. switchMap maps each one to job
        // statuses and disposes the previous status stream, and the statuses are delivered on the
        // main thread.
        compositeDisposable.add(vehicleSubject
                .filter { refreshOnNext }
                .switchMap { forwardJobStatus(this, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { publishJobStatus(it) }, { forwardError(this, it) }
                )
        )

        // loading vehicle from local db
        compositeDisposable.add(rxDbHelper.observeVehicle(vehicle.id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ publishVehicle(this, it) }, { logVehicleError(it) })
        )

        // loading dashboard event from local db
        compositeDisposable.add(rxDbHelper.observeDashboardEvent(vehicle.id(), dashboardEvent.type())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ publishEvent(this, it) }, { logEventError(it) })
        )

        // loading dashboard event intervals
        if (!dashboardEvent.type().isWithMilesAndMonths) {
            // Intervals are queried only for event types without isWithMilesAndMonths. Otherwise
            // intervalsSubject keeps its absent default and the multiple-intervals flag stays
            // false.
            compositeDisposable.add(rxDbHelper.observeDashboardEventIntervals(vehicle.id(), dashboardEvent.type(), false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ publishIntervals(this, it) }, { logIntervalsError(it) })
            )
        }

        // Both branches give serviceShopSubject a value, which combineLatest needs before it can
        // emit.
        if (dashboardEvent.type().isWithServiceType) {
            compositeDisposable.add(rxDbHelper.observeFavoriteOrRecentShop(vehicle.id())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ publishServiceShop(this, it) }, { logServiceShopError(it) })
            )
        } else {
            serviceShopSubject.accept(Optional.absent())
        }

        // combineLatest emits only after all six sources have a value. Since the other five start
        // with defaults, the first model is released by serviceShopSubject. replay(1).refCount()
        // hands the latest model to new subscribers while the upstream stays subscribed.
        uiModelObservable = Observable.combineLatest(
                vehicleSubject,
                eventSubject,
                intervalsSubject,
                serviceShopSubject,
                jobStatusSubject,
                errorSubject,
                Function6 { vehicleOptional: Optional<Vehicle>,
                            eventOptional: Optional<DashboardEvent>,
                            intervalsOptional: Optional<List<DashboardEventInterval>>,
                            serviceShopOptional: Optional<ServiceShop>,
                            lastJobStatus: JobStatus,
                            error: Optional<Throwable> ->
                    buildUiModel(vehicleOptional, eventOptional, intervalsOptional, serviceShopOptional, lastJobStatus, error)
                }).replay(1).refCount()
    }

    /**
     * The details job for the vehicle id is wrapped through JobManagerOnSubscribe, so it is handed
     * over only when the observable is subscribed.
     */
    private fun loadVehicleDetails(vehicle: Vehicle): Observable<JobStatus> {
        return Observable.create(JobManagerOnSubscribe(jobManager, VehicleDetailsJob(vehicle.id())))
    }

    private fun publishError(throwable: Throwable) {
        Timber.d("publishError(): ${throwable.javaClass.simpleName}")
        errorSubject.accept(Optional.of(throwable))
    }

    /**
     * A status that carries an error fills the error relay first and then replaces the stored
     * status, so the UI model sees both.
     */
    private fun publishJobStatus(status: JobStatus) {
        Timber.d("publishJobStatus(): $status")
        if (status.hasError()) {
            publishError(status.error)
        }
        jobStatusSubject.accept(status)
    }

    companion object {

        /**
         * Error handler of the refresh chain, which routes the throwable into the error relay.
         */
        private fun forwardError(model: NextDueDetailsViewModel, e: Throwable) {
            model.publishError(e)
        }

        /**
         * The flag is consumed by the first emission after it is set, so one refresh starts at
         * most one job. switchMap disposes the previous status stream on every new refresh
         * emission. get() requires a present vehicle.
         */
        private fun forwardJobStatus(model: NextDueDetailsViewModel, vehicleOpt: Optional<Vehicle>): ObservableSource<JobStatus> {
            return if (model.refreshOnNext) {
                model.refreshOnNext = false
                val vehicle = vehicleOpt.get()
                Timber.d("doOnNext(): refreshData for vehicleId=${vehicle.id()}")
                // subscribeOn(io) keeps the job's subscription off the main thread.
                model.loadVehicleDetails(vehicle).subscribeOn(Schedulers.io())
            } else {
                Observable.just(JobStatus.ofIdle())
            }
        }

        @JvmStatic
        private fun logVehicleError(throwable: Throwable) {
            Timber.e(throwable)
        }

        private fun logEventError(throwable: Throwable) {
            Timber.e(throwable)
        }

        private fun logIntervalsError(throwable: Throwable) {
            Timber.e(throwable)
        }

        private fun logServiceShopError(throwable: Throwable) {
            Timber.e(throwable)
        }

        private fun logUiModel(uiModel: NextDueDetailsUiModel) {
            Timber.d("Emitting uiModel $uiModel")
        }

        /**
         * Database emissions share this relay with refresh. The job filter drops them unless the
         * flag is set, and an absent vehicle makes currentVehicle null.
         */
        private fun publishVehicle(model: NextDueDetailsViewModel, vehicle: Optional<Vehicle>) {
            model.vehicleSubject.accept(vehicle)
        }

        private fun publishEvent(model: NextDueDetailsViewModel, event: Optional<DashboardEvent>) {
            model.eventSubject.accept(event)
        }

        /**
         * Every list is wrapped as present, including an empty one, so only its size matters
         * downstream.
         */
        private fun publishIntervals(model: NextDueDetailsViewModel, intervals: List<DashboardEventInterval>) {
            model.intervalsSubject.accept(Optional.of(intervals))
        }

        private fun publishServiceShop(model: NextDueDetailsViewModel, serviceShop: Optional<ServiceShop>) {
            model.serviceShopSubject.accept(serviceShop)
        }

        /**
         * Absent values become nulls, and absent intervals become an empty list. The fourth
         * argument is true only for two or more intervals: one interval or none gives false. The
         * loading flag comes from lastJobStatus.isRunning.
         */
        private fun buildUiModel(vehicleDb: Optional<Vehicle>, eventDb: Optional<DashboardEvent>,
                                 intervalsDb: Optional<List<DashboardEventInterval>>, nextDueServiceShop: Optional<ServiceShop>,
                                 lastJobStatus: JobStatus, throwableOptional: Optional<Throwable>): NextDueDetailsUiModel {

            val vehicleDbModel = vehicleDb.orNull()
            val eventDbModel = eventDb.orNull()
            val intervalsDbModel = intervalsDb.or(emptyList())
            val throwable = throwableOptional.orNull()

            Timber.d("combineLatest() params: \n\t lastJobStatus: $lastJobStatus \n\t Throwable: $throwable ")
            Timber.d("combineLatest() params: \n\t eventDb: $eventDbModel \n\t vehicleDb: $vehicleDbModel ")
            Timber.d("combineLatest() params: \n\t intervals: $intervalsDbModel")

            return NextDueDetailsUiModel(vehicleDbModel, eventDbModel, nextDueServiceShop.orNull(),
                    intervalsDbModel.size > 1,
                    lastJobStatus.isRunning,
                    throwableOptional.orNull())
        }
    }
}
