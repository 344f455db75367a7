/*
 * Logs a throwable from a nullable FraudStatus flow at error level through Timber and emits
 * nothing downstream.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.tormerex.account.FraudStatus
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal fun FlowCollector<FraudStatus?>.logFraudStatusError(cause: Throwable) =
    Timber.e(cause)
