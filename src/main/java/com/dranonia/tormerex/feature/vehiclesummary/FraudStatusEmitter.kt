/*
 * Lets a flow builder forward every value of the account's fraudStatusFlow, suspending until that
 * flow completes.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.account.DranoniaAccount
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

suspend fun FlowCollector<Any>.emitFraudStatus(account: DranoniaAccount) {
    emitAll(account.fraudStatusFlow)
}
