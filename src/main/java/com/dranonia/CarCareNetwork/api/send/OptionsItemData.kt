/*
 * Gson maps each field to the JSON name in its SerializedName annotation; every field defaults to
 * null.
 */
package com.dranonia.CarCareNetwork.api.send

import com.google.gson.annotations.SerializedName

data class OptionsItemData(
    @SerializedName("component") val component: String? = null,
    @SerializedName("componentDefault") val componentDefault: Boolean? = null,
    @SerializedName("featureCategory") val featureCategory: String? = null
)
