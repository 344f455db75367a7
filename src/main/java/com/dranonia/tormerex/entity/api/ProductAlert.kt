/*
 * A serializable alert record with email opt-in and sent-as-email flags.
 */
package com.dranonia.tormerex.entity.api

import java.io.Serializable

data class ProductAlert(
    var alertId: Int,
    var name: String,
    var emailOptIn: Boolean,
    var sentAsEmail: Boolean
) : Serializable
