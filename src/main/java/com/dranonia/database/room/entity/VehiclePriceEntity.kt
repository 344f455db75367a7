/*
 * Stores a vehicle's price, odometer, condition, sale type and display status and passes them into
 * VehiclePrice.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.common.type.VehicleCondition
import com.dranonia.entities.common.type.VehicleSaleType
import com.dranonia.entities.kotlin.VehiclePrice

data class VehiclePriceEntity(
    val price: Int,
    val formattedPrice: String?,
    val odometer: Int,
    val condition: VehicleCondition?,
    val typeOfSale: VehicleSaleType?,
    val displayStatus: String?
) {
    fun toVehiclePrice(): VehiclePrice {
        // Price and odometer are non-null Ints; the other four values pass through as nullable.
        return VehiclePrice(price, formattedPrice, odometer, condition, typeOfSale, displayStatus)
    }
}
