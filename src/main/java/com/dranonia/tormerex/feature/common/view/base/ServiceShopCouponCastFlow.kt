/*
 * Presents an EmitterEvent flow as Flow<ServiceShopCouponEvent> by casting each value in
 * ServiceShopCouponCastCollector; the upstream should first pass through
 * ServiceShopCouponFilterFlow.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.common.event.ServiceShopCouponEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cast flow to [ServiceShopCouponEvent]
 */
internal class ServiceShopCouponCastFlow(
    private val upstream: Flow<EmitterEvent>
) : Flow<ServiceShopCouponEvent> {

    /**
     * An unfiltered event of another type fails the cast and ends collection.
     */
    override suspend fun collect(collector: FlowCollector<ServiceShopCouponEvent>) {
        upstream.collect(
            collector = ServiceShopCouponCastCollector(collector)
        )
    }
}
