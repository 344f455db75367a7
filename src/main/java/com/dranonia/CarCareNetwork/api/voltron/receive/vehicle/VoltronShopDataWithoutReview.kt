package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

/**
 * Implementation of VoltronShopData for cases where review is not included.
 */
data class VoltronShopDataWithoutReview(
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
    override var averageRating: Float = 0f,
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
    override var comments: String?,
    override var suggestedShopId: Long?
) : AbstractVoltronShopData()
