/*
 * Numeric helpers: density scaling, three-decimal rounding, lenient Float parsing that strips
 * commas and returns 0 on bad input, and volume scaling by a fixed factor.
 */
package com.dranonia.util.helper

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun Float.dpToPixels(context: Context) = this * context.resources.displayMetrics.density

/**
 * Locale.ROOT keeps a dot as the decimal separator, so toFloat can read the formatted string back.
 */
fun Float.roundToThreeDecimals() = DecimalFormat("#.###", DecimalFormatSymbols(Locale.ROOT)).format(this).toFloat()

fun String.parseFloatOrZero(shortFormat: Boolean = false): Float {
    val value = replace(",", "")
    return try {
        val floatValue =  value.toFloat()
        if (shortFormat) {
            floatValue.roundToThreeDecimals()
        } else {
            floatValue
        }
    } catch (e: NumberFormatException) {
        0.0f
    }
}

fun Float.convertVolume(isMetric: Boolean): Float = if (isMetric) {
    this / 0.264172f
} else {
    this * 0.264172f
}
