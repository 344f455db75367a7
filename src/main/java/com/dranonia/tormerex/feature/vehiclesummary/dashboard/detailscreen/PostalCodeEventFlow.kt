/*
 * Wraps an EmitterEvent flow so collectors see only UpdatePostalCodeEvent values, still typed as
 * EmitterEvent, through PostalCodeEventFilter.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostalCodeEventFlow(private val upstream: Flow<EmitterEvent>) : Flow<EmitterEvent> {
    override suspend fun collect(collector: FlowCollector<EmitterEvent>) {
        upstream.collect(PostalCodeEventFilter(collector))
    }
}
