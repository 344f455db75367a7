/*
 * Six optional text fields describe a shop; each defaults to null, so any subset may be given.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class SuggestedShop(
    val companyName: String? = null,
    val city: String? = null,
    val state: String? = null,
    val address: String? = null,
    val phone: String? = null,
    val comments: String? = null
)
