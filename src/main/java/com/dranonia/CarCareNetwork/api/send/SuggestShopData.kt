/*
 * Holds the fields of a new-shop suggestion for one vehicle, all non-null, plus a mutable fake_id
 * that the Gson and Moshi annotations both map to the JSON key "id".
 */
package com.dranonia.CarCareNetwork.api.send

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class SuggestShopData(
        private val vehicleId: Long,
        private val name: String,
        private val city: String,
        private val state: String,
        private val address: String,
        private val phone: String,
        private val comments: String) {
    /**
     * Declared in the class body, so equals, hashCode and copy leave it out; it starts at 0 and
     * nothing here assigns another value.
     */
    @SerializedName("id") @Json(name = "id") private var fake_id:Long = 0

    /**
     * Replaces the generated toString: it uses the label SuggestNewShopRequest, includes fake_id
     * and lists fields in a different order from the constructor.
     */
    override fun toString(): String {
        return "SuggestNewShopRequest [" +
                "fake_id=" + fake_id +
                ", city=" + city +
                ", name=" + name +
                ", state=" + state +
                ", address=" + address +
                ", phone=" + phone +
                ", comments=" + comments +
                ", vehicleId=" + vehicleId +
                "]"
    }
}
