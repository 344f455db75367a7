/*
 * Pairs a main dashboard event with an optional secondary one. Both flags are computed once at
 * construction and are true when either event qualifies.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import com.dranonia.entities.autovalue.DashboardEvent

data class DashboardItem(
    val mainEvent: DashboardEvent,
    val secondaryEvent: DashboardEvent? = null
) {
    val urgent = mainEvent.isDueSoon() ||
            mainEvent.isPercentOverdue() ||
            (secondaryEvent?.isDueSoon() == true) ||
            (secondaryEvent?.isPercentOverdue() == true)
    val couponEligible = mainEvent.type().isCouponEligible() || (secondaryEvent?.type()?.isCouponEligible() == true)
}
