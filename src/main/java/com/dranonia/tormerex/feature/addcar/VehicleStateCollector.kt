/*
 * Passes the vehicleAsync of each AddACarViewState to the activity for rendering, on the main
 * dispatcher; other fields are ignored.
 */
package com.dranonia.tormerex.feature.addcar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class VehicleStateCollector(private val activity: AddACarActivity) : FlowCollector<AddACarViewState> {

    override suspend fun emit(value: AddACarViewState) {
        renderViewState(value)
    }

    private suspend fun renderViewState(state: AddACarViewState) {
        withContext(Dispatchers.Main) {
            // Emit suspends until rendering returns, keeping states in order.
            activity.callRenderVehicleState(state.vehicleAsync)
        }
    }
}
