/*
 * Exposes one vehicle's refresh status as its own Flow. Every collect call subscribes to the
 * source map flow again and sends each emitted map through a RefreshStatusMapCollector keyed by
 * vehicleId.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo

import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshStatusMapFlow(
    private val source: Flow<Map<Long, AsyncResult<Unit>>>,
    private val vehicleId: Long,
) : Flow<AsyncResult<Unit>> {

    /**
     * Nothing is buffered, deduplicated or filtered here, so two identical maps from the source
     * reach the collector as two identical statuses.
     */
    override suspend fun collect(collector: FlowCollector<AsyncResult<Unit>>) {
        source.collect(
            collector = RefreshStatusMapCollector(
                collector = collector,
                vehicleId = vehicleId,
            ),
        )
    }
}
