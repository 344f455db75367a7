/*
 * Carries profile fields and a list of Product entries; every field defaults to null, so a caller
 * can fill in any subset by name.
 */
package com.dranonia.CarCareNetwork.api.send

import com.dranonia.CarCareNetwork.api.Product

data class ProfileUpdateRequest(
    val localization: String? = null,
    val profileOptIn: String? = null,
    val communicationPreferences: List<Product>? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val zipCode: String? = null,
    val language: String? = null
)
