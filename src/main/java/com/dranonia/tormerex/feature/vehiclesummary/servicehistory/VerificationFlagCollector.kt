/*
 * Collects a flow of boolean flags and refreshes the fragment on the main dispatcher for each true
 * value.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class VerificationFlagCollector(private val fragment: ServiceHistoryListFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False values are dropped without touching the fragment.
        if (value) {
            withContext(Dispatchers.Main) {
                fragment.refresh()
            }
        }
    }
}
