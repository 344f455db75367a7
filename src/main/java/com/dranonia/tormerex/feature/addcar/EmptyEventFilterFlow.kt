/*
 * Collection is lazy and unbuffered, and dropped events leave no trace; matches keep the
 * EmitterEvent type.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.tormerex.feature.common.event.WizardPrevEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [WizardPrevEvent]s of [source]. */
class EmptyEventFilterFlow(private val source: Flow<EmitterEvent>) : Flow<EmitterEvent> {
    override suspend fun collect(collector: FlowCollector<EmitterEvent>) {
        source.collect {
            // Getting the WizardPrevEvent type still needs a cast, as EmptyEventCastFlow does.
            if (it is WizardPrevEvent) collector.emit(it)
        }
    }
}
