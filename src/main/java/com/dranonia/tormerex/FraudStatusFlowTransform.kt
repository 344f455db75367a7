/*
 * Forwards every fraud status from the given account's flow into the collector, suspending until
 * that flow completes.
 */
package com.dranonia.tormerex

import com.dranonia.tormerex.account.DranoniaAccount
import com.dranonia.tormerex.account.FraudStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun fraudStatusFlowTransform(
  collector: FlowCollector<FraudStatus>,
  it: DranoniaAccount?
) {
  collector.emitAll(it!!.fraudStatusFlow)
}
