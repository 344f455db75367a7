/*
 * Kinds of rows in a receipt list: two flags group the view kinds and the delete kinds, and an
 * index maps back to its constant.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums

enum class ReceiptListItemType {
    EMPTY,
    ADD_RECEIPT,
    VIEW_RECEIPT_IMG,
    VIEW_RECEIPT_PDF,
    DELETE_RECEIPT_IMG,
    DELETE_RECEIPT_PDF;

    val isView: Boolean
        get() = when (this) {
            VIEW_RECEIPT_IMG,
            VIEW_RECEIPT_PDF -> true

            else -> false
        }

    val isDelete: Boolean
        get() = when (this) {
            DELETE_RECEIPT_IMG,
            DELETE_RECEIPT_PDF -> true

            else -> false
        }

    companion object {
        /**
         * Indexes values() by ordinal, so any number outside 0..5 throws, and reordering the
         * constants changes which constant each number yields.
         */
        fun fromOrdinal(ordinal: Int): ReceiptListItemType {
            return values()[ordinal]
        }
    }
}
