/*
 * Builds UI shop objects from a shop payload, resolving recent, invited, favorite and co-brand
 * entries by company code through serviceLocations.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.common.CoBrandingShop
import com.dranonia.entities.common.FullServiceShop
import timber.log.Timber

data class Shops(
    val suggestedShops: List<VoltronShopDataWithReview>? = null,
    val serviceLocations: Map<String, VoltronShopDataWithReview>? = null,
    val recentShopsCompCodes: List<String>? = null,
    val invitedShopsCompCodes: List<String>? = null,
    val cobrands: List<CoBrandShopData>? = null,
    val favorite: Favorite? = null
) {

    /**
     * Each suggested shop converts with argument 0L and is logged at debug level; the result is
     * null when the list is absent.
     */
    fun getSuggestedShopsUIObjects(): Array<FullServiceShop>? =
        suggestedShops?.map {
            Timber.d("suggestedShops $it")
            it.toUIObjectForSuggestedShops(0L)
        }?.toTypedArray()

    fun getRecentShopsUIObjects(): Array<FullServiceShop>? {
        // Null if codes or serviceLocations are null; unmapped codes are dropped, so codes [A, B]
        // with only B mapped give one shop.
        return recentShopsCompCodes?.let { codes ->
            serviceLocations?.let { shopData -> codes.mapNotNull { shopData[it]?.toUIObject() } }
                ?.toTypedArray()
        }
    }

    fun getInvitedShopsUIObjects(): Array<FullServiceShop>? {
        // Same lookup as the recent shops.
        return invitedShopsCompCodes?.let { codes ->
            serviceLocations?.let { shopData -> codes.mapNotNull { shopData[it]?.toUIObject() } }
                ?.toTypedArray()
        }
    }

    fun getFavoriteShopsUIObject(): FullServiceShop? {
        // Passes the favorite's id to the conversion; null when there is no favorite or no mapped
        // shop.
        return favorite?.let { serviceLocations?.get(it.compCode)?.toUIObject(it.id) }
    }

    fun getCoBrandShopsUIObjects(): Array<CoBrandingShop>? {
        if (cobrands == null || serviceLocations == null) return null
        // Every cobrand compCode must be non-null and present in serviceLocations, or this throws.
        return cobrands.map {
            CoBrandingShop(
                it.compCode,
                serviceLocations.getValue(it.compCode!!).toUIObject(0L),
                it.type
            )
        }.toTypedArray()
    }

}
