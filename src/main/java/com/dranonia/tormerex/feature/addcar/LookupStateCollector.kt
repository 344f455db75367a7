/*
 * Passes the lookupResultsAsync of each AddACarViewState to the activity on the main dispatcher,
 * ignoring other fields.
 */
package com.dranonia.tormerex.feature.addcar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class LookupStateCollector(private val activity: AddACarActivity) : FlowCollector<AddACarViewState> {

    override suspend fun emit(value: AddACarViewState) {
        renderViewState(value)
    }

    private suspend fun renderViewState(state: AddACarViewState) {
        withContext(Dispatchers.Main) {
            // Equal consecutive states are rendered again; no deduplication happens here.
            activity.callRenderLookupState(state.lookupResultsAsync)
        }
    }
}
