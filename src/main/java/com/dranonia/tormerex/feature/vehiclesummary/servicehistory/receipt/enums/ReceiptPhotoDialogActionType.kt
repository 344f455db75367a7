/*
 * Choices for adding a receipt: a new photo, an existing photo or a PDF.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums

enum class ReceiptPhotoDialogActionType {
    ADD_NEW_PHOTO,
    ADD_EXISTING_PHOTO,
    ADD_PDF
}
