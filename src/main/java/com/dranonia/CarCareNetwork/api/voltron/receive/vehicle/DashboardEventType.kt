/*
 * Lists dashboard event kinds with their Gson JSON names and marks which kinds carry miles, months
 * or odometer data.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.google.gson.annotations.SerializedName

/**
 * value is a plain constructor parameter and is not stored.
 */
enum class DashboardEventType(value: String) {
    @SerializedName("REG")
    REG("REG"),

    @SerializedName("OIL")
    OIL("OIL"),

    @SerializedName("SAFETY")
    SAFETY("SAFETY"),

    @SerializedName("BRAKE")
    BRAKE("BRAKE"),

    @SerializedName("EMISSION")
    EMISSION("EMISSION"),

    @SerializedName("TIR")
    TIR("TIR"),

    @SerializedName("TIR_WTY")
    TIR_WTY("TIR_WTY"),

    @SerializedName("TIR_MOUNTED")
    TIR_MOUNTED("TIR_MOUNTED"),

    @SerializedName("DEFAULT")
    DEFAULT("DEFAULT")
    ;

    /**
     * True only for OIL, TIR and BRAKE, not for TIR_WTY or TIR_MOUNTED.
     */
    fun isWithMilesAndMonths(): Boolean {
        return this == OIL || this == TIR || this == BRAKE
    }

    /**
     * Matches the same three constants as isWithMilesAndMonths.
     */
    fun isWithOdometer(): Boolean {
        return this == DashboardEventType.OIL
                || this == DashboardEventType.TIR
                || this == DashboardEventType.BRAKE
    }
}
