/*
 * Describes each launcher shortcut: its id key, title and icon resources, and an action string.
 * findByKey maps a stored key back to a constant. getTaskStackBuilder builds the screens a
 * shortcut opens for a vehicle. The stack is MainActivity, then VehicleSummaryActivity, then
 * GloveboxActivity for VIEW_VHR only, then the shortcut's own screen on top. Pressing Back from
 * that screen walks down through the same stack.
 */
package com.dranonia.tormerex.shortcut

import android.content.Context
import androidx.core.app.TaskStackBuilder
import androidx.core.graphics.drawable.IconCompat
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.VehicleVHRActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx

enum class ShortcutType(
        val key: String,
        private val shortTitle: Int,
        private val longTitle: Int,
        private val drawableRes: Int,
        val action: String
) {
    /**
     * Every constant passes the same string resource as both its short and long title.
     */
    ODOMETER("update_odometer", R.string.label_shortcut_update_odometer, R.string.label_shortcut_update_odometer, R.drawable.shortcut_update_odometer, "AMACTION:UpdateOdometer"),

    ADD_RECORD("add_record", R.string.label_shortcut_add_service_record, R.string.label_shortcut_add_service_record, R.drawable.shortcut_add_service_history, "AMACTION:AddServiceRecord"),

    VIEW_VHR("view_vhr", R.string.label_shortcut_view_vhr, R.string.label_shortcut_view_vhr, R.drawable.shortcut_view_vhr, "AMACTION:VHRMenu"),

    ADD_FUEL_RECORD("add_fuel_record", R.string.label_shortcut_add_fuel_record, R.string.label_shortcut_add_fuel_record, R.drawable.shortcut_add_fuel_record, "AMACTION:GasTrackerFillUp"),
    /**
     * Declaration order decides the shortcut order in DranoniaShortcutManager. It therefore also
     * decides which shortcuts are dropped when the launcher's limit is lower than the number of
     * shortcuts.
     */
    ;

    companion object {
        /**
         * A null or unknown key returns null rather than throwing.
         */
        fun findByKey(value: String?): ShortcutType? = values().firstOrNull { it.key == value }
    }

    fun getShortTitle(context: Context) : String = context.getString(shortTitle)

    fun getLongTitle(context: Context) : String = context.getString(longTitle)

    fun getDrawable(context: Context) : IconCompat = IconCompat.createWithResource(context, drawableRes)

    /**
     * Create a task stack builder for shortcut
     *
     * @param context context used to build the intents
     * @param vehicle vehicle the intents are created for
     */
    fun getTaskStackBuilder(context: Context, vehicle:Vehicle): TaskStackBuilder {

        // Intents are stacked in the order they are added. The last one added is the activity that
        // appears on top.
        val stackBuilder = TaskStackBuilder.create(context)

        // Add home activity as back
        stackBuilder.addNextIntent(MainActivity.createIntent(context, "App Quick Actions"))

        // Add Vehicle Summary Activity as back for specific shortcut
        stackBuilder.addNextIntent(VehicleSummaryActivity.createIntent(context, vehicle))

        // Add Glove box as back
        if (this == VIEW_VHR) {
            // Only the VIEW_VHR shortcut gets the glove box as an intermediate back step.
            stackBuilder.addNextIntent(GloveboxActivity.createIntent(context, vehicle, false, "App Quick Actions"))
        }

        // Add shortcut activity
        val intent = when (this) {
            // ODOMETER opens the same GloveboxActivity, but passes true where the VIEW_VHR back
            // entry above passes false.
            ODOMETER -> GloveboxActivity.createIntent(context, vehicle, true, "App Quick Actions")
            ADD_RECORD -> AddServiceEventActivityRx.createIntent(context, vehicle, previousTrackState = "App Quick Actions")
            VIEW_VHR -> VehicleVHRActivity.createIntent(context, vehicle, "App Quick Actions")
            ADD_FUEL_RECORD -> GasTrackerActivity.createIntent(context, vehicle, "App Quick Actions")
        }

        stackBuilder.addNextIntent(intent)

        return stackBuilder
    }
}
