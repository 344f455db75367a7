package com.onetrust.otpublishers.headless.UI.extensions

import android.graphics.Color
import android.view.View

/**
 * Sets the background color of a [View] based on a hexadecimal color string.
 *
 * This function checks if the provided hexadecimal color string is not null or empty.
 * If so, it parses the string into an integer color value using [Color.parseColor]
 * and sets it as the background color of the view.
 *
 * Usage:
 * ```
 * view.setBackgroundColorFromHex("#FF0000") // Sets background to red
 * ```
 *
 * @param color A hex color string (e.g., "#RRGGBB" or "#AARRGGBB") to be applied as the background color.
 *              If null or empty, the background color will not be changed.
 */
internal fun View.setBackgroundColorFromHex(color: String?) {
    // Null or empty keeps the current background. A malformed non-empty string throws
    // IllegalArgumentException from parseColor.
    if (!color.isNullOrEmpty()) {
        setBackgroundColor(Color.parseColor(color))
    }
}
