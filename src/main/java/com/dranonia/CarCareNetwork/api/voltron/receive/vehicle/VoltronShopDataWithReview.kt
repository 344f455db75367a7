/*
 * Holds one shop record from a Voltron response together with its reviews and turns it into a
 * FullServiceShop for the UI. toUIObject reuses the parent class's conversion and then attaches
 * the reviews. toUIObjectForSuggestedShops builds the FullServiceShop directly from this record's
 * own fields.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.CarCareNetwork.api.receive.ShopReviewData
import com.dranonia.entities.autovalue.SearchedCity
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.common.FullServiceShop

data class VoltronShopDataWithReview(
    override val zipCode: String? = null,
    override val address: String? = null,
    override val city: String? = null,
    override val franchisePartners: List<String>? = null,
    override val webAddress: String? = null,
    override val numberOfReviews: Int = 0,
    override val companyName: String? = null,
    override val active: Boolean = false,
    override val isTradeInLeadsEligible: Boolean = false,
    override val compCode: String? = null,
    override val isDranonia4Life: Boolean = false,
    override val salesForceId: String? = null,
    override val detailPageUrl: String? = null,
    override val phoneNumber: String? = null,
    override val countryCode: String? = null,
    override val isShopLoyalty: Boolean = false,
    override var averageRating: Float = 0F,
    override val isDealer: Boolean = false,
    override val shopProfile: ShopProfile? = null,
    override val state: String? = null,
    override val isLifetimeDealer: Boolean = false,
    override val slug: String? = null,
    override var latitude: Double = 0.0,
    override var longitude: Double = 0.0,
    override var analytics: List<ShopAnalytics>? = emptyList(),
    override var topMakes: List<String>? = emptyList(),
    override var topServices: List<String>? = emptyList(),
    override var mD5: String?,
    var reviews: List<ShopReviewData> = emptyList(),
    var phone: String? = null,
    override var comments: String? = null,
    override var suggestedShopId: Long? = null
): AbstractVoltronShopData() {

    // Returns the parent's result unchanged when compCode is null or the parent returns null.
    // Otherwise shopReviews is replaced with one entry per review, in list order; an empty reviews
    // list gives an empty array.
    override fun toUIObject(favoriteShopId: Long, searchedCity: SearchedCity?, isMetric: Boolean): FullServiceShop? {
        val serviceShop = super.toUIObject(favoriteShopId, searchedCity, isMetric)
        // The local copy lets the compiler smart-cast compCode to non-null inside the array
        // lambda, which it cannot do for the property itself.
        val vehicleCompCode = compCode
        if (vehicleCompCode != null && serviceShop != null) {
            val reviews = Array(reviews.size) { idx ->
                reviews[idx].toUIObject(vehicleCompCode)
            }

            serviceShop.shopReviews = reviews
        }

        return serviceShop
    }

    // Does not call the parent conversion. A null compCode throws NullPointerException only if
    // shopProfile is non-null or reviews is non-empty, because the !! is evaluated only then.
    fun toUIObjectForSuggestedShops(favoriteShopId: Long): FullServiceShop {
        val serviceShop = FullServiceShop(compCode, favoriteShopId)

        // Coupons stay null when shopProfile is null, since the safe call skips the whole
        // expression.
        serviceShop.coupons = shopProfile?.getCouponsUIObjects(compCode!!)
        // A missing phone or comments becomes an empty string, and a missing suggestedShopId
        // becomes 0.
        serviceShop.serviceShop = ServiceShop.ofSlugWithId(
            companyName,
            city,
            state,
            address,
            compCode,
            phone ?: "",
            comments ?: "",
            suggestedShopId ?: 0
        )

        val reviews = Array(reviews.size) { idx ->
            reviews[idx].toUIObject(compCode!!)
        }

        serviceShop.shopReviews = reviews

        return serviceShop
    }
}
