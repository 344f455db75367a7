/*
 * Flow of emitter events that passes on only ReceiptPhotoDialogData events by collecting through
 * FilteredEventCollector, while keeping the EmitterEvent type.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventFlow(private val flow: Flow<EmitterEvent>) : Flow<EmitterEvent> {

    override suspend fun collect(collector: FlowCollector<EmitterEvent>) =
        flow.collect(FilteredEventCollector(collector))
}
