/*
 * Stores which vehicle id each app widget shows, keyed by widget id in a private preferences file,
 * and wipes every mapping at once in clear.
 */
package com.dranonia.tormerex.feature.widget

import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber

class WidgetPreferences(context: Context) {
    companion object

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE)

    fun setVehicleId(widgetId: Int, vehicleId: Long) {
        with(sharedPreferences.edit()) {
            putLong("vehicle_widget_$widgetId", vehicleId)
            apply()
        }
    }

    fun getVehicleId(widgetId: Int): Long {
        // Returns 0 when nothing is stored for this widget id, which callers treat as no vehicle
        // chosen.
        return sharedPreferences.getLong("vehicle_widget_$widgetId", 0)
    }

    fun clear() {
        Timber.d("widget logging out.")
        with(sharedPreferences.edit()) {
            clear()
            apply()
        }
    }
}
