/*
 * Each tire size part, from width to speed rating, is optional text defaulting to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.send

data class TireSizeInfo(
    val tireType: String? = null,
    val tireWidth: String? = null,
    val aspectRatio: String? = null,
    val construction: String? = null,
    val wheelDiameter: String? = null,
    val loadIndex: String? = null,
    val speedRating: String? = null
)
