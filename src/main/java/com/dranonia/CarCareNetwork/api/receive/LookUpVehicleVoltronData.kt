/*
 * Turns a looked-up vehicle's year, make, model, VIN and trims into UI entities. It builds either
 * an array of trim levels tied to a vehicle id, or a single LookupVehicle wrapped in
 * LookupResults.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.LookupResults
import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.util.resources.TitleCaseFormatter
import com.google.gson.annotations.SerializedName

data class LookUpVehicleVoltronData(
        @SerializedName("year")
        val year: Int? = null,
        @SerializedName("trims")
        val trims: List<TrimsItem>? = null,
        @SerializedName("vin")
        val vin: String? = null,
        @SerializedName("model")
        val model: String? = null,
        @SerializedName("make")
        val make: String? = null) {

    /**
     * Returns null when trims is null. Otherwise slot i holds trims[i] converted with the given
     * vehicle id, so the array length equals the trim count.
     */
    fun getUIObjectTrimLevel(vehicleId: Long): Array<TrimLevel?>? {
        return trims?.run {
            val result = arrayOfNulls<TrimLevel>(size)
            for (counter in 0 until size) result[counter] = this[counter].toUIObject(vehicleId)
            result
        }
    }

    fun toUIObject(): LookupResults {
        val trimLevels = trims?.run {
            ArrayList<TrimLevel>(size).apply {
                this@run.forEach {
                    add(TrimLevel.createSimple(
                            it.subModelId, it.engineBaseId, it.engineDesignationId, it.modelName,
                            TitleCaseFormatter.formatTitle(it.subModelName), TitleCaseFormatter.formatTitle(it.description)))
                }
            }
        }
        // The first converted trim becomes the default selection, or null when there are no trims.
        // A null year becomes the text "null" through toString.
        return LookupResults(*arrayOf(LookupVehicle.create(year.toString(), make, model, vin, trimLevels, trimLevels?.firstOrNull(), false)))
    }
}
