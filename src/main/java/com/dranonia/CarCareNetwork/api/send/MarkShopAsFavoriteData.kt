/*
 * Holds vehicleId both flat and wrapped in a VehicleIdData built at construction; reassigning
 * vehicle leaves vehicleId unchanged.
 */
package com.dranonia.CarCareNetwork.api.send

data class MarkShopAsFavoriteData(val compCode: String,
                                  val vehicleId:Long) {
    var vehicle: VehicleIdData = VehicleIdData(vehicleId)
}
