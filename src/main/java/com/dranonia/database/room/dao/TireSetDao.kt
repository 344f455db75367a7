/*
 * Reads a vehicle's tire set as an entity stream or as a single suspending lookup.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.TireSetEntity
import com.dranonia.entities.autovalue.TireSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

@Dao
abstract class TireSetDao : BaseDao<TireSetEntity> {

    /**
     * Null emissions for a vehicle with no row are dropped, so collectors see nothing until a row
     * exists.
     */
    fun getTireSetFlow(vehicleId: Long): Flow<TireSetEntity> = observeByVehicleId(vehicleId)
        .distinctUntilChanged()
        .filterNotNull()

    @Query(
        "SELECT * FROM TireSets " +
                "WHERE vehicleId = :vehicleId"
    )
    abstract fun observeByVehicleId(vehicleId: Long): Flow<TireSetEntity?>

    /**
     * Takes only the first emission, so it returns null at once when no row exists rather than
     * waiting.
     */
    suspend fun getTireSetSuspendingFor(vehicleId: Long): TireSet? = observeByVehicleId(vehicleId).firstOrNull()?.toTireSet()
}
