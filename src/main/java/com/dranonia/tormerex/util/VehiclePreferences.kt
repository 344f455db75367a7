/*
 * Stores per-vehicle flags in a private preferences file. Each key is the prefix plus the vehicle
 * id, and a missing key reads as false. clearAll wipes every key in the file, not only these
 * flags.
 */
package com.dranonia.tormerex.util

import android.content.Context
import android.content.SharedPreferences

class VehiclePreferences(context: Context) {

    val preferences: SharedPreferences =
            context.getSharedPreferences("dranonia-vehicle-prefs", Context.MODE_PRIVATE)

    public fun clearAll() {
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    companion object {
        /**
         * Keys are formed as this prefix plus the id, for example with id 42.
         */
        private const val VEHICLE_COO_MODAL_SHOWN = "vehicle-coo-modal-shown-"
    }

    fun isCooModalShown(vehicleId: Long): Boolean {
        return preferences.getBoolean(VEHICLE_COO_MODAL_SHOWN + vehicleId, false)
    }

    fun markCooModalShown(vehicleId: Long) {
        val editor = preferences.edit()
        editor.putBoolean(VEHICLE_COO_MODAL_SHOWN + vehicleId, true)
        editor.apply()
    }

}
