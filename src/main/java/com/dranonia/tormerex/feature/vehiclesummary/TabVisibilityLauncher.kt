/*
 * Applies tab visibility updates to the activity and never returns normally, ending only by
 * cancellation or an error.
 */
package com.dranonia.tormerex.feature.vehiclesummary

internal suspend fun launchTabVisibility(
    activity: VehicleSummaryActivity,
): Nothing = activity.viewModel
    .getTabVisibility()
    .collect(TabVisibilityCollector(activity))
