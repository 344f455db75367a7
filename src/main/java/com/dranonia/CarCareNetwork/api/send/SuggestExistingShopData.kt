/*
 * Immutable pair of a vehicle id and a compCode string, both required.
 */
package com.dranonia.CarCareNetwork.api.send

data class SuggestExistingShopData(private val vehicleId: Long,
                                   private val compCode: String)
