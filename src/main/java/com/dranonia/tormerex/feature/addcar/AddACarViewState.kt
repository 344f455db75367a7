/*
 * Holds the immutable state of the add-a-car wizard: current step, async lookup and vehicle
 * results, and the lookup vehicles and trim levels picked along the way.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.entities.autovalue.LookupResults
import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.ViewState

/**
 * Defaults give a fresh wizard: plate-or-VIN step, both results Loading, no vehicles or trim
 * chosen.
 */
data class AddACarViewState(
    val step: AddCarWizardModel.STEP = AddCarWizardModel.STEP.PLATE_OR_VIN,
    val lookupResultsAsync: AsyncResult<LookupResults> = AsyncResult.Loading,
    val vehicleAsync: AsyncResult<Vehicle> = AsyncResult.Loading,
    val trimLookupVehicle: LookupVehicle? = null,
    val selectedLookupVehicle: LookupVehicle? = null,
    val submittedLookupVehicle: LookupVehicle? = null,
    val trimLevels: List<TrimLevel> = emptyList(),
    val selectedTrimLevel: TrimLevel? = null
) : ViewState {

    /**
     * Declared as an object, so it is one shared instance without message or cause.
     */
    object AlreadyInGarageException : Exception()

}
