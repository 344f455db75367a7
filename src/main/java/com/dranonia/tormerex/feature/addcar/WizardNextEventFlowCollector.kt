/*
 * Adapts a WizardNextEvent collector to accept nullable EmitterEvent values by casting each value
 * before passing it on.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.tormerex.feature.common.event.WizardNextEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

class WizardNextEventFlowCollector(private val downstream: FlowCollector<WizardNextEvent>) :
    FlowCollector<EmitterEvent?> {
    override suspend fun emit(value: EmitterEvent?) {
        // The cast throws for null or for any other event type, and that exception ends the
        // collection.
        downstream.emit(value as WizardNextEvent)
    }
}
