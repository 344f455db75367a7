/*
 * Shows the step from each AddACarViewState through the activity on the main dispatcher; other
 * state fields are ignored.
 */
package com.dranonia.tormerex.feature.addcar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class StepStateCollector(private val activity: AddACarActivity): FlowCollector<AddACarViewState> {

    override suspend fun emit(value: AddACarViewState) {
        renderViewState(value)
    }

    private suspend fun renderViewState(state: AddACarViewState) {
        withContext(Dispatchers.Main) {
            // A repeated step is shown again; nothing filters duplicates.
            activity.callShowStep(state.step)
        }
    }
}
