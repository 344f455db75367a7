/*
 * Holds a vehicle lookup result keyed by VIN and converts it to a LookupVehicle, turning each
 * TrimLevelData into a TrimLevel and picking the first converted trim as the default.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.entities.autovalue.TrimLevel
import java.io.Serializable

class LookupVehicleData(var vin: String) : Serializable {

    var make: String? = null
    var model: String? = null
    var year: String? = null
    var trims: List<TrimLevelData>? = null

    /**
     * Rebuilt on every read, in list order; null when trims is null, empty when trims is empty.
     */
    private val uIObjectTrimLevels: List<TrimLevel>?
        get() {
            val trims = trims ?: return null
            val size = trims.size
            val result = ArrayList<TrimLevel>(size)
            for (i in 0 until size) {
                result.add(trims[i].toUIObject())
            }
            return result
        }

    override fun toString(): String {
        return "LookupVehicleData{" +
                "make='" + make + '\''.toString() +
                ", model='" + model + '\''.toString() +
                ", vin='" + vin + '\''.toString() +
                ", year='" + year + '\''.toString() +
                '}'.toString()
    }

    fun toUIObject(alreadyInGarage: Boolean): LookupVehicle {
        val trimList = uIObjectTrimLevels
        var defaultTrim: TrimLevel? = null
        // An empty or null trim list leaves no default; with three trims, the first becomes the
        // default.
        if (trimList != null && trimList.isNotEmpty()) defaultTrim = trimList[0]
        return LookupVehicle.create(year, make, model, vin, trimList, defaultTrim, alreadyInGarage)
    }

    companion object {
        private const val serialVersionUID = -5594201909250108206L
    }

}
