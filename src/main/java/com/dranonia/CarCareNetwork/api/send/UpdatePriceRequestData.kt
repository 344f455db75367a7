/*
 * Holds zip code, condition, odometer, sale type and trim options. Each is optional and gets its
 * JSON name from @SerializedName through Gson.
 */
package com.dranonia.CarCareNetwork.api.send

import com.google.gson.annotations.SerializedName

/**
 * odometer is a String, not a number, so Gson writes it as a JSON string.
 */
data class UpdatePriceRequestData(
    @SerializedName(value = "zipCode")
    val zipCode: String? = null,
    @SerializedName(value = "condition")
    val condition: String? = null,
    @SerializedName(value = "odometer")
    val odometer: String? = null,
    @SerializedName(value = "typeOfSale")
    val typeOfSale: String? = null,
    @SerializedName(value = "trimOptions")
    val trimOptions: TrimOptionsData? = null
)
