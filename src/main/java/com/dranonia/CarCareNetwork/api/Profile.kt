/*
 * Serializable user profile whose fields are all mutable, nullable and default to null, so it can
 * be constructed with no arguments.
 */
package com.dranonia.CarCareNetwork.api

import java.io.Serializable

data class Profile(
        var firstName: String? = null,
        var lastName: String? = null,
        var email: String? = null,
        var zipCode: String? = null,
        var status: String? = null,
        var profileOptIn: String? = null,
        var language: String? = null,
        var localization: String? = null,
        var communicationPreferences: List<Product>? = null
): Serializable {
    /**
     * Read-only alias recomputed on each access, so it reflects any later reassignment of
     * communicationPreferences.
     */
    val products: List<Product>? get() = communicationPreferences
}
