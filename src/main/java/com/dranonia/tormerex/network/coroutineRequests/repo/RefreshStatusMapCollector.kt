/*
 * Picks one vehicle's entry out of each map of per-vehicle refresh results and forwards it
 * downstream. A missing key is forwarded as AsyncResult.Loading, so a map holding only vehicle 5
 * yields Loading when vehicleId is 9.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo

import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import kotlinx.coroutines.flow.FlowCollector

class RefreshStatusMapCollector(
    private val collector: FlowCollector<AsyncResult<Unit>>,
    private val vehicleId: Long,
) : FlowCollector<Map<Long, AsyncResult<Unit>>> {

    override suspend fun emit(value: Map<Long, AsyncResult<Unit>>) =
        collector.emit(value = value[vehicleId] ?: AsyncResult.Loading)
}
