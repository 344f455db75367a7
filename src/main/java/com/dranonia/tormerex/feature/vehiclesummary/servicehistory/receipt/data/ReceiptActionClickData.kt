/*
 * Describes a receipt click for the event emitter: the action type, plus the receipt it applies to
 * when there is one.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data

import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptClickActionType
import com.dranonia.util.application.eventemitter.EmitterEvent

data class ReceiptActionClickData(
    val action: ReceiptClickActionType,
    val recordReceipt: RecordReceipt? = null
) : EmitterEvent
