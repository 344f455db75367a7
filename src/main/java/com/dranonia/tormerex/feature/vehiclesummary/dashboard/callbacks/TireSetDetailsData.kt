/*
 * Bundles a vehicle, a tire set, its vehicle record, a service shop that may be null and the
 * previous page name into one emitter event.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks

import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.util.application.eventemitter.EmitterEvent

data class TireSetDetailsData(
    val vehicle: Vehicle,
    val tireSet: TireSet,
    val vehicleRecord: VehicleRecord,
    val serviceShop: ServiceShop?,
    val prevPage: String
) : EmitterEvent
