package com.dranonia.CarCareNetwork.api.send

import com.dranonia.entities.model.TireSize

import java.io.Serializable

data class TireSetSizeData(val tireType: String?,
                           val tireWidth: String?,
                           val aspectRatio: String?,
                           val construction: String?,
                           val wheelDiameter: String?,
                           val loadIndex: String?,
                           val speedRating: String?) : Serializable {
    constructor(tireSize: TireSize) : this(
        tireType = tireSize.serviceType(),
        tireWidth = tireSize.sectionWidth(),
        aspectRatio = tireSize.aspectRatio(),
        construction = tireSize.construction(),
        wheelDiameter = tireSize.diameter(),
        loadIndex = tireSize.loadIndex(),
        speedRating = tireSize.speedRating()
    )

    /**
     * Arguments go to TireSize.create in a different order from the field declarations. Keep this order
     * when editing: all are String?, so a swap would still compile.
     */
    fun toUIObject(): TireSize {
        return TireSize.create(
            tireWidth,
            aspectRatio,
            wheelDiameter,
            tireType,
            construction,
            loadIndex,
            speedRating
        )
    }
}
