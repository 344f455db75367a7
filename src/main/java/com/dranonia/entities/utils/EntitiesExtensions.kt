/*
 * Small extension helpers for entity code: they format dates through the EntitiesUtils formatters
 * or a fixed US pattern, turn empty or zero values into null and back, title-case words, build
 * plural strings and read a remote-config key. A PrettyTime helper strips the instance down to two
 * units before measuring a duration. The functions share no state and need no call order, except
 * that the PrettyTime one changes the instance it is called on.
 */
package com.dranonia.entities.utils

import android.content.Context
import com.dranonia.entities.R
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.ocpsoft.prettytime.Duration
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.Day
import org.ocpsoft.prettytime.units.Month

// Keeps only two time units and returns at most the first two durations.
internal inline fun PrettyTime.formatLimitedRelative(currentDate: Date): List<Duration> {
    // Removes every unit except Month and Day from this instance, and the removal persists for any
    // later call on the same PrettyTime.
    for(unit in units) {
        // Each unit is compared with a new Month or Day instance, so whether a unit is kept
        // depends on how those unit classes define equality.
        if(unit != Month() && unit != Day())
            removeUnit(unit)
    }
    // For a result such as [2 months, 3 days, 4 days], only the first two entries come back, as a
    // subList view of the original list; a list of two or fewer is returned as it is.
    return calculatePreciseDuration(currentDate).let { list -> if (list.size > 2) list.subList(0, 2) else list }
}

/**
 * Splits on single spaces only, so "new york" becomes "New York", while a double space leaves an
 * empty piece that is rejoined unchanged.
 */
internal fun String.capitalizeWords() = split(" ").joinToString(" ") { it.replaceFirstChar { char -> char.titlecase() } }

internal fun Date?.formatDateNullable() = this?.let{ EntitiesUtils.alternateDateFormat().format(this) }

/**
 * Gives "" both for a null date and for any null result from formatDate.
 */
internal fun Date?.formatDateOrEmpty() = formatDate() ?: ""

internal fun Date?.formatDate() = this?.let{ EntitiesUtils.defaultDateFormat().format(this) }

internal fun Date.formatMonthDayYear(): String = SimpleDateFormat("MMM d, yyyy", Locale.US).format(this)

/**
 * A null array gives null, while an empty array gives "".
 */
internal fun Array<VehicleRecordOperation>?.joinOperationsHtml(): String? =
        this?.map { operation -> operation.displayText() }?.joinToString("<br/>")

internal inline val FirebaseRemoteConfig.licensePlateSeparator: String get() = getString(EntitiesUtils.FirebaseRemoteParams.LICENSE_PLATE_SEPARATOR.key)

internal fun String?.nullIfEmpty() = if (isNullOrEmpty()) null else this

internal fun Float?.nullIfZero() = if(this == 0f) null else this

/**
 * The count both picks the plural form and fills the format argument, so 3 produces the text for
 * the "other" quantity with 3 in it.
 */
internal fun Int.formatYearsCount(context: Context): String =
        context.resources.getQuantityString(R.plurals.years_count, this, this)

internal fun Float?.floatOrZero() = this ?: 0f
