/*
 * Maps each dashboard tab to its navigation menu item id.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import androidx.annotation.IdRes
import com.dranonia.tormerex.R

enum class DashboardTabType(@IdRes val menuTabId: Int) {
    DASHBOARD(R.id.nav_tab_dashboard),
    SERVICE_HISTORY(R.id.nav_tab_history),
    MAINTENANCE_SCHEDULE(R.id.nav_tab_schedule),
    REPAIR_COSTS(R.id.nav_tab_costs),
    SERVICE_SHOPS(R.id.nav_tab_shops);

    companion object {
        /**
         * Indexes values() by declaration order, so reordering the constants changes what a stored
         * ordinal returns; an out-of-range ordinal throws.
         */
        fun fromOrdinal(ordinal: Int): DashboardTabType {
            return values()[ordinal]
        }
    }
}
