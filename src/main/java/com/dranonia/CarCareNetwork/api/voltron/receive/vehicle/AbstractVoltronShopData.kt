/*
 * Declares the shop fields a concrete response must supply and turns them into a FullServiceShop
 * for the UI. toUIObject is the entry point: it returns null when compCode is null, can measure
 * the distance from a searched city through getDistanceBetweenInKm, and passes the shop fields
 * into ServiceShop.create. It also attaches coupons from shopProfile and the mD5 inherited from
 * ResponseWithMD5. Several properties are var, so coordinates, rating, analytics, top lists and
 * comments can be changed before conversion.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import android.location.Location
import com.dranonia.CarCareNetwork.api.receive.ResponseWithMD5
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.common.FullServiceShop
import com.dranonia.entities.utils.EntitiesUtils

abstract class AbstractVoltronShopData : ResponseWithMD5 {
    abstract val compCode: String?
    abstract val address: String?
    abstract val city: String?
    abstract val slug: String?
    abstract val companyName: String?
    abstract var latitude: Double
    abstract var longitude: Double
    abstract val isDranonia4Life: Boolean
    abstract var averageRating: Float
    abstract var analytics: List<ShopAnalytics>?
    abstract val isShopLoyalty: Boolean
    abstract val isTradeInLeadsEligible: Boolean
    abstract val isDealer: Boolean
    abstract val isLifetimeDealer: Boolean
    abstract val phoneNumber: String?
    abstract val state: String?
    abstract var topMakes: List<String>?
    abstract var topServices: List<String>?
    abstract val webAddress: String?
    abstract val zipCode: String?
    abstract val numberOfReviews: Int
    abstract val active: Boolean
    abstract val salesForceId: String?
    abstract var suggestedShopId: Long?
    abstract val shopProfile: ShopProfile?
    abstract val detailPageUrl: String?
    abstract val countryCode: String?
    abstract val franchisePartners: List<String>?
    abstract var comments: String?

    private fun getDistanceBetweenInKm(startLatitude: Double, startLongitude: Double, endLatitude: Double, endLongitude: Double, isMetric: Boolean): Float {
        // Both points are plain Location objects with an empty provider name, built only so
        // distanceTo can measure between them.
        val locationFrom = Location("")
        locationFrom.latitude = startLatitude
        locationFrom.longitude = startLongitude

        val locationTo = Location("")
        locationTo.latitude = endLatitude
        locationTo.longitude = endLongitude

        // distanceTo gives meters; that raw value and the isMetric flag are handed to
        // formatDistanceKm.
        val distance: Float = locationFrom.distanceTo(locationTo)

        return EntitiesUtils.formatDistanceKm(distance, isMetric)
    }

    open fun toUIObject(favoriteShopId: Long = 0L, searchedCity: SearchedCity? = null, isMetric: Boolean = true): FullServiceShop? {
        // The early return makes the whole conversion yield null without a compCode, and it comes
        // before the non-null assertion used for coupons below.
        compCode ?: return null

        val profile = shopProfile?.toUIObject()
        // With no searched city the distance stays 0.0f; otherwise it runs from the city's
        // coordinates to this shop's.
        val distance = if (searchedCity != null)
            getDistanceBetweenInKm(searchedCity.latitude, searchedCity.longitude, latitude, longitude, isMetric)
        else 0.0f
        // When the caller passes no favoriteShopId, 0L is used.
        val fullShop = FullServiceShop(compCode, favoriteShopId)

        fullShop.coupons = shopProfile?.getCouponsUIObjects(compCode!!)
        // Arguments are positional and must follow ServiceShop.create's order. Coordinates are
        // narrowed to Float, and a null analytics list gives 0 for both favorite counts.
        fullShop.serviceShop = ServiceShop.create(address, city, slug, compCode, companyName, distance,
            latitude.toFloat(), longitude.toFloat(), isDranonia4Life, isShopLoyalty, isTradeInLeadsEligible,
            isDealer, analytics?.favoritesToday ?: 0, analytics?.favoritesLastWeek ?: 0, phoneNumber, state,
            topMakes, topServices, webAddress, zipCode, false, profile, averageRating,
            numberOfReviews, active, salesForceId, mD5, detailPageUrl, isLifetimeDealer, countryCode, franchisePartners,
            comments, suggestedShopId)

        return fullShop
    }
}
