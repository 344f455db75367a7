/*
 * Orders dashboard items by their main events only, so secondary events never affect sorting.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import java.util.Comparator

class DashboardItemComparator: Comparator<DashboardItem> {

    override fun compare(d1: DashboardItem, d2: DashboardItem): Int {
        return DashboardEventComparator().compare(d1.mainEvent, d2.mainEvent)
    }

}
