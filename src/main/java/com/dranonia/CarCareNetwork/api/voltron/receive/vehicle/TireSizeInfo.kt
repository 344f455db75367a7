/*
 * Keeps each tire size part, such as width, aspect ratio and wheel diameter, as a nullable string
 * defaulting to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class TireSizeInfo (
    val aspectRatio: String? = null,
    val construction: String? = null,
    val loadIndex: String? = null,
    val speedRating: String? = null,
    val tireType: String? = null,
    val tireWidth: String? = null,
    val wheelDiameter: String? = null
)
