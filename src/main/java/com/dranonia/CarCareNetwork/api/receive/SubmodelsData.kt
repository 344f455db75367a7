package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.TrimLevel

/**
 * Received JSON data with Submodels in some vehicle (trim level)
 *
 */
class SubmodelsData : ResponseWithMD5 {
    // *********************************************************************************************
    //                                        Instance fields
    // *********************************************************************************************
    // DTO data //
    /**
     * List of trim levels (Submodels) data from REST service
     */
    var results: Array<TrimLevelData>? = null

    /**
     * 'Message' property from REST service.
     */
    var message: String? = null

    /**
     * MD5 version for current data (not from JSON, will be added manually)
     */
    @Transient
    private var md5: String? = null

    // *********************************************************************************************
    //                                     ResponseWithMD5 interface
    // *********************************************************************************************
    // Not read from JSON. It stays null until set on this instance.
    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    /**
     * Get array of UI Submodels data objects for Client
     *
     * @param vehicleId - The vehicle identifier where this submodels belong
     *
     * @return Array of submodels objects, or null if there are no results
     */
    fun getUIObjectTrimLevels(vehicleId: Long): Array<TrimLevel>? {
        // The property is copied to a local first because a mutable property cannot be smart-cast,
        // and the null check and the array build must see the same array.
        val res = results
        return res?.let { results ->
            Array(results.size) {
                // Entries map one-to-one in order. An empty results array gives an empty array,
                // not null.
                results[it].toUIObject(vehicleId)
            }
        }
    }

    override fun toString(): String {
        // A null results array prints as "null" instead of failing.
        return "SubmodelsData [submodels=" + results.contentToString() + ", message=" + message + ", md5=" + md5 + ']'.toString()
    }
}
