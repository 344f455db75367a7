/*
 * Forwards receipt photo dialog data from a flow to BaseUserActivity.onReceiptDialogClick on the
 * main dispatcher.
 */
package com.dranonia.tormerex.feature.common.view.base

import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog.ReceiptPhotoDialogData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ReceiptPhotoDialogCollector(
    private val activity: BaseUserActivity
) : FlowCollector<ReceiptPhotoDialogData?> {

    override suspend fun emit(value: ReceiptPhotoDialogData?) {
        // Null values are skipped; emit suspends until the activity call returns, so the producer
        // waits.
        withContext(Dispatchers.Main) {
            value?.let { activity.onReceiptDialogClick(it) }
        }
    }
}
