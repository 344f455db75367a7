/*
 * Collection is lazy and unbuffered: each source element is cast and emitted before the next is
 * collected.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.tormerex.feature.common.event.WizardPrevEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Re-emits every event of [source] cast to [WizardPrevEvent]. */
class EmptyEventCastFlow(private val source: Flow<EmitterEvent>) : Flow<WizardPrevEvent> {
    override suspend fun collect(collector: FlowCollector<WizardPrevEvent>) {
        source.collect {
            // Any non-WizardPrevEvent throws ClassCastException here, ending collection.
            collector.emit(it as WizardPrevEvent)
        }
    }
}
