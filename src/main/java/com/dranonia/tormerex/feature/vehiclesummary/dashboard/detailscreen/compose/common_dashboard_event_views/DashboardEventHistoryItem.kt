/*
 * Holds one service-history entry: title, optional date, completed service names, and click
 * callbacks where null means no handler.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views

import java.util.Date

data class DashboardEventHistoryItem(
    val title: String,
    val serviceDate: Date?,
    val completedServices: List<String>,
    val onHistoryItemClick: (() -> Unit)?,
    val onUploadReceiptClick: (() -> Unit)?
)
