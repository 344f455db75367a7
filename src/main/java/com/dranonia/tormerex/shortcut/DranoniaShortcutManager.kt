/*
 * Rebuilds the app's dynamic launcher shortcuts. It reads the vehicle list once from the Room DAO
 * and turns each ShortcutType into a shortcut. Each shortcut's intent opens LandingActivity,
 * carrying the type's key and the vehicle id. Shortcuts beyond the launcher's per-activity limit
 * are dropped from the end.
 */
package com.dranonia.tormerex.shortcut

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.tormerex.feature.deeplink.LandingActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Shortcuts are built only for the first vehicle the DAO returns. The report shortcut needs a
 * vehicle whose report is viewable (a cfx4Life vehicle, as VehicleVHRActivity shows it).
 */
class DranoniaShortcutManager(
        private val context: Context,
        private val vehicleDatabase: VehicleDatabase
) : ShortcutUpdater {

    override fun updateShortcuts() {
        // Removal happens first, so when the vehicle list is empty or null, the app is left with
        // no dynamic shortcuts at all.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        val shortcutList = mutableListOf<ShortcutInfoCompat>()
        // runBlocking blocks the calling thread until the DAO flow emits its first list.
        runBlocking {
            vehicleDatabase.getVehicleDao().getAllVehicles().first()
                    ?.firstOrNull()
        }?.let {

            val availableShortcuts = enumValues<ShortcutType>().toList()

            // Enum declaration order sets the shortcut order. VIEW_VHR is skipped unless the
            // vehicle's cfx4Life() is true.
            availableShortcuts.forEach { shortcutType ->
                if (shortcutType != ShortcutType.VIEW_VHR || it.cfx4Life()) {
                    val shortcutBuilder = ShortcutInfoCompat.Builder(context, shortcutType.key)
                            .setShortLabel(shortcutType.getShortTitle(context))
                            .setLongLabel(shortcutType.getLongTitle(context))
                            .setIcon(shortcutType.getDrawable(context))
                    // Intent
                    val activityIntent = Intent()
                    // CLEAR_TASK together with NEW_TASK starts LandingActivity in a fresh task,
                    // replacing whatever task was already open.
                    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activityIntent.setClass(context, LandingActivity::class.java)
                    activityIntent.action = Intent.ACTION_VIEW
                    // This is the same key passed to the builder, so ShortcutType.findByKey can
                    // map it back to the type.
                    activityIntent.putExtra("shortcut_key", shortcutType.key)
                    activityIntent.putExtra("vehicle_id", it.id())

                    shortcutBuilder.setIntent(activityIntent)

                    // Build shortcut object
                    val shortcut = shortcutBuilder.build()
                    shortcutList.add(shortcut)
                }
            }

            val maxShortcutCount = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)

            Timber.d("Max shortcut counts : $maxShortcutCount - & shortcut list size : ${shortcutList.count()} ")

            // For example, with a limit of 3 and all four types present, ODOMETER, ADD_RECORD and
            // VIEW_VHR are kept and ADD_FUEL_RECORD is dropped.
            if (maxShortcutCount < shortcutList.count()) {
                ShortcutManagerCompat.addDynamicShortcuts(context, shortcutList.subList(0, maxShortcutCount))
            } else {
                ShortcutManagerCompat.addDynamicShortcuts(context, shortcutList)
            }
        }

    }
}
