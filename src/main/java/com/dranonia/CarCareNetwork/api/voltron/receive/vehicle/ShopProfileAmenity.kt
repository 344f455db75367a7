/*
 * Carries one amenity's description, which ShopProfile joins into check-marked display text.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class ShopProfileAmenity (
        val description: String = "",
        val id: Int? = null
)
