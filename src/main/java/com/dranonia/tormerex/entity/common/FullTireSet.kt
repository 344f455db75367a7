/*
 * Groups a tire set with a vehicle record; the service shop and lastRecords can be left out and
 * then default to null.
 */
package com.dranonia.tormerex.entity.common

import com.dranonia.tormerex.entity.domain.ServiceShop
import com.dranonia.tormerex.entity.domain.TireSet
import com.dranonia.tormerex.entity.domain.VehicleRecord

data class FullTireSet(
    val tireSet: TireSet,
    val vehicleRecord: VehicleRecord,
    val serviceShop: ServiceShop? = null,
    val lastRecords: List<VehicleRecord>? = null
)
