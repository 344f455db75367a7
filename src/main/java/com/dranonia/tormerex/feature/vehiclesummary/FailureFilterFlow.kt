/*
 * Keeps only AsyncResult.Failure values from an untyped source by collecting through
 * FailureFilterCollector; the output stays typed as Any.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FailureFilterFlow(
    private val source: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(FailureFilterCollector(collector))
    }
}
