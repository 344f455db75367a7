/*
 * All fields are optional and default to null; generated equality compares tins by array
 * reference.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class Specifications(
    val model: String? = null,
    val brand: String? = null,
    val tireSizeInfo: TireSizeInfo? = null,
    val tins: Array<String>? = null
)
