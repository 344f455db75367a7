package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.common.event.ImportCouponEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cast flow to [ImportCouponEvent]
 */
internal class ServiceShopCouponCastFlow(
    private val upstream: Flow<EmitterEvent>
) : Flow<ImportCouponEvent> {

    /**
     * Put ServiceShopCouponFilterFlow upstream of this flow. Without that filter, the first
     * non-coupon event throws and fails this collection.
     */
    override suspend fun collect(collector: FlowCollector<ImportCouponEvent>) {
        upstream.collect(
            collector = ServiceShopCouponCastCollector(collector)
        )
    }
}
