/*
 * Holds warranty limits in years, kilometres and miles, each of which may be null.
 */
package com.dranonia.CarCareNetwork.api.send

import java.io.Serializable

data class TireSetWarranty(
    val warrantyYears: Int?,
    val warrantyKm: Int?,
    val warrantyMiles: Int?
) : Serializable
