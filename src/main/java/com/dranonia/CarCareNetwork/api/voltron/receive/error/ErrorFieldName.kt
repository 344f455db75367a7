/*
 * Field names an error can point at; Gson maps JSON "vin" to VIN.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.error

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class ErrorFieldName(value: String) {
    @SerializedName("vin")VIN("vin")
}
