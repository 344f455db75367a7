/*
 * Carries one received vehicle price result and converts it for the UI layer. toUIObject builds a
 * VehiclePrice from the scalar price fields only. allColors is not passed on, and trimOptions is
 * converted separately by trimOptionsToUIObjects.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.VehiclePrice
import com.dranonia.entities.common.FullPriceTrim
import com.dranonia.entities.common.type.VehicleCondition
import com.dranonia.entities.common.type.VehicleSaleType

import java.util.Arrays

class VehiclePriceData {
    var allColors : Array<String?> = arrayOf()
    var price : Int = 0
    var formattedPrice: String? = null
    var odometer : Int = 0
    var condition: VehicleCondition? = null
    var typeOfSale: VehicleSaleType? = null
    var displayStatus: String? = null
    /**
     * Null and empty behave differently: null makes trimOptionsToUIObjects return null, while an
     * empty array gives an empty result.
     */
    var trimOptions: Array<PriceTrimData>? = null

    /**
     * Arrays.toString prints the array elements rather than the array identity.
     */
    override fun toString(): String {
        return "VehiclePriceData{" +
            "allColors=" + Arrays.toString(allColors) +
            ", price=" + price +
            ", formattedPrice='" + formattedPrice + '\''.toString() +
            ", odometer=" + odometer +
            ", condition=" + condition +
            ", typeOfSale=" + typeOfSale +
            ", displayStatus='" + displayStatus + '\''.toString() +
            ", trimOptions=" + Arrays.toString(trimOptions) +
            '}'.toString()
    }

    fun toUIObject(): VehiclePrice {
        return VehiclePrice.create(
          price,
          formattedPrice,
          odometer,
          condition,
          typeOfSale,
          displayStatus
        )
    }

    fun trimOptionsToUIObjects(): Array<FullPriceTrim?>? {
        // Each PriceTrimData is converted in order, so the result has the same length and order as
        // trimOptions.
        return trimOptions?.map { it.toUIObject() }?.toTypedArray()
    }
}
