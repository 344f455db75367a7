/*
 * Holds the receipt screen's state: the grid items, the stored receipts, edit mode, and an
 * out-of-sync flag.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data

import com.dranonia.entities.autovalue.RecordReceipt

data class ReceiptUiModelData(
    var listItemData: List<ReceiptListItemData>,
    var dbReceiptList: List<RecordReceipt>,
    var editMode: Boolean,
    val outOfSync: Boolean = false
) {
    /**
     * Checks only dbReceiptList, not listItemData.
     */
    fun hasReceipts(): Boolean = dbReceiptList.isNotEmpty()

    /**
     * Returns only the non-PDF receipts, so a list holding two images and one PDF yields the two
     * images.
     */
    fun getVisibleReceipts() = dbReceiptList.filterNot { it.isPdf() }
}
