package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.common.FullServiceShop
import java.util.Arrays

class FavoriteShopsData : ResponseWithMD5 {
    private var results: Array<ShopData>? = null

    /**
     * Transient, so md5 never comes from the serialized data and must be set through setMD5.
     */
    @Transient private var md5: String? = null

    override fun getMD5() = md5

    /**
     * Null when results is null; order is kept, and an empty array maps to an empty array.
     */
    fun getShopsUIObjects(): Array<FullServiceShop>? =
        results?.map { it.toUIObject() }?.toTypedArray()

    override fun setMD5(md5: String?) {
        this.md5 = md5
    }

    override fun toString(): String {
        return "FavoriteShopsData{" +
                "favoriteShops=" + Arrays.toString(results) +
                ", md5='" + md5 + '\'' +
                '}'
    }
}
