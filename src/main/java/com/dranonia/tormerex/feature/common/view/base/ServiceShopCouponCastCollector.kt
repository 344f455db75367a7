package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.common.event.ServiceShopCouponEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cast collector to [ServiceShopCouponEvent]
 */
internal class ServiceShopCouponCastCollector(
    private val downstream: FlowCollector<ServiceShopCouponEvent>
) : FlowCollector<EmitterEvent> {

    override suspend fun emit(value: EmitterEvent) {
        // The upstream must already be filtered to ServiceShopCouponEvent. Any other type throws
        // ClassCastException and ends the collection.
        downstream.emit(value as ServiceShopCouponEvent)
    }
}
