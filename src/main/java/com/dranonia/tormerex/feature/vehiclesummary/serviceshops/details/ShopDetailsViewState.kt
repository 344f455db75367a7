package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details

import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.ShopProfileCoupon
import com.dranonia.entities.kotlin.ShopReview
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.feature.common.viewstate.ViewState

/**
 * State of the shop details screen.
 */
data class ShopDetailsViewState(
        val vehicle: Vehicle?,
        val serviceShop: ServiceShop,
        val shopProfileCoupon: ShopProfileCoupon?=null,
        val shopReviews: List<ShopReview> = emptyList(),
        val shopReviewSearchQuery: String = "",
        val isShowProgress: Boolean = false,
        val isFavorite: Boolean = false,
        val error: Throwable? = null
) : ViewState
