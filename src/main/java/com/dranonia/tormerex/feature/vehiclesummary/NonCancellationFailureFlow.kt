/*
 * Wraps a flow of failures so each collection runs the source through
 * NonCancellationFailureCollector, removing those whose exception is a CancellationException.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonCancellationFailureFlow(
    private val source: Flow<AsyncResult.Failure>
) : Flow<AsyncResult.Failure> {
    override suspend fun collect(collector: FlowCollector<AsyncResult.Failure>) {
        source.collect(NonCancellationFailureCollector(collector))
    }
}
