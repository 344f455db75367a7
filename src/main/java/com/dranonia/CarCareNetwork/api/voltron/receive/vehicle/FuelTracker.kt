/*
 * Groups efficiency, fuel type and last record date, each nullable by default.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import java.util.Date

data class FuelTracker(
    val fuelEfficiency: FuelEfficiency? = null,
    val fuelType: String? = null,
    val lastRecordDate: Date? = null
)
