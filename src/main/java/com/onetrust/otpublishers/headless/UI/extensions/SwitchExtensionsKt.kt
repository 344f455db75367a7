package com.onetrust.otpublishers.headless.UI.extensions

import android.graphics.Color
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.onetrust.otpublishers.headless.R

/**
 * Applies custom colors to a [SwitchCompat] component based on provided hex values.
 *
 * This extension function sets both the track and thumb colors of the switch using the given color values.
 * If the provided color values are null or empty, it falls back to default color resources.
 * The colors should be in the form of hex strings (e.g., "#RRGGBB" or "#AARRGGBB").
 *
 * @param trackColor The hex color string for the switch's track. If null or empty, the default light gray color is used.
 * @param thumbColor The hex color string for the switch's thumb. If null or empty, the default content text color is used.
 */
fun SwitchCompat.setSwitchColors(trackColor: String?, thumbColor: String?) {
    // Set the color of the track (background of the switch)
    if (!trackColor.isNullOrEmpty()) {
        // Only null or empty reaches the fallback. A malformed non-empty string throws from
        // parseColor.
        trackDrawable.setTint(Color.parseColor(trackColor)) // Apply the provided track color
    } else {
        trackDrawable.setTint(ContextCompat.getColor(context, R.color.light_greyOT)) // Default track color
    }

    // Set the color of the thumb (the sliding part of the switch)
    if (!thumbColor.isNullOrEmpty()) {
        // Thumb and track are resolved independently, so one can use a custom color while the
        // other falls back.
        thumbDrawable.setTint(Color.parseColor(thumbColor)) // Apply the provided thumb color
    } else {
        thumbDrawable.setTint(ContextCompat.getColor(context, R.color.contentTextColorOT)) // Default thumb color
    }
}
