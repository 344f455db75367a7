/*
 * Function object that passes each VehiclePriceTemp it is invoked with to the activity's
 * save-changes handler.
 */
package com.dranonia.tormerex.feature.vehiclesummary.price

import com.dranonia.entities.autovalue.VehiclePriceTemp

class SaveClickedHandler(
    private val activity: DranoniaValueActivity
) :
    Function1<VehiclePriceTemp, Unit> {
    override fun invoke(vehiclePriceTemp: VehiclePriceTemp) {
        activity.onValueSaveChangesClicked(vehiclePriceTemp)
    }
}
