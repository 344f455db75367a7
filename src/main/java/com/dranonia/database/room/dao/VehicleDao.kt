/*
 * Exposes the vehicles table as Room query flows and maps each entity to the Kotlin or AutoValue
 * vehicle model. Suspend helpers take the first emitted value of a query flow to get a one-shot
 * snapshot. Field updates read the current row, apply a copy transform, and write the result back
 * through the inherited update.
 */
package com.dranonia.database.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.dranonia.database.room.entity.VehicleEntity
import com.dranonia.entities.autovalue.Vehicle as AutoVehicle
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.entities.utils.OperationState
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

@Dao
abstract class VehicleDao : BaseDao<VehicleEntity> {

    @Query("SELECT * FROM vehicles WHERE id = :vehicleId")
    abstract fun getVehicleEntityFlow(vehicleId: Long): Flow<VehicleEntity?>

    @Query("SELECT * FROM vehicles ORDER BY last_update_time")
    abstract fun getAllVehicleEntities(): Flow<List<VehicleEntity>>

    @Query("SELECT count(*) FROM vehicles WHERE vin = :vin")
    abstract fun countByVin(vin: String): Int

    /**
     * The count comes from the first full list the query emits, not from a SQL count.
     */
    suspend fun getVehiclesCount(): Int = getAllVehicleEntities().first().count()

    fun existsByVin(vin: String): Boolean = countByVin(vin) > 0

    suspend fun getVehicle(vehicleId: Long): Vehicle? =
        getVehicleEntityFlow(vehicleId).first()?.toVehicle()

    fun getVehicleFlow(vehicleId: Long): Flow<Vehicle?> {
        return getVehicleEntityFlow(vehicleId).map { entity -> entity?.toVehicle() }
    }

    fun getAllVehicles(): Flow<List<AutoVehicle>> {
        // Each entity is converted to the Kotlin vehicle first, then to the AutoValue form.
        return getAllVehicleEntities().map { list -> list.map { it.toVehicle().toAutoValue() } }
    }

    // Returns null when no vehicle with the given id exists.
    suspend fun deleteVehicle(vehicleId: Long): Unit? {
        // first() suspends until the query emits once, and the emitted entity is null when the id
        // has no row.
        val entity = getVehicleEntityFlow(vehicleId).first() ?: return null
        delete(entity)
        return Unit
    }

    suspend fun updateVehicleDate(vehicleId: Long, value: Date?) {
        updateVehicle(vehicleId) { copy(vehicleOnboardingDialogDisplayDate = value) }
    }

    suspend fun updateVehicleActive(vehicleId: Long, value: Boolean?) {
        updateVehicle(vehicleId) { copy(isVehicleActive = value) }
    }

    suspend fun updateVehicleOperationState(vehicleId: Long, value: OperationState?) {
        updateVehicle(vehicleId) { copy(vehicleState = value) }
    }

    private suspend fun updateVehicle(vehicleId: Long, update: VehicleEntity.() -> VehicleEntity) {
        // If no row matches, nothing is written. For example, updateVehicleActive(5, true) writes
        // a copy of row 5 with isVehicleActive set to true.
        getVehicleEntityFlow(vehicleId).firstOrNull()?.also { entity ->
            this.update(entity.update())
        }
    }

}
