package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.datamodel.TireSetRepository
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullTireSet
import com.dranonia.entities.model.TireSize
import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsViewModel
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import timber.log.Timber

/**
 * Edits one tire set's size and saves each change through saveTireSet.
 */
class TireSizeViewModel(
    jobManager: JobManager,
    baseSchedulerProvider: BaseSchedulerProvider,
    requestQueueHelper: DranoniaQueueManager,
    tireLocalDataSource: TireSetRepository,
    vehicleRepo: VehicleRepo
) : TireDetailsViewModel(
    jobManager,
    baseSchedulerProvider,
    requestQueueHelper,
    tireLocalDataSource,
    vehicleRepo
) {

    /**
     * An incomplete size is left alone so editing can continue. A null or complete size is
     * replaced with an empty size preset to service type "P" and construction "R".
     */
    override fun initialize(dranoniaAccountId: Long, vehicle: Vehicle, fullTireSet: FullTireSet) {
        super.initialize(dranoniaAccountId, vehicle, fullTireSet)

        // This is stored before the early return because applySizeItem reads tireSet later.
        tireSet = fullTireSet.tireSet

        // A missing size counts as complete here, so it is also reset.
        val isTireSizeComplete = tireSet.tireSize?.isComplete ?: true
        if (!isTireSizeComplete) {
            return
        }
        val sourceTireSet = tireSet
        val changedTireSet = tireSet.withTireSize(
            TireSize.empty()
                .withServiceType("P")
                .withConstruction("R")
        )
        saveTireSet(sourceTireSet, changedTireSet)
    }

    /**
     * Replaces only the field named by tireSizeItem. A null size starts from TireSize.empty(). The
     * when covers every TireSizeScreenType, so a new constant must be handled here.
     */
    fun applySizeItem(sizeItem: SizeItem) {
        val newValue = sizeItem.value
        val tireSize = tireSet.tireSize ?: TireSize.empty()
        val changedTireSize = when (sizeItem.tireSizeItem) {
            TireSizeScreenType.SECTION_WIDTH -> tireSize.withSectionWidth(newValue)
            TireSizeScreenType.RATIO -> tireSize.withAspectRatio(newValue)
            TireSizeScreenType.DIAMETER -> tireSize.withDiameter(newValue)
            TireSizeScreenType.SERVICE_TYPE -> tireSize.withServiceType(newValue)
            TireSizeScreenType.CONSTRUCTION -> tireSize.withConstruction(newValue)
            TireSizeScreenType.LOAD_INDEX -> tireSize.withLoadIndex(newValue)
            TireSizeScreenType.SPEED_RATING -> tireSize.withSpeedRating(newValue)
        }
        Timber.d("tireSize: $changedTireSize")
        // The pre-change set is captured first so saveTireSet receives both the old and the new
        // version.
        val sourceTireSet = tireSet
        val changedTireSet = tireSet.withTireSize(changedTireSize)
        saveTireSet(sourceTireSet, changedTireSet)
    }
}
