/*
 * Holds the fields of one received shop response and turns them into the app's FullServiceShop
 * entity. toUIObject starts from compCode and favoriteShopId. It then attaches coupons from the
 * optional profile, a ServiceShop built from nearly every field, and the reviews mapped one by
 * one. Optional parts (profile, coupons, reviews) stay null on the result when absent here.
 * toString gives a debug view that includes the review array contents.
 */
package com.dranonia.CarCareNetwork.api.receive

import android.text.TextUtils

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.ShopAnalytics
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.favoritesLastWeek
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.favoritesToday

import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.ShopReview
import com.dranonia.entities.common.FullServiceShop

import java.util.Arrays

/**
 * Represent object for shop data.
 */
class ShopData : ResponseWithMD5 {
    /**
     * toUIObject reads today's and last week's favorite counts from this list, using 0 when either
     * is null.
     */
    var analytics: List<ShopAnalytics> = emptyList()
    var address: String? = null
    var city: String? = null
    var slug: String? = null
    var compCode: String? = null
    var companyName: String? = null
    var distance: Float = 0.toFloat()
    var latitude: Float = 0.toFloat()
    var longitude: Float = 0.toFloat()
    var phoneNumber: String? = null
    var state: String? = null
    var webAddress: String? = null
    var detailPageUrl: String? = null
    var zipCode: String? = null
    /**
     * Only the exact string "Y" makes the service-advantage flag true; null, empty or "y" all give
     * false.
     */
    var serviceAdvantageInd: String? = null
    var shopProfile: ShopProfileData? = null
    /**
     * Readable from outside but set only inside this class; passed to ServiceShop.create
     * unchanged, so it may be null.
     */
    var suggestedShopId: Long? = null
        private set
    var favoriteShopId: Long = 0
    var averageRating: Float = 0.toFloat()
    var numberOfReviews: Int = 0
    /**
     * A null array stays null on the UI object rather than becoming an empty one.
     */
    var reviews: Array<ShopReviewData>? = null
    var active: Boolean = false
    var salesForceId: String? = null
    /**
     * Combined with isShopLoyalty in toUIObject: shopLoyalty "N" with isShopLoyalty true still
     * gives true, and null with null gives false.
     */
    var shopLoyalty: String? = null
    var topMakes: List<ShopTopFeatures> = emptyList()
    var topServices: List<ShopTopFeatures> = emptyList()
    var comments: String? = null
        private set
    /**
     * Required by ResponseWithMD5; also printed by toString and passed on to ServiceShop.
     */
    override var mD5: String? = null

    var isDranonia4Life: Boolean = false
    var isShopLoyalty: Boolean? = null
    var isTradeInLeadsEligible: Boolean = false
    var countryCode: String? = null
    var dealer: Boolean = false
    var isLifetimeDealer: Boolean = false
    var franchisePartners: List<String> = emptyList()

    /**
     * Several fields are left out of this string, such as topMakes, topServices, comments,
     * suggestedShopId, dealer and isDranonia4Life; a null reviews array prints as "null".
     */
    override fun toString(): String {
        return "ShopData{" +
                "analytics='" + analytics + '\''.toString() +
                ", address='" + address + '\''.toString() +
                ", city='" + city + '\''.toString() +
                ", slug='" + slug + '\''.toString() +
                ", compCode='" + compCode + '\''.toString() +
                ", companyName='" + companyName + '\''.toString() +
                ", distance=" + distance +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", phoneNumber='" + phoneNumber + '\''.toString() +
                ", state='" + state + '\''.toString() +
                ", webAddress='" + webAddress + '\''.toString() +
                ", detailPageUrl='" + detailPageUrl + '\''.toString() +
                ", zipCode='" + zipCode + '\''.toString() +
                ", serviceAdvantageInd='" + serviceAdvantageInd + '\''.toString() +
                ", shopProfile=" + shopProfile +
                ", favoriteShopId=" + favoriteShopId +
                ", averageRating=" + averageRating +
                ", numberOfReviews=" + numberOfReviews +
                ", active=" + active +
                ", salesForceId='" + salesForceId + '\''.toString() +
                ", lifetimeBadge=" + isLifetimeDealer +
                ", countryCode=" + countryCode +
                ", franchisePartners=" + franchisePartners +
                ", md5='" + mD5 + '\''.toString() +
                ", reviews=" + Arrays.toString(reviews) +
                '}'.toString()
    }

    fun toUIObject(): FullServiceShop {
        // The nested profile is converted only when present, so the ServiceShop receives null
        // otherwise.
        val profile = if (shopProfile != null) shopProfile!!.toUIObject() else null
        val serviceAdvantage = !TextUtils.isEmpty(serviceAdvantageInd) && serviceAdvantageInd == "Y"
        // Loyalty is set by either the "Y" flag or the boolean field
        val shopLoyalty = shopLoyalty == "Y" || isShopLoyalty == true
        // Only compCode and favoriteShopId go into the constructor; coupons, serviceShop and
        // shopReviews are assigned afterwards.
        val fullServiceShop = FullServiceShop(compCode, favoriteShopId)
        // The coupons are stamped with this shop's compCode. If a profile exists while compCode is
        // null, the !! throws a NullPointerException.
        fullServiceShop.coupons = if (shopProfile != null) shopProfile!!.getCouponsUIObjects(this.compCode!!) else null
        // The arguments are positional and must follow ServiceShop.create's parameter order. Top
        // makes and services are reduced to their names only.
        fullServiceShop.serviceShop = ServiceShop.create(address, city, slug, compCode, companyName,
                distance,
                latitude,
                longitude,
                isDranonia4Life,
                shopLoyalty,
                isTradeInLeadsEligible,
                dealer,
                analytics.favoritesToday ?: 0,
                analytics.favoritesLastWeek ?: 0,
                phoneNumber,
                state,
                topMakes.map { it.name },
                topServices.map { it.name },
                webAddress,
                zipCode,
                serviceAdvantage,
                profile,
                averageRating,
                numberOfReviews,
                active,
                salesForceId,
                mD5,
                detailPageUrl,
                isLifetimeDealer,
                countryCode,
                franchisePartners,
                comments,
                suggestedShopId
        )
        // Builds an array of the same length where element i is reviews[i] converted; for example,
        // 3 reviews give 3 ShopReview objects in the same order.
        fullServiceShop.shopReviews = if (reviews != null) Array<ShopReview>(reviews!!.size) { i -> reviews!![i].toUIObject() } else null
        return fullServiceShop
    }
}
