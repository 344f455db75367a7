/*
 * Lists vehicle record kinds. Each constant's value matches its Gson serialized name, so the JSON
 * string and value are the same.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.google.gson.annotations.SerializedName

enum class RecordType(val value: String) {

    @SerializedName("RECALL")
    RECALL("RECALL"),

    @SerializedName("SERVICE")
    SERVICE("SERVICE"),

    @SerializedName("REGISTRATION")
    REGISTRATION("REGISTRATION"),

    @SerializedName("ODOMETER")
    ODOMETER("ODOMETER"),

    @SerializedName("EMISSION")
    EMISSION("EMISSION"),

    @SerializedName("SAFETY")
    SAFETY("SAFETY")
}
