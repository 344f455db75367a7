/*
 * Streams the repair jobs for one entered vehicle by linking category-job rows to their jobs and
 * to the make and model entry that matches that vehicle.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.entities.kotlin.CategoryRepairJob
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CategoryRepairJobDao {
    /**
     * The vehicleId test sits in the last inner join, so only rows whose model matches that
     * vehicle's make code, year and model code remain.
     */
    @Query(
        "select *  from CategoryRepairJobs " +
                "inner join RepairJobs on CategoryRepairJobs.jobId = RepairJobs.jobId " +
                "inner join AutoMakeModels on AutoMakeModels.modelId = CategoryRepairJobs.modelId " +
                "inner join EnteredVehicleInfo on EnteredVehicleInfo.master_makeCode = AutoMakeModels.compMakeCode " +
                "and EnteredVehicleInfo.modelYear = AutoMakeModels.modelYear " +
                "and EnteredVehicleInfo.modelCode = AutoMakeModels.modelCode and EnteredVehicleInfo.vehicleId = :vehicleId"
    )
    abstract fun getCategoryRepairJobs(vehicleId: Long): Flow<List<CategoryRepairJob>>
}
