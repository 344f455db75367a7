/*
 * Passes on only the ServiceShopCouponEvent values of an EmitterEvent flow and drops the rest, but
 * keeps the EmitterEvent element type, so ServiceShopCouponCastFlow can follow.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter [EmitterEvent] flow so only [com.dranonia.tormerex.feature.common.event.ImportCouponEvent] goes to downstream flow.
 */
internal class ServiceShopCouponFilterFlow(
    private val upstream: Flow<EmitterEvent>
) : Flow<EmitterEvent> {

    /**
     * Each collect call starts its own upstream collection with a new filtering collector.
     */
    override suspend fun collect(collector: FlowCollector<EmitterEvent>) {
        upstream.collect(
            collector = ServiceShopCouponFilterCollector(collector)
        )
    }
}
