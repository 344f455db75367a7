/*
 * Serializable pair of an operation id and its name, used inside UpdateVehicleRecordData.
 */
package com.dranonia.CarCareNetwork.api.send

import java.io.Serializable

data class VehicleRecordOperationData(
    val vtfId: Long,
    val name: String
): Serializable
