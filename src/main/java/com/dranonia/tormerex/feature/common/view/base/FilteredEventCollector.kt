/*
 * Collector wrapper that forwards only ReceiptPhotoDialogData events to the wrapped collector and
 * silently drops all others; EventFlow installs it on every collect.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog.ReceiptPhotoDialogData
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredEventCollector(
    private val collector: FlowCollector<EmitterEvent>
) : FlowCollector<EmitterEvent> {

    override suspend fun emit(value: EmitterEvent) {
        if (value is ReceiptPhotoDialogData) {
            collector.emit(value)
        }
    }
}
