package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data

import com.dranonia.util.application.eventemitter.EmitterEvent

/**
 * Sent when a receipt file is refused for its size; the receipts screen answers with the
 * file-too-large dialog.
 */
class ReceiptUploadError : EmitterEvent
