/*
 * Sets the app-wide night mode. From Android 10 (Q) on, it follows the system setting. On older
 * versions, it fixes the mode to whatever night flag the current theme's configuration carries,
 * and uses battery-based auto mode when that flag is undefined.
 */
package com.dranonia.util.application

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

fun Context.applyNightMode() {
    AppCompatDelegate.setDefaultNightMode(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        } else {
            when (theme.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> AppCompatDelegate.MODE_NIGHT_NO
                Configuration.UI_MODE_NIGHT_YES -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            }
        }
    )
}
