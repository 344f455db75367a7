/*
 * Carries the chosen approximate date and odometer for the quick-add screen and formats the date
 * as full month name plus year. The same formatter, using the default locale as it was at class
 * load, is exposed for parsing the date field.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class QuickAddUiModel(
    val approxMonthYearDate: Date?,
    val odometer: Int
) {
    /**
     * The activity calls this only after formatApproxDate returned non-null, so the date is set.
     */
    fun getDayOfMonth(): Int {
        val cal = Calendar.getInstance()
        cal.time = approxMonthYearDate
        return cal[Calendar.DAY_OF_MONTH]
    }

    fun formatApproxDate(): String? {
        return if (approxMonthYearDate == null) null else FORMATTER.format(approxMonthYearDate)
    }

    companion object {
        private val FORMATTER = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        fun getFormatter() : SimpleDateFormat {
            return FORMATTER
        }
    }
}
