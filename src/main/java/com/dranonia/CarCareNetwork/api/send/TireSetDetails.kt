/*
 * Holds brand, model, TIN array and size; each may be null.
 */
package com.dranonia.CarCareNetwork.api.send

import java.io.Serializable

data class TireSetDetails(
    val brand: String?,
    val model: String?,
    val tinNumberDetails: Array<String>?,
    val tireSizeDetails: TireSetSizeData?
): Serializable
