/*
 * Receives nullable review events and hands each non-null one, together with the held activity, to
 * VehicleSummaryActivity.handleServiceEvent; null values are ignored.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.AddServiceRecordReviewEvent
import kotlinx.coroutines.flow.FlowCollector

class ReviewEventCollector(
    private val activity: VehicleSummaryActivity
) : FlowCollector<AddServiceRecordReviewEvent?> {
    override suspend fun emit(value: AddServiceRecordReviewEvent?) {
        onReviewEvent(value)
    }

    private suspend fun onReviewEvent(event: AddServiceRecordReviewEvent?) {
        // Handling runs inside emit, so the upstream flow waits until it returns.
        event?.let { VehicleSummaryActivity.handleServiceEvent(activity, it) }
    }
}
