/*
 * Holds fraud details for an account; both fields are nullable and default to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.account

data class FraudAccount (
    val reason:String? = null,
    val fraudType:String? = null
)
