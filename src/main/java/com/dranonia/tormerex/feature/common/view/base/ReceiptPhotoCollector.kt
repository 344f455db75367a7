/*
 * Collector wrapper that casts every event to ReceiptPhotoDialogData before forwarding it.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog.ReceiptPhotoDialogData
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ReceiptPhotoCollector(
    private val collector: FlowCollector<ReceiptPhotoDialogData>
) : FlowCollector<EmitterEvent> {

    override suspend fun emit(value: EmitterEvent) {
        // The cast throws ClassCastException on any other event, so the upstream must already be
        // filtered, as EventFlow's output is.
        collector.emit(value as ReceiptPhotoDialogData)
    }
}
