/*
 * Screens failures before they reach a downstream collector; NonCancellationFailureFlow applies it
 * on each collection.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow Collector that drops failures caused by a [CancellationException]
 */
class NonCancellationFailureCollector(
    private val downstream: FlowCollector<AsyncResult.Failure>
) : FlowCollector<AsyncResult.Failure> {
    override suspend fun emit(value: AsyncResult.Failure) {
        // Only the exception itself is tested: subclasses of CancellationException are dropped,
        // but a failure whose exception merely has one as its cause passes through.
        if (value.exception !is CancellationException) {
            downstream.emit(value)
        }
    }
}
