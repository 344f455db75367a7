/*
 * Describes a proposed shop for a vehicle through seven required private fields.
 */
package com.dranonia.tormerex.entity.api.send

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class SuggestShopData(private val vehicleId: Long,
                           private val name: String,
                           private val city: String,
                           private val state: String,
                           private val address: String,
                           private val phone: String,
                           private val comments: String) {
    /**
     * Gson and Moshi both write this as "id"; it sits outside the constructor, so it starts at 0
     * and plays no part in equals or copy.
     */
    @SerializedName("id")
    @Json(name = "id")
    var fake_id: Long = 0

    override fun toString(): String {
        return "SuggestNewShopRequest [fake_id=$fake_id, city=$city, name=$name, state=$state, address=$address, phone=$phone, comments=$comments, vehicleId=$vehicleId]"
    }
}
