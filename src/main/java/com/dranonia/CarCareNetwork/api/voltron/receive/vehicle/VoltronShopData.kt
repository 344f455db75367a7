/*
 * Holds one shop record from a response, carrying the MD5 value that ResponseWithMD5 requires, and
 * turns it into a ShopUIObject for display. There are two conversions. The full one builds a
 * ServiceShop from almost every field and attaches the profile, coupons and reviews. The
 * suggestion one fills the ServiceShop with only name, city and state, but still attaches coupons
 * and reviews. Both take the favourite shop id from the caller and pass lastUpdated through
 * unchanged.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.CarCareNetwork.api.receive.ResponseWithMD5
import com.dranonia.CarCareNetwork.api.receive.ShopReviewData
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.common.ShopUIObject
import java.util.Date

/**
 * Every property has a default except mD5, so each constructor call must supply it.
 */
data class VoltronShopData(
        val zipCode: String? = null,
        val address: String? = null,
        val city: String? = null,
        val franchisePartners: List<String>? = null,
        val webAddress: String? = null,
        val numberOfReviews: Int = 0,
        val companyName: String? = null,
        val active: Boolean = false,
        val isTradeInLeadsEligible: Boolean = false,
        val compCode: String? = null,
        val isDranonia4Life: Boolean = false,
        val salesForceId: String? = null,
        val detailPageUrl: String? = null,
        val phoneNumber: String? = null,
        val countryCode: String? = null,
        val isShopLoyalty: Boolean = false,
        var averageRating: Float = 0f,
        val dealer: Boolean = false,
        val shopProfile: ShopProfile? = null,
        val state: String? = null,
        val isLifetimeDealer: Boolean = false,
        val slug: String? = null,
        var distance: Float = 0f,
        var latitude: Float = 0f,
        var longitude: Float = 0f,
        var analytics: List<ShopAnalytics> = listOf(),
        var topMakes: List<ShopTopFeatures> = listOf(),
        var topServices: List<ShopTopFeatures> = listOf(),
        var reviews: List<ShopReviewData> = listOf(),
        var lastUpdated: Date? = null,
        override var mD5: String?
) : ResponseWithMD5 {

    fun toUIObject(favoriteShopId: Long): ShopUIObject? {
        // A shop without compCode yields null, since compCode keys both the ShopUIObject and its
        // coupons.
        val compCode = compCode ?: return null

        val profile = shopProfile?.toUIObject()

        val objIgnored = ShopUIObject(compCode, favoriteShopId, lastUpdated).apply {
            coupons = shopProfile?.getCouponsUIObjects(compCode)
        }

        // Arguments are positional, so their order must match ServiceShop.create exactly; topMakes
        // and topServices are reduced to their names.
        objIgnored.serviceShop = ServiceShop.create(
                address,
                city,
                slug,
                compCode,
                companyName,
                distance,
                latitude,
                longitude,
                isDranonia4Life,
                isShopLoyalty,
                isTradeInLeadsEligible,
                dealer,
                analytics?.favoritesToday ?: 0,
                analytics?.favoritesLastWeek ?: 0,
                phoneNumber,
                state,
                topMakes.map { it.name },
                topServices.map { it.name },
                webAddress,
                zipCode,
                false,
                profile,
                averageRating,
                numberOfReviews,
                active,
                salesForceId,
                mD5,
                detailPageUrl,
                isLifetimeDealer,
                countryCode,
                franchisePartners)

        // Reviews keep their order; an empty list gives an empty array, not null.
        objIgnored.reviews = reviews.map { it.toUIObject() }.toTypedArray()

        return objIgnored
    }

    fun toUIObjectForSuggestedShops(favoriteShopId: Long): ShopUIObject {
        val objIgnored = ShopUIObject(compCode, favoriteShopId, lastUpdated).apply {
            // Here a null compCode reaches the constructor; with a non-null shopProfile the !!
            // throws instead.
            coupons = shopProfile?.getCouponsUIObjects(compCode!!)
        }

        objIgnored.serviceShop = ServiceShop.createForSuggestion(companyName, city, state)

        objIgnored.reviews = reviews.map { it.toUIObject() }.toTypedArray()
        return objIgnored
    }
}
