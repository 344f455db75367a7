/*
 * Holds an optional vehicle, optional repair job details and a progress flag. Null checks on the
 * first two are exposed as properties, so callers need not compare the fields themselves.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts

import com.dranonia.database.util.RepairJobDetails
import com.dranonia.entities.autovalue.Vehicle

class RepairJobDetailsUiModel(val vehicle: Vehicle?,
                              val repairJobDetails: RepairJobDetails?,
                              val showProgress: Boolean) {

    val isVehicleNull: Boolean
        get() = vehicle == null

    val isRepairJobDetailsNull: Boolean
        get() = repairJobDetails == null

    override fun toString(): String {
        // Prints the fields in the reverse of constructor order; the vehicle and details print
        // through their own toString.
        return "RepairJobDetailsUiModel{showProgress=$showProgress, repairJobDetails=$repairJobDetails, vehicle=$vehicle}"
    }

}
