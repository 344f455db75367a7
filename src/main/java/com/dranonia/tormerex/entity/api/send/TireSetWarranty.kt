/*
 * Serializable holder of optional warranty limits in years, kilometres and miles.
 */
package com.dranonia.tormerex.entity.api.send

import java.io.Serializable

data class TireSetWarranty (
    val warrantyYears: Int?,
    val warrantyKm: Int?,
    val warrantyMiles: Int?,
) : Serializable
