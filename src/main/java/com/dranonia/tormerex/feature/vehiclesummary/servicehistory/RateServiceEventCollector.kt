package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.RateServiceWebViewEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * [RateServiceEventCollector] implementation responsible for handling [RateServiceWebViewEvent] events
 */
class RateServiceEventCollector constructor(
    private val fragment: ServiceHistoryListFragment
) : FlowCollector<RateServiceWebViewEvent> {

    /**
     * Each event triggers exactly one reload. The event's contents are never read. Reload always
     * runs on the main dispatcher, whatever dispatcher emits the event.
     */
    override suspend fun emit(value: RateServiceWebViewEvent) {
        // Refresh the vehicle once a service has been rated.
        withContext(Dispatchers.Main) {
            Timber.d("Refresh vehicle for Rate Service success .")
            fragment.reload()
        }
    }
}
