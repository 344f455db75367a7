/*
 * Takes a snapshot of a VehiclePriceTemp at construction. It copies the zip code, odometer,
 * condition and sale type, and wraps the full trim value in a PriceTrimData. All fields stay
 * mutable afterwards.
 */
package com.dranonia.CarCareNetwork.api.send

import com.dranonia.CarCareNetwork.api.receive.PriceTrimData
import com.dranonia.entities.autovalue.VehiclePriceTemp
import com.dranonia.entities.common.type.VehicleCondition
import com.dranonia.entities.common.type.VehicleSaleType

open class UpdateVehiclePriceData(priceTemp: VehiclePriceTemp) {
    var zipCode: String? = priceTemp.zipCode
    var odometer: String = priceTemp.odometer
    var condition: VehicleCondition = priceTemp.condition
    var typeOfSale: VehicleSaleType = priceTemp.typeOfSale
    /**
     * Built once from fullPriceTrim, so later reassignment of that property on priceTemp is not
     * seen here.
     */
    var trimOptions: PriceTrimData = PriceTrimData(priceTemp.fullPriceTrim)

    /**
     * Fields print in a fixed order with zipCode and odometer quoted, so a null zipCode prints as
     * 'null'.
     */
    override fun toString(): String {
        return "UpdateVehiclePriceData{" +
                "condition=" + condition +
                ", zipCode='" + zipCode + '\'' +
                ", odometer='" + odometer + '\'' +
                ", typeOfSale=" + typeOfSale +
                ", trimOptions=" + trimOptions +
                '}'
    }
}
