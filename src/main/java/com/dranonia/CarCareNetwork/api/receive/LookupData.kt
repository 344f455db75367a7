/*
 * Converts the looked-up vehicles into LookupResults and flags each one whose VIN is already in
 * the garage set.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.LookupResults
import com.dranonia.entities.autovalue.LookupVehicle

data class LookupData(val vins: List<LookupVehicleData>) {

    fun toUIObject(vinsAlreadyInGarage: HashSet<String>?): LookupResults {
        val vehicles = ArrayList<LookupVehicle>(vins.size)
        // A null set marks no vehicle as already present.
        vins.forEach { vehicles.add(it.toUIObject(vinsAlreadyInGarage?.contains(it.vin) ?: false)) }
        return LookupResults(*vehicles.toTypedArray())
    }
}
