/*
 * Gson-mapped response with interval items, a state and an error string, each null when absent.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.google.gson.annotations.SerializedName

data class PostalCodeIntervals(
    @SerializedName("intervals") var intervals:List<IntervalsItem>? = null,
    @SerializedName("state") var state:String? = null,
    @SerializedName("error") var error:String? = null
)
