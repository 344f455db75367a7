package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.common.event.ImportCouponEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cast collector to [ImportCouponEvent]
 */
internal class ServiceShopCouponCastCollector(
    private val downstream: FlowCollector<ImportCouponEvent>
) : FlowCollector<EmitterEvent> {

    override suspend fun emit(value: EmitterEvent) {
        // The upstream must already be filtered to ImportCouponEvent. Any other type throws
        // ClassCastException and ends the collection.
        downstream.emit(value as ImportCouponEvent)
    }
}
