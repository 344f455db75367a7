/*
 * Forwards only AsyncResult.Failure values downstream and silently drops every other value;
 * FailureFilterFlow wraps collectors with it.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import kotlinx.coroutines.flow.FlowCollector

class FailureFilterCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is AsyncResult.Failure) {
            downstream.emit(value)
        }
    }
}
