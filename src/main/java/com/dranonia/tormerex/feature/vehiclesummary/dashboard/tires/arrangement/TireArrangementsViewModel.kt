/*
 * Keeps the tire-arrangement screen's state: it loads a vehicle's tire sets, splits them into
 * selected and unselected tire items, and submits the chosen arrangement as a background job. init
 * must run first; it sets the vehicle and starts the load, whose result flows through setTires,
 * distributeTires and refreshUiModel into uiModelRelay. selectTire and deselectTire move items
 * between the two lists, and each move republishes a fresh snapshot. onDoneClicked sends the job,
 * whose statuses and errors feed jobStatusRelay and errorRelay, and publishRequestsStatus merges
 * those two into requestsStatusRelay.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.datamodel.MountedState
import com.dranonia.database.datamodel.TireLocalDataSource
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullTireSet
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.uimodel.RequestsStatusUiModel
import com.dranonia.tormerex.feature.util.schedulers.SchedulerProvider
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.TireDistributor
import com.dranonia.tormerex.network.job.TireUpdateArrangementJob
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.util.resources.CanadianResources
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import timber.log.Timber

class TireArrangementsViewModel internal constructor(private val tireLocalDataSource: TireLocalDataSource,
                                private val resourceProvider: CanadianResources,
                                private val jobManager: JobManager,
                                private val baseSchedulerProvider: SchedulerProvider,
                                private val carCareTrackingHelper: CarCareTrackingHelper) : ViewModel(),
                                                                                            TireArrangementsActions {
    
    /**
     * Selected and unselected items are the mutable working lists; the UI only ever receives
     * copies of them.
     */
    private val selectedTires = ArrayList<TireItem>()
    
    private val unselectedTires = ArrayList<TireItem>()
    
    /**
     * Starts as idle so publishRequestsStatus always finds a value to read.
     */
    private val jobStatusRelay: BehaviorRelay<JobStatus> = BehaviorRelay.createDefault(JobStatus.ofIdle())
    
    private val errorRelay: BehaviorRelay<Optional<Throwable>> = BehaviorRelay.createDefault(Optional.absent())
    
    private val uiModelRelay = BehaviorRelay.create<TireArrangementsUiModel>()
    
    private val requestsStatusRelay = BehaviorRelay.create<RequestsStatusUiModel>()
    
    /**
     * Holds only the first model ever built; later refreshes leave it unchanged.
     */
    private var cachedUiModel: TireArrangementsUiModel? = null
    
    private lateinit var vehicle: Vehicle
    
    /**
     * Makes init idempotent, so a repeated call neither reloads tires nor replaces the vehicle.
     */
    private var initialized: Boolean = false
    
    
    /**
     * Must run before createTireItems or onDoneClicked, which read the lateinit vehicle.
     */
    fun init(vehicle: Vehicle) {
        if (initialized) return
        initialized = true
        this.vehicle = vehicle
        
        // Tires of every mounted state are read on the io scheduler and applied on the ui
        // scheduler; load errors are only logged.
        compositeDisposable.add(tireLocalDataSource.getTireSets(vehicle.id(), MountedState.ANY)
            .subscribeOn(baseSchedulerProvider.io())
            .observeOn(baseSchedulerProvider.ui())
            .subscribe({ setTires(it) }, { Timber.e(it) }))
    }
    
    fun clearError() = errorRelay.accept(Optional.absent())
    
    /**
     * Clearing both lists first keeps a repeated emission from the data source from duplicating
     * items.
     */
    private fun setTires(tires: List<FullTireSet>) {
        selectedTires.clear()
        unselectedTires.clear()
        distributeTires(tires)
        refreshUiModel()
    }
    
    private fun publishError(throwable: Throwable) {
        Timber.d("publishError(): ${throwable.javaClass.simpleName}")
        // Failures of the job stream are recorded both as an error status and as a dialog error
        // before the combined status is rebuilt.
        jobStatusRelay.accept(JobStatus.ofError(throwable))
        errorRelay.accept(Optional.of(throwable))
        publishRequestsStatus()
    }
    
    private fun publishJobStatus(status: JobStatus) {
        Timber.d("publishJobStatus(): $status")
        // A status that carries an error also raises the dialog error, which stays until
        // clearError.
        if (status.hasError()) {
            errorRelay.accept(Optional.of(status.error))
        }
        jobStatusRelay.accept(status)
        publishRequestsStatus()
    }
    
    private fun publishRequestsStatus() {
        val jobStatus = jobStatusRelay.value!!
        // The first flag of the status model is taken from whether the job is running.
        val submitButtonVisible = jobStatus.isRunning
        val dialogError = errorRelay.value?.orNull()
        val progress = jobStatus.progress
        requestsStatusRelay.accept(RequestsStatusUiModel(submitButtonVisible, dialogError, progress))
    }
    
    private fun refreshUiModel() {
        // toList copies give each emitted model its own lists, so later selections don't change
        // models already sent.
        val uiModel = TireArrangementsUiModel(selectedTires.toList(), unselectedTires.toList())
        if (cachedUiModel == null) cachedUiModel = uiModel
        uiModelRelay.accept(uiModel)
    }
    
    // Mounted sets are preselected; other sets only fill the remaining positions of the first set.
    private fun distributeTires(tires: List<FullTireSet>) {
        val distributor = TireDistributor(tires)
        val mainList = distributor.mainTires
        val spareList = distributor.spareTires

        val wholeList = mainList + spareList
        // The positions to fill come from the first main set's tire count, or zero if there are no
        // main sets. Mounted sets never lower this count.
        var currentFrontCount = mainList.firstOrNull()?.tireSet?.numberOfTires() ?: 0

        // Each set takes the ColorPriority at its own index in the main-then-spare order.
        val colors = ColorPriority.values()
        wholeList.forEachIndexed { i, it ->
            val tireSet = it.tireSet
            if (tireSet.isMountedOnVehicle) {
                // Only the set at index 0 marks its items as new.
                selectedTires += createTireItems(tireSet.numberOfTires(), tireSet, colors[i], i == 0)
                return@forEachIndexed
            }

            // E.g. a count of 4 with unmounted sets of 2 and 4 tires gives 2 items, then min(4, 2)
            // = 2, leaving the count at -2, which stops the loop.
            val neededFromThisSet = minOf(tireSet.numberOfTires(), currentFrontCount)
            unselectedTires += createTireItems(neededFromThisSet, tireSet, colors[i], false)
            currentFrontCount -= tireSet.numberOfTires()

            if (currentFrontCount <= 0) return
        }
    }

    private fun createTireItems(itemNumber: Int,
                                tireSet: TireSet,
                                colorPriority: ColorPriority,
                                isNew: Boolean): List<TireItem> {
        // Items show kilometres or miles to match the vehicle's unit setting. A zero itemNumber
        // yields an empty list.
        val mileage = if (vehicle.isMetric) tireSet.kmDriven() else tireSet.milesDriven()
        return (0 until itemNumber).map {
            val tireSetInfo = EntitiesUtils.formatMileageWithUnit(resourceProvider.context, mileage, vehicle.isMetric)
            TireItem(colorPriority, tireSetInfo, isNew, tireSet.isMountedOnVehicle, tireSet.serverId())
        }
    }

    /**
     * Being a BehaviorRelay, it replays the latest model to each new subscriber.
     */
    fun tireSetsObservable(): Observable<TireArrangementsUiModel> =
        uiModelRelay.doOnNext { Timber.d("Emitting uiModel $it") }
    
    override fun onDoneClicked() {
        carCareTrackingHelper.trackEvent("UpdateTireArrangement", "Update Tire Arrangement", "Dashboard")

        // Counts selected items per tire set, e.g. two items from set A and two from set B give
        // {A=2, B=2}.
        val staggeredArrangement = selectedTires.groupBy { it.tireSetId }.mapValues { it.value.size }
        compositeDisposable.add(JobManagerOnSubscribe.create(jobManager, TireUpdateArrangementJob(vehicle.id(), staggeredArrangement))
            .subscribeOn(baseSchedulerProvider.io())
            .observeOn(baseSchedulerProvider.ui())
            .subscribe(::publishJobStatus, ::publishError))
    }
    
    override fun selectTire(tireItem: TireItem) {
        tireItem.selected = true
        // Moving an item relies on the list's equality lookup, then a new snapshot is published.
        unselectedTires.remove(tireItem)
        selectedTires.add(tireItem)
        refreshUiModel()
    }
    
    override fun deselectTire(tireItem: TireItem) {
        tireItem.selected = false
        selectedTires.remove(tireItem)
        unselectedTires.add(tireItem)
        refreshUiModel()
    }
    
    /**
     * Returns null until the first load has produced a model.
     */
    fun getCurrentUiModel(): TireArrangementsUiModel? = uiModelRelay.value
            
    fun getCachedUiModel(): TireArrangementsUiModel? = cachedUiModel
    
    fun requestsStatusObservable(): Observable<RequestsStatusUiModel> =
        requestsStatusRelay.distinctUntilChanged().doOnNext { Timber.d("Emitting requestsStatusModel $it") }
    
}
