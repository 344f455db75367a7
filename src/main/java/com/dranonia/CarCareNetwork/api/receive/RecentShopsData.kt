/*
 * Wraps a received array of shops together with an MD5 value, and converts the shops into
 * FullServiceShop objects in the same order.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.common.FullServiceShop

class RecentShopsData : ResponseWithMD5 {

    /**
     * Marked transient so field-based serialization skips it; the value is written only through
     * mD5.
     */
    @Transient
    private var md5: String? = null

    private var results: Array<ShopData>? = null

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    fun getShopsUIObjects(): Array<FullServiceShop>? {
        // A null array yields null, and an empty array yields an empty array.
        return results?.let { results ->
            Array(results.size) { results[it].toUIObject() }
        }
    }

    override fun toString(): String = "RecentShopsData{results=${results?.contentToString()}, md5='$md5'}"
}
