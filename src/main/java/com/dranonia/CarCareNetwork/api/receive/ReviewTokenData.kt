package com.dranonia.CarCareNetwork.api.receive

import com.google.gson.annotations.SerializedName

/**
 * Data class for parsing JSON response from review token request.
 */
data class ReviewTokenData @JvmOverloads constructor(
        @SerializedName("token")
        val token: String? = null)
