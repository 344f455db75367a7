/*
 * Serializable carrier of tire size fields as nullable strings, converted to and from the TireSize
 * domain model.
 */
package com.dranonia.tormerex.entity.api.send

import com.dranonia.tormerex.entity.domain.model.TireSize
import java.io.Serializable

data class TireSetSizeData(
    val tireType: String?,
    val tireWidth: String?,
    val aspectRatio: String?,
    val construction: String?,
    val wheelDiameter: String?,
    val loadIndex: String?,
    val speedRating: String?,
) : Serializable {

    /**
     * Maps serviceType to tireType, sectionWidth to tireWidth and diameter to wheelDiameter.
     */
    constructor(tireSize: TireSize) : this(
        tireSize.serviceType(),
        tireSize.sectionWidth(),
        tireSize.aspectRatio(),
        tireSize.construction(),
        tireSize.diameter(),
        tireSize.loadIndex(),
        tireSize.speedRating()
    )

    fun toUIObject(): TireSize {
        // create takes width, aspect ratio and diameter before type and construction, unlike this
        // class's field order.
        return TireSize.create(
            tireWidth, aspectRatio, wheelDiameter, tireType, construction, loadIndex, speedRating
        )
    }

}
