package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.google.gson.annotations.SerializedName

/**
 * Whether the vehicle is in the owner's garage (ACTIVE), sold or transferred (INACTIVE), or waiting
 * for the owner to confirm a change of ownership (PENDING).
 */
enum class VehicleStatus(val value: String) {
    @SerializedName("ACTIVE")
    ACTIVE("ACTIVE"),
    @SerializedName("INACTIVE")
    INACTIVE("INACTIVE"),
    @SerializedName("PENDING")
    PENDING("PENDING")
}
