/*
 * Error causes an error response can name; each constant's SerializedName matches its JSON string
 * exactly.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.error

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class ErrorCause(value: String) {
    @SerializedName("CONFLICT")CONFLICT("CONFLICT"),
    @SerializedName("INVALID")INVALID("INVALID"),
    @SerializedName("NON_NULLABLE")NON_NULLABLE("NON_NULLABLE")
}
