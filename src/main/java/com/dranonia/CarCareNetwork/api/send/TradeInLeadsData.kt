/*
 * Holds four strings as private properties, which the generated equals, hashCode, toString and
 * copy still use.
 */
package com.dranonia.CarCareNetwork.api.send

data class TradeInLeadsData(
    private val vin: String,
    private val zip: String,
    private val email: String,
    private val compCode: String
)
