/*
 * Describes one cell of the receipt grid: its layout type and an optional receipt. The secondary
 * constructor picks the type from the receipt's format and whether the cell is for viewing or
 * deleting.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data

import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptListItemType

data class ReceiptListItemData(
    val itemType: ReceiptListItemType,
    val recordReceipt: RecordReceipt? = null
) {
    /**
     * The two flags give four types. For example, a PDF receipt with viewAction false becomes
     * DELETE_RECEIPT_PDF, and an image with viewAction true becomes VIEW_RECEIPT_IMG.
     */
    constructor(recordReceipt: RecordReceipt, viewAction: Boolean) : this(
        when {
            viewAction -> when {
                recordReceipt.isPdf() -> ReceiptListItemType.VIEW_RECEIPT_PDF
                else -> ReceiptListItemType.VIEW_RECEIPT_IMG
            }
            else -> when {
                recordReceipt.isPdf() -> ReceiptListItemType.DELETE_RECEIPT_PDF
                else -> ReceiptListItemType.DELETE_RECEIPT_IMG
            }
        },
        recordReceipt
    )
}
