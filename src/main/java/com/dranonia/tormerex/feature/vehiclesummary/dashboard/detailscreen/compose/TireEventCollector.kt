/*
 * Opens the tire details screen for each non-null tire set event. It passes along the event's tire
 * set, record, shop, vehicle and previous page, and first stores the event on the fragment as
 * tireSetResultData.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsActivity
import kotlinx.coroutines.flow.FlowCollector

class TireEventCollector(
    private val compose: DashboardEventDetailsFragmentCompose
) : FlowCollector<TireSetDetailsData?> {
    
    override suspend fun emit(value: TireSetDetailsData?) {
        // A null value is ignored, so no screen opens and any earlier tireSetResultData is left as
        // it was.
        if (value != null) {
            compose.tireSetResultData = value
            compose.editRecordLauncher.launch(
                TireDetailsActivity.newIntent(
                    compose.requireContext(),
                    value.tireSet,
                    value.vehicleRecord,
                    value.serviceShop,
                    value.vehicle,
                    value.prevPage
                )
            )
        }
    }
}
