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
        tireType = tireSize.f(),
        tireWidth = tireSize.c(),
        aspectRatio = tireSize.g(),
        construction = tireSize.b(),
        wheelDiameter = tireSize.e(),
        loadIndex = tireSize.a(),
        speedRating = tireSize.d()
    )

    /**
     * Arguments go to TireSize.j in a different order from the field declarations. Keep this order
     * when editing: all are String?, so a swap would still compile.
     */
    fun toUIObject(): TireSize {
        return TireSize.j(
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
