/*
 * Hands each FlagEvent to the activity's navigation handler, switching to the main dispatcher for
 * the call.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.tormerex.feature.common.event.FlagEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class NavigationEventCollector(private val activity: AddACarActivity) : FlowCollector<FlagEvent> {
    override suspend fun emit(value: FlagEvent) {
        handleEventBatch(value)
    }

    private suspend fun handleEventBatch(event: FlagEvent) {
        // Emit waits for the handler, so a slow handler delays the upstream flow.
        withContext(Dispatchers.Main) {
            activity.callHandleNavigationEvent(event)
        }
    }
}
