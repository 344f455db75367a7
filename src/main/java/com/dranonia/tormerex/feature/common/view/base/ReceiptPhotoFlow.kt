/*
 * Presents an emitter event flow as ReceiptPhotoDialogData by collecting it through
 * ReceiptPhotoCollector. The source should be pre-filtered, for example an EventFlow; otherwise
 * collection fails on the first other event.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog.ReceiptPhotoDialogData
import com.dranonia.util.application.eventemitter.EmitterEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReceiptPhotoFlow(private val flow: Flow<EmitterEvent>) :
    Flow<ReceiptPhotoDialogData> {

    override suspend fun collect(collector: FlowCollector<ReceiptPhotoDialogData>) {
        flow.collect(ReceiptPhotoCollector(collector))
    }
}
