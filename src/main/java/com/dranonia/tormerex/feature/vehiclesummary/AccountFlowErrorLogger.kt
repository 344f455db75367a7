package com.dranonia.tormerex.feature.vehiclesummary

import timber.log.Timber

// Failures of the Account Flow are only logged.
internal suspend fun logAccountFlowError(error: Throwable) {
    // Timber prints only when a tree is planted; otherwise the error is lost.
    Timber.e(error)
}
