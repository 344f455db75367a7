/*
 * Extension helpers that turn dates, counts, operation lists and optional values into display
 * text; most of them map null input to null or empty output instead of failing.
 */
@file:JvmName("FormatUtilsKt")

package com.dranonia.entities.utils

import android.content.Context

import com.dranonia.entities.QuantityResourceIds
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.ocpsoft.prettytime.Duration
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.Day
import org.ocpsoft.prettytime.units.Month

// Removes every unit except the two kept ones and returns at most the first two durations.
fun PrettyTime.formatTimeAgo(currentDate: Date): List<Duration> {
    // Removing units changes this PrettyTime instance, so later formatting with it also uses only
    // months and days.
    units.forEach { e ->
        when (e) {
            is Month, is Day -> {
            }
            else -> removeUnit(e)
        }
    }

    val formatted = calculatePreciseDuration(currentDate)

    return if (formatted.size > 2) formatted.subList(0, 2) else formatted
}

/**
 * Splits on single spaces, so extra spaces give empty words that pass through unchanged: "ab  cd"
 * becomes "Ab  Cd".
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { capitalizeFirst(it) }

fun capitalizeFirst(string: String): CharSequence =
    if (string.isNotEmpty()) {
        // Only the first character is uppercased; "xY" gives "XY".
        string[0].uppercaseChar().toString() + string.substring(1)
    } else {
        string
    }

fun Date?.formatDateShort(): String? = if (this != null) {
    EntitiesUtils.createIsoDateFormat().format(this)
} else {
    null
}

fun Date?.formatDateOrEmpty(): String = formatDateLong() ?: ""

fun Date?.formatDateLong(): String? = if (this != null) {
    EntitiesUtils.createUsDateFormat().format(this)
} else {
    null
}

fun Date.formatMonthDayYear(): String {
    // Gives an English short month name, an unpadded day and a four-digit year, whatever the
    // device locale.
    val formatter = SimpleDateFormat("MMM d, yyyy", Locale.US)
    return formatter.format(this)
}

/**
 * A null array gives null and an empty array gives ""; names are separated by HTML line breaks.
 */
fun Array<VehicleRecordOperation>?.joinOperations(): String? = this?.map { op ->
    op.name
}?.joinToString(separator = "<br/>")

fun FirebaseRemoteConfig.getLicensePlateSeparator(): String {
    return getString(EntitiesUtils.FirebaseRemoteParams.LICENSE_PLATE_SEPARATOR.key)
}

fun String?.nullIfEmpty(): String? {
    return if (this == null || this.isEmpty()) {
        null
    } else {
        this
    }
}

fun Float?.nullIfZero(): Float? {
    return if (this == 0f) {
        null
    } else {
        this
    }
}

fun Float?.unboxOrZero(): Float {
    return this ?: 0f
}

fun Int.getYearsCountText(context: Context): String {
    // The count picks the plural form and is also passed as the format argument.
    return context.resources.getQuantityString(QuantityResourceIds.years_count, this, this)
}

/**
 * A month count made by [EntitiesUtils.formatMonths] that is a whole number of years reads as years ("24 months" gives
 * "2 years"); any other text, such as a unit, is returned as it is.
 */
fun String.convertMonthsOrYear(): String {
    val months = substringBefore(' ').toIntOrNull() ?: return this
    // Only text exactly equal to formatMonths of its own number is converted, so "18 months" and
    // "0 months" stay unchanged.
    if (months == 0 || months % 12 != 0 || this != EntitiesUtils.formatMonths(months)) return this
    return EntitiesUtils.formatYears(months / 12)
}
