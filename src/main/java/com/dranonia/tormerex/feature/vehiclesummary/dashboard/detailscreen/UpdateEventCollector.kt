package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.UpdatePostalCodeEvent
import kotlinx.coroutines.flow.FlowCollector

class UpdateEventCollector(private val fragment: DashboardEventDetailsFragment) :
    FlowCollector<UpdatePostalCodeEvent?> {
    override suspend fun emit(value: UpdatePostalCodeEvent?) {
        // Null values are dropped, so refreshZipData only ever receives a real event.
        if (value != null) {
            fragment.refreshZipData(value)
        }
    }
}
