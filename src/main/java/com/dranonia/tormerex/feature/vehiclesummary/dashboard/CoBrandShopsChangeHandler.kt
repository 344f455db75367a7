/*
 * Runs loadCoBrandingBanner on the main dispatcher, so its fragment binding and adapter refresh
 * happen on the UI thread.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import com.dranonia.entities.kotlin.ServiceShop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun onCoBrandShopsChanged(fragment: DashboardFragment, list: List<ServiceShop>) {
    withContext(Dispatchers.Main) {
        loadCoBrandingBanner(fragment)
    }
}
