/*
 * Wraps a list of shop results with their total and an MD5 value that callers set and read through
 * ResponseWithMD5.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.common.FullServiceShop

class ShopsData : ResponseWithMD5
{
    var total: Int = 0
    var makeImageBaseURL: String? = null
    private var results: Array<ShopData>? = null

    // Transient, so serializers that honor the modifier skip it.
    @Transient private var md5: String? = null

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    // Rebuilt on every read, converting each ShopData again; null when results is null.
    val shopsUIObjects: Array<FullServiceShop>?
        get() = results?.map { it.toUIObject() }?.toTypedArray()

    override fun toString(): String
    {
        return "ShopsData{" +
                "results=" + results.contentToString() +
                ", total=" + total +
                ", md5=" + md5 +
                '}'.toString()
    }
}
