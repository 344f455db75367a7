/*
 * Turns received price data into UI objects: picks the condition's price set, chooses a figure by
 * sale type, formats it in dollars and maps trim options.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.autovalue.VehiclePrice
import com.dranonia.entities.common.FullPriceTrim
import com.dranonia.entities.common.type.VehicleCondition
import com.dranonia.entities.common.type.VehicleSaleType
import java.text.DecimalFormat

data class Hbv(
    val priceInfo: PriceInfo? = null,
    val condition: VehicleCondition? = null,
    val typeOfSale: VehicleSaleType? = null,
    val status: HBVEnabledStatus? = null
) {

  private fun getFormattedPrice(price: Int): String {
    // Groups thousands with the default locale, so 12500 becomes "$12,500".
    return "$" + DecimalFormat("###,###").format(price)
  }

  fun toUIVehiclePrice(odometerReading: Int): VehiclePrice {
    // Keyed by lowercased condition name; any missing link yields null, so the price falls back to
    // 0.
    val pricesForCondition = priceInfo?.pricesForConditions?.get(condition?.name?.lowercase())
    // Only FSBO uses fsboPrice; any other or null sale type uses wholesalePrice.
    val price = if (typeOfSale == VehicleSaleType.FSBO) {
      pricesForCondition?.fsboPrice ?: 0
    } else {
      pricesForCondition?.wholesalePrice ?: 0
    }
    val formattedPrice = getFormattedPrice(price)

    return VehiclePrice.create(
        price,
        formattedPrice,
        odometerReading,
        condition,
        typeOfSale,
        priceInfo?.displayStatus
    )
  }

  fun trimOptionsToUIObjects(): Array<FullPriceTrim>? {
    return priceInfo?.trimOptions?.map { it.toUIObject() }?.toTypedArray()
  }
}
