/*
 * Updates the fragment's favorite shop from view model state, paired with the first coupon the
 * favorite shop flow emits.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.kotlin.ShopProfileCoupon
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal suspend fun refreshFavoriteShop(shop: ServiceShop, fragment: DashboardFragment) {
    Timber.d("favoriteShop: $shop")
    val currentShop = fragment.viewModel.favoriteShopState.value
    // Suspends until the flow emits once; a null flow yields a null coupon.
    val coupon: ShopProfileCoupon? = fragment.viewModel.getFavouriteShopFlow()?.first()
    fragment.setFavoriteShop(currentShop, coupon)
}
