/*
 * Wraps favourite shops with an MD5 value. md5 is transient, so serialization skips it and it is
 * filled through mD5; getShopsUIObjects converts each ShopData and gives null when results is
 * absent.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.common.FullServiceShop
import java.util.Arrays

class FavoriteShopsData : ResponseWithMD5 {
    private var results: Array<ShopData>? = null

    @Transient private var md5: String? = null

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    fun getShopsUIObjects(): Array<FullServiceShop>? =
        results?.map { it.toUIObject() }?.toTypedArray()

    override fun toString(): String {
        return "FavoriteShopsData{" +
                "favoriteShops=" + Arrays.toString(results) +
                ", md5='" + md5 + '\'' +
                '}'
    }
}
