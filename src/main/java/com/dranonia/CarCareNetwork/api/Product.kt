/*
 * Serializable product preference in which only optIn is mutable. The legacy and current
 * identifiers are nullable and default to null.
 */
package com.dranonia.CarCareNetwork.api

import java.io.Serializable

data class Product(
        val legacyProductId: Int? = null,
        val legacyAlertId: Int? = null,
        val name: String?,
        var optIn: String?,
        val legacyProductName: String?,
        val legacyAlertName: String?,
        val id: Int? = null
): Serializable
