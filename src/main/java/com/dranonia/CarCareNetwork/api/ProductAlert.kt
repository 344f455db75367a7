/*
 * Serializable, fully mutable record of an alert's email opt-in and sent-as-email flags.
 */
package com.dranonia.CarCareNetwork.api

import java.io.Serializable

data class ProductAlert(
        var alertId: Int,
        var name: String,
        var emailOptIn: Boolean,
        var sentAsEmail: Boolean
) : Serializable
