/*
 * Wraps an event flow so that, when collected, each upstream event goes through
 * OnCreateEventFlowCollector, which forwards only WizardNextEvent instances.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnCreateEventFlow(private val source: Flow<EmitterEvent>) : Flow<EmitterEvent> {
    override suspend fun collect(collector: FlowCollector<EmitterEvent>) {
        source.collect(OnCreateEventFlowCollector(collector))
    }
}
