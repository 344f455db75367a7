/*
 * Kinds of receipt events the list holders emit, including failed image loads.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums

enum class ReceiptClickActionType {
    VIEW_RECEIPT_IMG,
    VIEW_RECEIPT_PDF,
    ADD_RECEIPT,
    RECEIPT_CHECKED,
    RECEIPT_UNCHECKED,
    IMG_EXPIRED
}
