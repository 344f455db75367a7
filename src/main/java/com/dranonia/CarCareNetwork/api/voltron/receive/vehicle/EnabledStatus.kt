/*
 * Enumerates enabled and disabled states, each carrying its wire string in value, while Gson reads
 * and writes that same string through SerializedName.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.google.gson.annotations.SerializedName

enum class EnabledStatus(val value: String) {
    @SerializedName("ENABLED")
    ENABLED("ENABLED"),

    @SerializedName("ENABLED_NO_DATA")
    ENABLED_NO_DATA("ENABLED_NO_DATA"),

    @SerializedName("DISABLED_BY_USER")
    DISABLED_BY_USER("DISABLED_BY_USER"),

    @SerializedName("DISABLED_BY_DRANONIA")
    DISABLED_BY_DRANONIA("DISABLED_BY_DRANONIA")
}
