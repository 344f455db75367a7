/*
 * Streams the trim levels for an entered vehicle by matching it to a make and model entry and
 * converting each entity to TrimLevel.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.TrimLevelEntity
import com.dranonia.entities.autovalue.TrimLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
abstract class TrimLevelDao : BaseDao<TrimLevelEntity> {
    /**
     * Every query emission is converted in full, and equal consecutive lists are still passed on.
     */
    fun getTrimLevelsFlow(vehicleId: Long): Flow<List<TrimLevel>> = getTrimLevelsByVehicleId(vehicleId).map { list ->
        list.map { entity ->
            entity.toTrimLevel()
        }
    }

    /**
     * Selecting only TrimLevels.* keeps joined columns out of the rows mapped to TrimLevelEntity,
     * and the vehicleId test in the join limits them to that one vehicle.
     */
    @Query(
        "SELECT TrimLevels.* from TrimLevels " +
                "inner join AutoMakeModels on TrimLevels.modelId = AutoMakeModels.modelId " +
                "inner join EnteredVehicleInfo on EnteredVehicleInfo.master_makeCode = AutoMakeModels.compMakeCode " +
                "and EnteredVehicleInfo.modelYear = AutoMakeModels.modelYear " +
                "and EnteredVehicleInfo.modelCode = AutoMakeModels.modelCode and EnteredVehicleInfo.vehicleId = :vehicleId"
    )
    abstract fun getTrimLevelsByVehicleId(vehicleId: Long): Flow<List<TrimLevelEntity>>
}
