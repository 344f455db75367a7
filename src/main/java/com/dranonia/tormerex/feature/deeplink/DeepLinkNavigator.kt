/*
 * Opens a deep-linked screen on top of a rebuilt back stack: MainActivity at the bottom,
 * VehicleSummaryActivity when the extras carry a vehicle and it is wanted, and the target intent
 * on top, all started together.
 */
package com.dranonia.tormerex.feature.deeplink

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity

object DeepLinkNavigator {
    /**
     * Returns null for a null bundle or one without a vehicle key. API 33 and later use the typed
     * getParcelable.
     */
    fun Bundle?.getVehicleFromExtras(): Vehicle? {
        return if (this?.containsKey("vehicle") == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getParcelable("vehicle", Vehicle::class.java)
            } else {
                this.getParcelable("vehicle")
            }
        } else null
    }

    /**
     *  [includeVehicleSummary] Option to decide whether to include the VehicleSummaryActivity in the Back Stack.
     *  When set to true
     *  MainActivity - VehicleSummaryActivity (if vehicle is passed)
     *  When set to false
     *  MainActivity
     */
    fun launchWithBackStack(
        context: Context,
        intent: Intent,
        extra: Bundle?,
        includeVehicleSummary: Boolean = true
    ) {
        intent.apply {
            // Assigning flags discards any flags the caller set, leaving only
            // FLAG_ACTIVITY_NEW_TASK.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        val stackBuilder = TaskStackBuilder.create(context).apply {
            addNextIntent(MainActivity.createIntent(context, ""))

            val vehicle = extra.getVehicleFromExtras()
            if (includeVehicleSummary && vehicle != null) {
                addNextIntent(VehicleSummaryActivity.createIntent(context, vehicle))
            }

            // Added last so the target is shown first, and Back walks down through the screens
            // beneath it.
            addNextIntent(intent)
        }

        stackBuilder.startActivities()
    }
}
