package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.common.event.ServiceShopCouponEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter [EmitterEvent] flow so only [ServiceShopCouponEvent] goes to downstream flow.
 */
internal class ServiceShopCouponFilterCollector(
    private val downstream: FlowCollector<EmitterEvent>
) : FlowCollector<EmitterEvent> {

    override suspend fun emit(value: EmitterEvent) {
        // Events of any other type are dropped silently, so a later cast to ServiceShopCouponEvent
        // cannot fail.
        if (value is ServiceShopCouponEvent) {
            downstream.emit(value)
        }
    }
}
