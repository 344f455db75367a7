/*
 * Serializable service-record update holding a vehicle id, a transaction date and the operations
 * performed.
 */
package com.dranonia.CarCareNetwork.api.send

import java.io.Serializable

data class UpdateVehicleRecordData(
    val vhdbId: String,
    val tranDate: String,
    val serviceDetails: List<VehicleRecordOperationData>
): Serializable
