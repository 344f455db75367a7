/*
 * Launches the shop picker for each non-null event collected from a flow. Before launching, it
 * stores the event on the fragment as findShopResultData, which handleFindShopResult later reads
 * to know which vehicle and record to update.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import kotlinx.coroutines.flow.FlowCollector

class FindShopEventCollector(
    private val compose: DashboardEventDetailsFragmentCompose
) : FlowCollector<EventHolderBaseEvent?> {
    override suspend fun emit(value: EventHolderBaseEvent?) {
        if (value != null) {
            // Must be set before the launch, because the picker's result only carries the chosen
            // shop and not the vehicle it applies to.
            compose.findShopResultData = value
            compose.findShopLauncher.launch(
                FindShopsActivity.createSelectIntent(
                    compose.requireContext(), value.vehicle, value.previousTrackState
                )
            )
        }
    }
}
