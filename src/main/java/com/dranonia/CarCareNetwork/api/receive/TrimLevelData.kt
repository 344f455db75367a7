package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.util.resources.TitleCaseFormatter
import java.io.Serializable

/**
 * The DTO model data for DAO conversion and network usage as specific structure.
 *
 */
class TrimLevelData : Serializable {
    // **************************************** field data *******************************************
    /**
     * Trim level (submodel) identifier
     */
    var submodelId: Long = 0

    /**
     * Identifier of engine base
     */
    var engineBaseId: Long = 0

    /**
     * Identifier of some specific engine design
     */
    var engineDesignationId: Long = 0

    /**
     * Name of model
     */
    var model: String? = null

    /**
     * Name of submodel
     */
    var submodelName: String? = null

    /**
     * Submodel additional description
     */
    var description: String? = null

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    // ************************************* inherited **********************************************
    override fun equals(other: Any?): Boolean {
        // The same instance always matches, so the field checks are skipped.
        if (this === other) return true
        if (other == null) return false
        // The exact runtime class must match, so a subclass instance never equals this one and
        // equality stays symmetric.
        if (TrimLevelData::class.java != other.javaClass) return false
        // The cast cannot fail here and the !! below cannot throw, because null and other classes
        // were rejected above.
        val otherData = other as TrimLevelData?
        return if (engineBaseId != otherData!!.engineBaseId) {
            false
        } else if (engineDesignationId != otherData.engineDesignationId) {
            false
        } else if (model == null) {
            if (otherData.model != null) {
                false
            } else {
                if (submodelId != otherData.submodelId) {
                    false
                } else if (submodelName == null) {
                    if (otherData.submodelName != null) {
                        false
                    } else {
                        // Both equals branches compare all six fields that hashCode uses, so equal
                        // objects always hash equally. Add any new field to both methods.
                        description == otherData.description
                    }
                } else {
                    if (submodelName != otherData.submodelName) {
                        false
                    } else {
                        description == otherData.description
                    }
                }
            }
        } else {
            if (model != otherData.model) {
                false
            } else {
                if (submodelId != otherData.submodelId) {
                    false
                } else if (submodelName == null) {
                    if (otherData.submodelName != null) {
                        false
                    } else {
                        description == otherData.description
                    }
                } else {
                    if (submodelName != otherData.submodelName) {
                        false
                    } else {
                        description == otherData.description
                    }
                }
            }
        }
    }

    /*
     * inherited
     * @see java.lang.Object#hashCode()
     */
    @SuppressWarnings("boxing")
    override fun hashCode(): Int {
        // This uses the same six fields as equals, with a null string counting as 0.
        var result = submodelId.hashCode()
        result = 31 * result + engineBaseId.hashCode()
        result = 31 * result + engineDesignationId.hashCode()
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (submodelName?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }
    // ************************************* DAO conversion *****************************************
    /**
     * Converting the server data to the UI data object with already defined vehicle ID.
     *
     * @param vehicleId - The vehicle ID, which should be stored in UI object.
     *
     * @return UI version of the TrimLevel.
     *
     */
    fun toUIObject(vehicleId: Long): TrimLevel {
        // A null model becomes an empty string here. The name and description are title-cased
        // before they reach the UI object.
        return TrimLevel.createWithId(vehicleId, submodelId, engineBaseId, engineDesignationId,
            model ?: "", TitleCaseFormatter.formatTitle(submodelName),
            TitleCaseFormatter.formatTitle(description))
    }

    /**
     * Converting the server data to the UI data object without a vehicle ID.
     *
     * @return full UI data object
     */
    fun toUIObject(): TrimLevel {
        // Unlike the overload above, model is passed as-is and may be null.
        return TrimLevel.createSimple(submodelId, engineBaseId, engineDesignationId, model,
            TitleCaseFormatter.formatTitle(submodelName),
            TitleCaseFormatter.formatTitle(description))
    }

    /**
     * This is kept fixed so that stored serialized instances still load. Change it only when a
     * field change makes old data unreadable.
     */
    companion object {
        /**
         * ID for deserialization
         */
        private const val serialVersionUID = 3197091611796334371L
    }
}
