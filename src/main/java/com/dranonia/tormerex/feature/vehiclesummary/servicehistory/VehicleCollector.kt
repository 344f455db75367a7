/*
 * Passes a vehicle to the service history fragment, converted to the Kotlin entity type and set on
 * the main dispatcher.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import com.dranonia.entities.autovalue.Vehicle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VehicleCollector(private val fragment: ServiceHistoryListFragment) {

    suspend fun collect(vehicle: Vehicle) {
        // collect suspends until the fragment has been updated on the main thread.
        withContext(Dispatchers.Main) {
            // Converts the AutoValue vehicle into its Kotlin entity counterpart
            fragment.setVehicle(com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle))
        }
    }
}
