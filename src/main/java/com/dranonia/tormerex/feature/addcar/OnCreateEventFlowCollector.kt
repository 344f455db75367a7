/*
 * Passes events on only when they are WizardNextEvent instances; any other event, and null, is
 * dropped without ending collection, and forwarded values keep their type T.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.tormerex.feature.common.event.WizardNextEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

class OnCreateEventFlowCollector<T : EmitterEvent?>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only wizard "next" events are passed on
        if (value is WizardNextEvent) {
            downstream.emit(value)
        }
    }
}
