/*
 * For each non-null event, stores it on the fragment and opens the shop picker for the event's
 * vehicle and previous track state; null values are ignored.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import kotlinx.coroutines.flow.FlowCollector

class ShopRequestCollector(private val fragment: DashboardEventDetailsFragment) :
    FlowCollector<EventHolderBaseEvent?> {
    override suspend fun emit(value: EventHolderBaseEvent?) {
        if (value != null) {
            // Stored before launch so FindShopResultHandler can read the vehicle and record when
            // the picker returns.
            fragment.findShopResultData = value
            fragment.findShopLauncher.launch(
                FindShopsActivity.createSelectIntent(
                    fragment.requireContext(),
                    value.vehicle,
                    value.previousTrackState
                )
            )
        }
    }
}
