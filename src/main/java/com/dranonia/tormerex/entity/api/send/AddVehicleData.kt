/*
 * Request body pairing a VIN and an optional plate with its account.
 */
package com.dranonia.tormerex.entity.api.send

data class AddVehicleData(
        val vin: String, val licensePlate: String?, // May be null
        val account: AccountData)
