/*
 * Parses odometer text into an Int using US grouping rules, and returns 0 for null, empty or
 * unparsable input.
 */
package com.dranonia.util.helper

import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale
import kotlin.jvm.JvmStatic
import timber.log.Timber

object OdometerParser {

    @JvmStatic
    fun parseOdometer(odometerString: String?): Int =
        if (odometerString.isNullOrEmpty()) 0 else try {
            // For example, "12,345.9" parses to 12345.9, and toInt truncates that to 12345.
            NumberFormat.getInstance(Locale.US).parse(odometerString)?.toInt() ?: 0
        } catch (e: ParseException) {
            Timber.e(e, "parseOdometerFromServer: error during parsing odometer = $odometerString")
            0
        }
}
