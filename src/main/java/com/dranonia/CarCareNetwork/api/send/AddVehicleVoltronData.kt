/*
 * Request body for adding a vehicle; vehicleOrigin keeps its fixed default unless a caller passes
 * one.
 */
package com.dranonia.CarCareNetwork.api.send

data class AddVehicleVoltronData(val vin: String?, val licensePlateAndState: String?, val engineDesignationId: Long?,
                                 val engineBaseId: Long?, val subModelId: Long?, val vehicleOrigin: String = "MYX")
