/*
 * Fetches the co-branding shop, which may be null, binds it to the fragment, then refreshes the
 * adapter's banner.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import com.dranonia.entities.kotlin.ServiceShop

internal suspend fun loadCoBrandingBanner(fragment: DashboardFragment) {
    val shop: ServiceShop? = fragment.viewModel.getCoBrandingShop()
    fragment.bindCoBrandingShop(shop)
    fragment.recyclerAdapter.refreshCoBrandingBanner()
}
