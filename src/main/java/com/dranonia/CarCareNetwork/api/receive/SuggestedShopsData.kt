package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.common.FullServiceShop

/**
 * Received JSON data with information about found shops
 *
 */
class SuggestedShopsData : ResponseWithMD5 {
    // *********************************************************************************************
    //                                        Instance fields
    // *********************************************************************************************
    /**
     * List of found shops data
     */
    var results: Array<ShopData>? = null

    /**
     * MD5 version for current data (not from JSON, will be added manually)
     */
    @Transient
    private var md5: String? = null

    // *********************************************************************************************
    //                           SuggestedShopsData ResponseWithMD5 interface
    // *********************************************************************************************
    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    // *********************************************************************************************
    //                               SuggestedShopsData data methods
    // *********************************************************************************************
    /**
     * Get array of all found shops objects for Client
     *
     * @return Array of all UI shops, or null if there are no results
     */
    fun getShopsUIObjects(): Array<FullServiceShop>? {
        // The property is copied to a local first because a mutable property cannot be smart-cast,
        // and the null check and the array build must see the same array.
        val res = results
        return res?.let { results ->
            Array(results.size) {
                // Shops keep their response order. An empty results array gives an empty array,
                // not null.
                results[it].toUIObject()
            }
        }
    }

    override fun toString(): String {
        // A null results array prints as "null" instead of failing.
        return "SuggestedShopsData [shops=" + results.contentToString() +
                ", md5=" + md5 + ']'.toString()
    }

}
