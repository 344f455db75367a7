package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import java.util.Date

/**
 * dranonia4Life, shopLoyalty and nickname have no defaults and must be passed, even as null.
 */
data class Ownership(
    val dranonia4Life: String?,
    val shopLoyalty: String?,
    val metric: Boolean = false,
    val lastOwnershipDate: Date? = null,
    val postalCode: String? = null,
    val changedOwnership: Date? = null,
    val vehicleOrigin: String? = null,
    val licensePlateAndState: String? = null,
    val vehicleNotes: String? = null,
    val nickname: String?,
)
