/*
 * Runs refreshFavoriteShop on the main dispatcher and suspends until the fragment update it
 * performs has finished.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import com.dranonia.entities.autovalue.ServiceShop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onFavoriteShopChanged(fragment: DashboardFragment, shop: ServiceShop) {
    withContext(Dispatchers.Main) {
        refreshFavoriteShop(shop, fragment)
    }
}
