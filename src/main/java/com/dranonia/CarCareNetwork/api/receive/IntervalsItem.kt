/*
 * Gson-mapped interval entry with a description; every field is nullable, and recommended defaults
 * to false.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.google.gson.annotations.SerializedName

data class IntervalsItem(@SerializedName("interval") var interval: Int? = null,
                         @SerializedName("intervalDescription") var intervalDescription: String? = null,
                         @SerializedName("recommended") var recommended: Boolean? = false)
