/*
 * Serializable mutable holder; source defaults to a fixed code, newUser to false, the rest to
 * null.
 */
package com.dranonia.CarCareNetwork.api

import java.io.Serializable

data class VerifyProfileData(
        var id: String? = null,
        var email: String? = null,
        var source: String = "MYX",
        var zip: String? = null,
        var newUser: Boolean = false) : Serializable
