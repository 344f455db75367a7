/*
 * Groups a tire set with its vehicle record, plus an optional service shop and optional earlier
 * vehicle records.
 */
package com.dranonia.entities.common

import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.VehicleRecord

data class FullTireSet(
    val tireSet: TireSet,
    val vehicleRecord: VehicleRecord,
    val serviceShop: ServiceShop? = null,
    val lastRecords: List<VehicleRecord>? = null
)
