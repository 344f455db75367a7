/*
 * Applies each emitted map of dashboard tab visibility to the activity's bottom navigation,
 * switching to the main dispatcher before it touches views.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class TabVisibilityCollector(
    private val activity: VehicleSummaryActivity,
) : FlowCollector<HashMap<DashboardTabType, Boolean>> {

    override suspend fun emit(value: HashMap<DashboardTabType, Boolean>) =
        applyTabVisibility(value)

    /**
     * Tabs absent from the map keep their current state, since only the listed entries are shown
     * or hidden.
     */
    private suspend fun applyTabVisibility(
        map: HashMap<DashboardTabType, Boolean>,
    ) = withContext(Dispatchers.Main) {
        for ((tab, visible) in map) {
            if (visible) {
                // Tabs are addressed by their menu id.
                activity.binding.bottomNavigation.showTab(tab.menuTabId)
            } else {
                activity.binding.bottomNavigation.hideTab(tab.menuTabId)
            }
        }
    }
}
