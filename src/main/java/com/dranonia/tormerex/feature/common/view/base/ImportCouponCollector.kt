/*
 * Delivers coupon events from a flow to BaseUserActivity.onImportCoupon on the main dispatcher.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.common.event.ServiceShopCouponEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ImportCouponCollector(
    private val activity: BaseUserActivity
) : FlowCollector<ServiceShopCouponEvent?> {

    override suspend fun emit(value: ServiceShopCouponEvent?) {
        // emit suspends until the activity call returns, so the producer waits; null values are
        // skipped.
        withContext(Dispatchers.Main) {
            value?.let { activity.onImportCoupon(it) }
        }
    }
}
