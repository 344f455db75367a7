/*
 * Pairs a vehicle id with a compCode string, both private and required.
 */
package com.dranonia.tormerex.entity.api.send

data class SuggestExistingShopData(private val vehicleId: Long, private val compCode: String) {
}
