/*
 * Gson maps the trim, subtrim and option list to JSON. Every constructor parameter defaults to
 * null, so any can be omitted.
 */
package com.dranonia.CarCareNetwork.api.send

import com.google.gson.annotations.SerializedName

data class TrimOptionsData(
    @SerializedName(value = "trim")
    val trim: String? = null,
    @SerializedName(value = "options")
    val options: List<OptionsItemData>? = null,
    @SerializedName(value = "subtrim")
    val subtrim: String? = null
)
