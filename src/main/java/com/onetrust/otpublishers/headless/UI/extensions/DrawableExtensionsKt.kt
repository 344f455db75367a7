/*
 * Tints any drawable with a color parsed from a color string.
 */
package com.onetrust.otpublishers.headless.UI.extensions

import android.graphics.Color
import android.graphics.drawable.Drawable

fun Drawable.setTintColor(color: String?) {
    setTint(Color.parseColor(color))
}
