/*
 * Holds a new postal code together with the account data it is sent for.
 */
package com.dranonia.tormerex.entity.api.send

data class UpdatePostalCodeData(
    val postalCode: String,
    val account: AccountData
)
