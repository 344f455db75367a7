package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

/**
 * Voltron response object of all retrieved vehicles.
 */
data class RemoteVehiclesResponse(
    val eTags: List<ETagsItem>?,
    val vehicles: List<RemoteVehicleData>?
)
