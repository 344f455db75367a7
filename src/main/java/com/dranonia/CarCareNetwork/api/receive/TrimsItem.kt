package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.util.resources.TitleCaseFormatter
import com.google.gson.annotations.SerializedName

/**
 * Received JSON data with information about a trim level (submodel)
 *
 */
data class TrimsItem(
    // *********************************************************************************************
    //                                        Instance fields
    // *********************************************************************************************
    /**
     * Identifier of some specific engine design
     */
    @SerializedName("engineDesignationId")
    val engineDesignationId: Long,

    /**
     * Name of model
     */
    @SerializedName("modelName")
    val modelName: String? = null,

    /**
     * Identifier of engine base
     */
    @SerializedName("engineBaseId")
    val engineBaseId: Long,

    /**
     * Name of submodel
     */
    @SerializedName("subModelName")
    val subModelName: String? = null,

    /**
     * Trim level (submodel) identifier
     */
    @SerializedName("subModelId")
    val subModelId: Long,

    /**
     * Submodel additional description
     */
    @SerializedName("description")
    val description: String? = null,

    /**
     * Flag if this trim is recommended
     */
    @SerializedName("recommended")
    val recommended: Boolean? = null
) {
    // *********************************************************************************************
    //                                        Util methods
    // *********************************************************************************************
    /**
     * Wrap this data by [TrimLevel] object for using in real app logic
     */
    fun toUIObject(vehicleId: Long): TrimLevel {
        // The argument order matches TrimLevelData.toUIObject, so both responses build the same
        // TrimLevel. A null modelName becomes an empty string, and the submodel name and
        // description are title-cased. The recommended flag is not passed, so it is absent from
        // the result.
        return TrimLevel.createWithId(
            vehicleId,
            subModelId,
            engineBaseId,
            engineDesignationId,
            modelName ?: "",
            TitleCaseFormatter.formatTitle(subModelName),
            TitleCaseFormatter.formatTitle(description)
        )
    }
}
