/*
 * An emitter event that carries no data.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data

import com.dranonia.util.application.eventemitter.EmitterEvent

object ReceiptNoneData : EmitterEvent
