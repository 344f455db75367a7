/*
 * Request body carrying a dealer id for a badge beacon call.
 */
package com.dranonia.CarCareNetwork.api.send

data class BadgeBeaconData(private val dealerId: String)
