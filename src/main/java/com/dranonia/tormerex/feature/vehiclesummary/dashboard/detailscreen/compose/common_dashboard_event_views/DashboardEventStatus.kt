/*
 * Defines four dashboard event statuses, in declared order from GOOD to OVERDUE.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

enum class DashboardEventStatus {
    GOOD, GET_READY, ACT_NOW, OVERDUE
}
