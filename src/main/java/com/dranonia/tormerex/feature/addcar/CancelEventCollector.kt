/*
 * Hands each WizardPrevEvent to the activity's cancel handler on the main dispatcher.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.tormerex.feature.common.event.WizardPrevEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CancelEventCollector(private val activity: AddACarActivity) : FlowCollector<WizardPrevEvent> {
    override suspend fun emit(value: WizardPrevEvent) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: WizardPrevEvent) {
        // Emission suspends until the handler returns, so events are handled one at a time, in
        // order.
        withContext(Dispatchers.Main) {
            activity.callHandleCancelEvent(event)
        }
    }
}
