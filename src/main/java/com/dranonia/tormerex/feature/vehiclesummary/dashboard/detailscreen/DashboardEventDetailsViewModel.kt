/*
 * Drives the detail screen for one dashboard event of a vehicle by watching the local database for
 * the vehicle, the event and its related intervals, service records, tire sets and service shop.
 * Each database result is pushed into a BehaviorRelay on the main thread, and combineLatest
 * rebuilds the UI model from the latest value of every relay. initialize must run before the
 * streams, the vehicle getter or the current item are used, because it creates the vehicle and
 * event relays and builds both output streams. A second stream turns network job statuses and
 * errors into a request-status model. Refreshes are queued through the vehicle relay.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compositeDisposable
import com.birbit.android.jobqueue.JobManager
import com.dranonia.CarCareNetwork.api.BeaconWebApi
import com.dranonia.CarCareNetwork.api.send.BadgeBeaconData
import com.dranonia.database.datamodel.MountedState
import com.dranonia.database.datamodel.TireSetRepository
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.DashboardEventInterval
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordBase
import com.dranonia.entities.common.FullTireSet
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.common.uimodel.RequestsStatusUiModel
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItem
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.DashboardEventStatus
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.TirePartition
import com.dranonia.tormerex.network.job.RepairJobDetailsJob
import com.dranonia.tormerex.network.job.VehicleDetailsJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.optimizely.experiments.CalendarReminderOilChangeExperiment
import com.dranonia.tormerex.optimizely.experiments.GeneralExperiment
import com.dranonia.tormerex.optimizely.variations.CalendarReminderOilChangeVariationTypes
import com.dranonia.tormerex.optimizely.variations.GeneralVariationTypes
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * State lives in relays that outlive any one subscriber. The UI reads the replayed streams rather
 * than pulling values, so a screen that resubscribes gets the latest model at once.
 */
class DashboardEventDetailsViewModel(
    private val jobManager: JobManager,
    private val rxDbHelper: VehicleStore,
    private val tireLocalDataSource: TireSetRepository,
    private val beaconWebApi: BeaconWebApi,
    private val vehicleDatabase: VehicleDatabase,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val costEstimateABTestExperiment: GeneralExperiment,
    private val calendarReminderOilChangeExperiment: CalendarReminderOilChangeExperiment
) : ViewModel() {

    /**
     * A one-time snapshot read while initialize runs. It is not updated when the database later
     * changes, unlike tireSetsSubject.
     */
    private var tireSets: List<TireSet>? = null

    /**
     * Both streams are assigned only in initialize. Reading either getter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiModelObservable: Observable<DashboardEventDetailsUiModel>
    private lateinit var requestsStatusModelObservable: Observable<RequestsStatusUiModel>

    /**
     * Created in initialize with default values, so they already hold a value when combineLatest
     * first subscribes.
     */
    private lateinit var vehicleSubject: BehaviorRelay<Optional<Vehicle>>
    private lateinit var eventSubject: BehaviorRelay<Optional<DashboardItem>>

    /**
     * This relay has no default value, so combineLatest emits nothing until it receives one.
     * initialize always fills it, either from the database or with an explicit absent value.
     */
    private val serviceShopSubject = BehaviorRelay.create<Optional<ServiceShop>>()
    /**
     * These relays default to absent so that event types which never subscribe to the matching
     * query still let the UI model emit.
     */
    private val intervalsSubject = BehaviorRelay.createDefault(Optional.absent<List<DashboardEventInterval>>())
    private val previousServicesSubject = BehaviorRelay.createDefault(Optional.absent<List<VehicleRecordBase>>())
    private val previousRecordsSubject = BehaviorRelay.createDefault(Optional.absent<List<VehicleRecord>>())

    /**
     * Starts idle and holds the last job status. Together with errorSubject it feeds
     * buildRequestsStatus.
     */
    private val jobStatusSubject = BehaviorRelay.createDefault(JobStatus.ofIdle())
    /**
     * Holds the latest error until clearError replaces it with absent, so the error keeps showing
     * across status updates.
     */
    private val errorSubject = BehaviorRelay.createDefault(Optional.absent<Throwable>())
    private val tireSetsSubject = BehaviorRelay.createDefault(Optional.absent<List<FullTireSet>>())

    /**
     * Makes initialize run only once, so that repeated calls, for example after a view is
     * recreated, do not add duplicate subscriptions.
     */
    private var initialized = false
    /**
     * Read and cleared by refreshVehicleData, so at most one network refresh runs per time the
     * flag is set.
     */
    private var refreshPending = false

    /**
     * The checks run in order and the first match wins. An event that is due later is GOOD even
     * when other flags are set. An event whose status text equals the due-now string, ignoring
     * case, is ACT_NOW even when it is also percent overdue. A missing item or main event gives
     * GOOD.
     */
    fun getDashboardEventStatus(context: Context, state: DashboardEventDetailsUiModel): DashboardEventStatus =
        state.dashboardItem?.mainEvent?.let { dashboardEvent ->
            when {
                dashboardEvent.isDueLater -> DashboardEventStatus.GOOD
                dashboardEvent.statusDisplay().equals(context.getString(R.string.status_display_due_now), true) -> DashboardEventStatus.ACT_NOW
                dashboardEvent.isPercentOverdue -> DashboardEventStatus.OVERDUE
                else -> DashboardEventStatus.GET_READY
            }
        } ?: DashboardEventStatus.GOOD

    /**
     * Read from the experiment on every access. No value is cached here.
     */
    val calendarReminderVariation: CalendarReminderOilChangeVariationTypes
        get() = calendarReminderOilChangeExperiment.variation

    val costEstimateVariation: GeneralVariationTypes
        get() = costEstimateABTestExperiment.variation

    /**
     * The fraud status is read from the account manager each time this property is read.
     */
    val isScamAccount get() = dranoniaAccountManager.dranoniaAccount.getFraudStatus().isScam

    /**
     * Built on first access only. It reads vehicle!!, so it must not be touched before initialize
     * has set the vehicle relay.
     */
    private val safetyEventLazy = lazy { createSafetyEventObservable() }

    val safetyEventObservable: Observable<Optional<DashboardEvent>>
        get() {
            // The same observable is returned every time, but each blockingFirst call on it
            // subscribes to the database query again.
            return safetyEventLazy.value
        }

    val serviceShopObservable: Observable<Optional<ServiceShop>>
        get() = serviceShopSubject.doOnNext {
            Timber.d("Emitting serviceShop $it")
        }

    val vehicle: Vehicle?
        get() = vehicleSubject.value?.orNull()

    val currentDashboardItem: DashboardItem?
        get() = eventSubject.value?.orNull()

    /**
     * distinctUntilChanged compares models with equals, so rebuilds that produce an equal model,
     * such as a repeated vehicle emission, do not reach the UI.
     */
    fun getUiModelObservable(): Observable<DashboardEventDetailsUiModel> {
        return uiModelObservable
            .distinctUntilChanged()
            .doOnNext { uiModel -> Timber.d("Emitting uiModel $uiModel") }
    }

    fun getRequestsStatusObservable(): Observable<RequestsStatusUiModel> {
        return requestsStatusModelObservable
            .distinctUntilChanged()
            .doOnNext { requestsStatusModel -> Timber.d("Emitting requestsStatusModel $requestsStatusModel") }
    }

    /**
     * refreshData only arms one network refresh. The vehicle relay's default value then triggers
     * it through concatMap as soon as the subscription below is made.
     */
    fun initialize(vehicle: Vehicle, dashboardItem: DashboardItem,
        refreshData: Boolean) {
        if (initialized) return
        initialized = true
        refreshPending = refreshData

        val mainEvent = dashboardItem.mainEvent
        val secondaryEvent = dashboardItem.secondaryEvent
        vehicleSubject = BehaviorRelay.createDefault(Optional.of(vehicle))
        eventSubject = BehaviorRelay.createDefault(Optional.of(DashboardItem(mainEvent, secondaryEvent)))

        // With concatMap, each new vehicle emission waits until the status stream of the previous
        // refresh completes, so a running job keeps reporting its status.
        compositeDisposable.add(vehicleSubject
            .concatMap { vehicleValue -> refreshVehicleData(vehicleValue) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::publishJobStatus, ::publishError))

        // Every later change to the stored vehicle passes through setVehicle into vehicleSubject.
        // That drives both a UI rebuild and a pass through refreshVehicleData, which returns idle
        // unless a refresh is pending.
        compositeDisposable.add(rxDbHelper.observeVehicle(vehicle.id()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ vehicleOpt ->
                setVehicle(vehicleOpt)
            }) { throwable ->
                logVehicleError(throwable)
            })

        // A tire rotation event also watches the TIR_WTY event. setDashboardItem then treats a
        // second result as the secondary event.
        val eventList = mutableListOf<DashboardEventType>().apply {
            add(mainEvent.type())
            if (mainEvent.type().isTireRotation) {
                add(DashboardEventType.TIR_WTY)
            }
        }

        compositeDisposable
            .add(rxDbHelper.observeDashboardEventsByTypes(vehicle.id(), eventList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ events -> setDashboardItem(events) }) { throwable ->
                    logDashboardItemsError(throwable)
                })

        // Intervals are queried only for types without miles and months. For the other types
        // intervalsSubject stays absent, so the intervals list is empty and hasMoreIntervals is
        // false.
        if (!mainEvent.type().isWithMilesAndMonths) {
            compositeDisposable
                .add(rxDbHelper.observeDashboardEventIntervals(vehicle.id(), mainEvent.type(), false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ intervals -> setIntervals(intervals) }) { throwable ->
                        logIntervalsError(throwable)
                    })
        }

        if (mainEvent.type().isWithOdometer) {
            compositeDisposable
                .add(rxDbHelper.observePreviousServices(vehicle.id(), mainEvent.type())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ prevService -> setPreviousServices(prevService) }) { throwable ->
                        logPreviousServicesError(throwable)
                    })

            compositeDisposable
                .add(rxDbHelper
                    .observeNonRecallRecords(vehicle.id(), ids = dashboardItem.mainEvent.history() ?: emptyList())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ prevRecords -> setPreviousRecords(prevRecords) }) { throwable ->
                        logPreviousRecordsError(throwable)
                    })
        }

        // && binds tighter than ||, so this reads as (odometer and tire rotation) or warranty.
        if (mainEvent.type().isWithOdometer && mainEvent.type().isTireRotation ||
            mainEvent.type().isWarranty) {
            compositeDisposable
                .add(tireLocalDataSource.getTireSetsWithRecords(vehicle.id(), MountedState.ANY)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ tireSets -> setTireSets(tireSets) }) { throwable ->
                        logTireSetsError(throwable)
                    })
        }

        if (mainEvent.type().isWithServiceType) {
            compositeDisposable
                .add(rxDbHelper.observeFavoriteOrRecentShop(vehicle.id())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ serviceShop ->
                        setServiceShop(serviceShop)
                    }) { throwable ->
                        logServiceShopError(throwable)
                    })
        } else {
            // Without this explicit absent value, combineLatest would never emit for event types
            // that have no service type, because serviceShopSubject has no default.
            serviceShopSubject.accept(Optional.absent<ServiceShop>())
        }

        uiModelObservable = Observable
            .combineLatest(
                vehicleSubject,
                eventSubject,
                intervalsSubject,
                previousServicesSubject,
                serviceShopSubject,
                tireSetsSubject,
                previousRecordsSubject,
                { vehicleDb, dashboardItemFromDb, intervalsDb, previousServicesDb, nextDueServiceShop, tireSetsOptional, allPrevRecordsOptional ->
                    buildUiModel(
                        vehicleDb, dashboardItemFromDb, intervalsDb,
                        previousServicesDb, nextDueServiceShop, tireSetsOptional,
                        allPrevRecordsOptional
                    )
                }
            )
            .replay(1)
            .refCount()

        requestsStatusModelObservable = Observable
            .combineLatest(
                jobStatusSubject,
                errorSubject
            ) { lastJobStatus, throwableOptional ->
                buildRequestsStatus(lastJobStatus, throwableOptional)
            }
            .replay(1)
            .refCount()

        // Blocks the calling thread until the tire query emits its first list.
        tireSets = tireLocalDataSource.getTireSetsForVehicle(vehicle.id()).blockingFirst()
    }

    private fun refreshVehicleData(vehicleValue: Optional<Vehicle>): ObservableSource<JobStatus> {

        // The flag is cleared before the job starts, so a second vehicle emission during the
        // refresh does not start another job.
        if (refreshPending) {
            refreshPending = false
            Timber.d("doOnNext(): refreshData for vehicleId=" + vehicleValue.get().id())
            return refreshVehicleDetails(vehicleValue.get())
                .subscribeOn(Schedulers.io())
        }

        // A single idle status completes at once, letting concatMap move on to the next vehicle
        // emission without delay.
        return Observable.just(JobStatus.ofIdle())
    }

    private fun createSafetyEventObservable(): Observable<Optional<DashboardEvent>> {
        return rxDbHelper
            .observeDashboardEvent(vehicle!!.id(), DashboardEventType.SAFETY)
    }

    private fun publishJobStatus(status: JobStatus) {
        Timber.d("publishJobStatus(): $status")
        // An error status is routed to errorSubject before the status itself is published, so both
        // combined streams see it.
        if (status.hasError()) {
            publishError(status.error)
        }
        jobStatusSubject.accept(status)
    }

    private fun publishError(throwable: Throwable) {
        Timber.d("publishError(): " + throwable.javaClass.simpleName)
        errorSubject.accept(Optional.of(throwable))
    }

    /*
       Actions
     */
    fun refreshVehicleDetails(vehicle: Vehicle): Observable<JobStatus> {
        // Built with Observable.create, so the job is handed to the job manager only when
        // subscribed. Each new subscription runs it again.
        return Observable.create(JobManagerOnSubscribe(jobManager, VehicleDetailsJob(vehicle.id())))
    }

    fun clearError() {
        errorSubject.accept(Optional.absent<Throwable>())
    }

    fun fetchRepairJobDetails(vehicle: Vehicle, repairJobId: Long): Observable<JobStatus> {
        // Blocks until the database emits the repair job. get() expects that the job exists for
        // this vehicle.
        val repairJobOptional = rxDbHelper.observeRepairJob(vehicle.id(), repairJobId).blockingFirst()
        return Observable.create(JobManagerOnSubscribe(jobManager,
            RepairJobDetailsJob(
                vehicleId = vehicle.id(),
                repairJobId = repairJobId,
                newPostalCode = vehicle.repairCostsPostalCode() ?: vehicle.postalCode().orEmpty(),
                oldPostalCode = vehicle.repairCostsPostalCode(),
                oldCosts = repairJobOptional.get().costs,
                forceFetch = false
            )
        ))
    }

    /*
       Data refresh callbacks
     */
    fun forceRefresh() {
        // The flag must be set before re-emitting, because the emission runs refreshVehicleData
        // through concatMap.
        refreshPending = true
        vehicleSubject.accept(Optional.of(vehicle))
    }

    /*
       Data update callbacks
     */
    private fun setVehicle(vehicle: Optional<Vehicle>) {
        vehicleSubject.accept(vehicle)
    }

    private fun logVehicleError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * A null or empty list keeps the current item. Otherwise the first event becomes the main
     * event, the second one, if present, becomes the secondary event, and any further events are
     * ignored.
     */
    private fun setDashboardItem(eventList: List<DashboardEvent>?) {
        if (null != eventList && eventList.isNotEmpty()) {
            val dashboardItem = eventSubject
            val mainEvent = eventList[0]
            var secondaryEvent: DashboardEvent? = null
            if (eventList.size > 1) {
                secondaryEvent = eventList[1]
            }
            val newDashboardItem = DashboardItem(mainEvent, secondaryEvent)
            dashboardItem.accept(Optional.of(newDashboardItem))
        }
    }

    private fun logDashboardItemsError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun setIntervals(intervalList: List<DashboardEventInterval>) {
        intervalsSubject.accept(Optional.of(intervalList))
    }

    private fun logIntervalsError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun setPreviousServices(recordsList: List<VehicleRecordBase>) {
        previousServicesSubject.accept(Optional.of(recordsList))
    }

    private fun logPreviousServicesError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun setPreviousRecords(recordsList: List<VehicleRecord>) {
        previousRecordsSubject.accept(Optional.of(recordsList))
    }

    private fun logPreviousRecordsError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun setTireSets(tireSets: List<FullTireSet>) {
        tireSetsSubject.accept(Optional.of(tireSets))
    }

    private fun logTireSetsError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun setServiceShop(serviceShop: Optional<ServiceShop>) {
        serviceShopSubject.accept(serviceShop)
    }

    private fun logServiceShopError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /*
       Combine builders
    */
    private fun buildUiModel(vehicleDb: Optional<Vehicle>, dashboardItemFromDb: Optional<DashboardItem>,
        intervalsDb: Optional<List<DashboardEventInterval>>, previousServicesDb: Optional<List<VehicleRecordBase>>,
        nextDueServiceShop: Optional<ServiceShop>, tireSetsOptional: Optional<List<FullTireSet>>,
        allPrevRecordsOptional: Optional<List<VehicleRecord>>): DashboardEventDetailsUiModel {

        // The relays are filled only with values wrapped by Optional.of. Absent lists are replaced
        // with empty lists so that the logging and sizes below work.
        val vehicleDbValue = vehicleDb.orNull()
        val itemDbValue = dashboardItemFromDb.orNull()
        val intervals = intervalsDb.or(emptyList())
        val previousRecords = previousServicesDb.or(emptyList())
        val tireSetsValue = tireSetsOptional.orNull()
        // Each previous service is unwrapped to its VehicleRecord for latestEvents. allEvents
        // instead comes from the separate non-recall record query.
        val previousRecords1 = mutableListOf<VehicleRecord>()
        previousRecords.forEach {
            previousRecords1.add(it.getVehicleRecord())
        }
        val allPrevRecords = allPrevRecordsOptional.or(emptyList())

        Timber.d("combineLatest() params: " +
            "\n\t eventDb: ${itemDbValue?.mainEvent} " +
            "\n\t vehicleDb: $vehicleDbValue ")

        Timber.d("combineLatest() params: " +
            "\n\t intervals: $intervals")

        Timber.d("combineLatest() params: " +
            "\n\t previous ${previousRecords.size} services: $previousRecords")

        Timber.d("combineLatest() params: " +
            "\n\t tire number: ${tireSetsValue?.size ?: 0}")

        // Tire data
        val tirePartition = TirePartition(tireSetsValue)
        val rotationTires = tirePartition.activeTires
        val warrantyTires = tirePartition.inactiveTires

        if (null != tireSetsValue) {
            isTireRotationDue(tirePartition)
        }

        // Both picks are the first matching set among the active sets only. If no set matches,
        // each pick is null.
        val frontTire = rotationTires.firstOrNull { it.tireSet.isMissingInfo() && it.tireSet.isMountedOnVehicle() }
        val rearTire = rotationTires.firstOrNull { it.tireSet.needsChecking() }

        // Safety data
        val safetyRecord = if (itemDbValue!!.mainEvent.type() == DashboardEventType.BRAKE &&
            safetyEventObservable.blockingFirst().isPresent()) {
            safetyEventObservable.blockingFirst().get().lastServiceRecord()
        } else {
            null
        }
        val safetyDate = safetyRecord?.date()
        val oilChangeDate = itemDbValue.mainEvent.lastServiceRecord()?.date()
        // Both dates must be present. Equal dates count as the safety record being the latest, so
        // equal dates still show the disclaimer.
        val isSafetyLatest = if (safetyDate != null && oilChangeDate != null) {
            safetyDate >= oilChangeDate
        } else {
            false
        }

        return DashboardEventDetailsUiModel(
            vehicle = vehicleDbValue,
            dashboardItem = itemDbValue,
            latestEvents = previousRecords1,
            allEvents = allPrevRecords,
            serviceShop = nextDueServiceShop.orNull(),
            mountedTireSets = rotationTires,
            unmountedTireSets = warrantyTires,
            missingInfoTireSet = frontTire,
            criticalTireSet = rearTire,
            hasMoreIntervals = intervals.size > 1,
            shouldShowBrakesDisclaimer = isSafetyLatest,
            isLoading = false
        )
    }

    private fun buildRequestsStatus(lastJobStatus: JobStatus,
        throwableOptional: Optional<Throwable>): RequestsStatusUiModel {
        Timber.d("combineLatest() params: " +
            "\n\t lastJobStatus: $lastJobStatus " +
            "\n\t Throwable: ${throwableOptional.orNull()} ")

        return RequestsStatusUiModel(
            showProgress = lastJobStatus.isRunning(),
            error = throwableOptional.orNull(),
            jobProgress = lastJobStatus.progress
        )
    }

    fun trackLifetimeBadgeShown(serviceShop: ServiceShop?) {
        // No beacon is sent unless the shop has the lifetime badge and a non-null comp code. A
        // null shop fails the first check.
        if (serviceShop?.lifetimeBadge() == true && serviceShop.compCode() != null) {
            viewModelScope.launch {
                val beaconData = BadgeBeaconData(serviceShop.compCode()!!)
                beaconWebApi
                    .sendBadgeImpressionBeacon("lifetimeDealer", beaconData)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        logBeaconCompleted(serviceShop)
                    }) { throwable: Throwable ->
                        logBeaconFailed(serviceShop, throwable)
                    }
            }
        }
    }

    // Resumes with the vehicle's oil change repair job as soon as the database emits it
    suspend fun getRepairJobId(vehicleId: Long): RepairJob {
        // The caller stays suspended until a matching job arrives. If none ever arrives, the call
        // stays suspended until the caller is cancelled.
        return suspendCancellableCoroutine<RepairJob> { continuation ->
            val job = viewModelScope.launch(Dispatchers.IO) {
                // The DAO flow re-emits the full job list on each database change, so every
                // emission is searched again.
                vehicleDatabase.getRepairJobDao().getRepairJobs(vehicleId).collect(object :
                    FlowCollector<List<RepairJob>> {
                    override suspend fun emit(value: List<RepairJob>) {
                        val repairJob = value.firstOrNull {
                            it.description().equals("Oil & Filter Change (Engine)", ignoreCase = true)
                        }
                        if (repairJob != null) {
                            Timber.d("JOB ID IS matched")
                            continuation.resume(repairJob)
                            // Cancels the launched coroutine, which ends the collect, so the
                            // continuation is never resumed twice.
                            cancel("job found")
                        }
                    }
                })
            }

            // Cancelling the caller also stops the database collection.
            continuation.invokeOnCancellation {
                job.cancel("No such job found")
            }
        }
    }

    /**
     * A partition without inactive sets, or whose first active set has exactly four tires, is
     * never due. An empty active list counts as zero tires and goes on to the grouping check.
     */
    fun isTireRotationDue(setsDetailed: TirePartition): Boolean {
        val activeSets = setsDetailed.activeTires
        val inactiveSets = setsDetailed.inactiveTires

        if (inactiveSets.isEmpty()) {
            return false
        }
        val setsCount = activeSets.firstOrNull()?.tireSet?.numberOfTires() ?: 0
        if (setsCount == 4) {
            return false
        } else {
            // All sets except the first active one are grouped by the vehicle record id of the
            // first set in that list, which is stored in count. Example: the first active set has
            // 2 tires, and the inactive sets are B with 2 tires and C with 2 tires on different
            // records. Only B matches, giving 2 tires, which is below 4, so rotation is due.
            val allSets = activeSets.drop(1) + inactiveSets
            val count = allSets.firstOrNull()?.vehicleRecord?.localOrRemoteId
            val result = allSets.filter { it.vehicleRecord.localOrRemoteId == count }
            // When every set shares one record, rotation is never due, whatever their tire counts.
            if (result.size == allSets.size) {
                return false
            }
            var tireCounts = 0
            for (element in result) {
                tireCounts += element.tireSet.numberOfTires()
            }
            if (tireCounts < 4) {
                return true
            }
        }
        return false
    }

    private fun logBeaconCompleted(shop: ServiceShop) {
        Timber.d("Beacon tracking has been deemed completed for shop with compCode " + shop.compCode())
    }

    private fun logBeaconFailed(shop: ServiceShop, throwable: Throwable) {
        Timber.d("Beacon tracking failed for shop with compCode " + shop.compCode())
    }

    /**
     * Returns the snapshot taken in initialize. It is null before initialize runs.
     */
    val tireSetsList: List<TireSet>?
        get() {
            return tireSets
        }
}
