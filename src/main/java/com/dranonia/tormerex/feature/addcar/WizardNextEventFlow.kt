/*
 * Presents an event flow as a WizardNextEvent flow by routing each upstream value through
 * WizardNextEventFlowCollector's cast, so the source must emit only such events.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.tormerex.feature.common.event.WizardNextEvent
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WizardNextEventFlow(private val source: Flow<EmitterEvent?>) : Flow<WizardNextEvent> {
    override suspend fun collect(collector: FlowCollector<WizardNextEvent>) {
        source.collect(WizardNextEventFlowCollector(collector))
    }
}
