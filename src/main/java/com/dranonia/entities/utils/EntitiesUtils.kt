/*
 * Formats and converts vehicle figures for display: mileage with unit labels, year and month
 * counts in English or French, dates, percentages and km/mile conversions. Unit labels come from
 * string resources through a Context, while the year and month words depend on the locale that
 * RegionDetector reports. Most mileage formatters combine formatOdometer for the number with
 * getDistanceUnitName or getDistanceUnitSingular for the unit. The object also holds the keys for
 * remote configuration parameters.
 */
package com.dranonia.entities.utils

import android.content.Context
import com.dranonia.entities.StringResourceIds
import com.dranonia.util.region.RegionDetector
import java.math.RoundingMode
import java.text.DateFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object EntitiesUtils {
    /**
     * A single instance that getTimeFormat hands out; Locale.ROOT keeps the AM/PM marker
     * independent of the device language.
     */
    private val TIME_FORMAT = SimpleDateFormat("hh:mm a", Locale.ROOT)

    /**
     * Fills the mileage_value_with_unit template with the grouped number and the short plural
     * unit, e.g. 12345 gives "12,345" plus the miles or km unit.
     */
    @JvmStatic fun formatMileageWithUnit(context: Context, mileage: Int, metric: Boolean): String =
        context.getString(StringResourceIds.mileage_value_with_unit, formatOdometer(mileage), getDistanceUnitName(context, metric, false))

    fun formatDateTime(date: Date): String {
        // A fresh formatter is built on each call, so calls share no formatter state; it uses a
        // 24-hour clock and US digits whatever the device locale.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        return df.format(date)
    }

    /**
     * Only a count of exactly 1 takes the singular; 0 and negatives take the plural, e.g. 0 gives
     * "0 years".
     */
    fun formatYears(years: Int): String {
        val value = if(years == 1) {
            // Locale equality needs an exact match, so only fr and fr_CA get French; any other
            // locale, fr_FR included, falls back to English.
            if(RegionDetector.getLocale() == Locale.FRENCH || RegionDetector.getLocale() == Locale.CANADA_FRENCH) "année" else "year"
        } else {
            if(RegionDetector.getLocale() == Locale.FRENCH || RegionDetector.getLocale() == Locale.CANADA_FRENCH) "années" else "years"
        }
        return "$years $value"
    }

    /**
     * Same rule as formatYears but with the short French words an/ans; the English output is
     * identical.
     */
    fun formatYearsShort(years: Int): String {
        val value = if(years == 1) {
            if(RegionDetector.getLocale() == Locale.FRENCH || RegionDetector.getLocale() == Locale.CANADA_FRENCH) "an" else "year"
        } else {
            if(RegionDetector.getLocale() == Locale.FRENCH || RegionDetector.getLocale() == Locale.CANADA_FRENCH) "ans" else "years"
        }
        return "$years $value"
    }

    fun isEmpty(value: String?): Boolean {
        return value == null || value.isEmpty()
    }

    /**
     * This check and isServiceDown are exact, case-sensitive matches; null or any other status
     * gives false.
     */
    fun isDisplayable(displayStatus: String?): Boolean {
        return "Displayable" == displayStatus
    }

    fun isServiceDown(displayStatus: String?): Boolean {
        return "NonDisplayable_ServiceDown" == displayStatus
    }

    /**
     * Commas are stripped, then the default-locale NumberFormat parses the leading number, e.g.
     * "12,345" gives 12345 and "12345 km" gives 12345. Fractions are truncated by toInt, and empty
     * or non-numeric text ends in ParseException and returns 0.
     */
    fun parseOdometer(odometerValue: String): Int {
        var num = odometerValue.replace(",", "")
        try {
            val parse = NumberFormat.getInstance().parse(num)
            if (parse != null) {
                return parse.toInt()
            }
        } catch (ex: ParseException) {
        }

        return 0
    }

    /**
     * Integer division truncates toward zero, so (1499, 100) gives 1400 and negatives move up
     * toward zero; a nearestRound of 0 throws ArithmeticException.
     */
    fun roundToNearest(number: Int, nearestRound: Int): Int {
        return nearestRound * (number / nearestRound)
    }

    fun appendLineBreak(builder: StringBuilder) {
        builder.append("<br/>")
    }

    /**
     * E.g. 7 of 12 months gives 58.33, then 58. With intervalMonth 0 the float division yields
     * Infinity, which becomes Int.MAX_VALUE, or NaN for 0/0, which makes roundToInt throw.
     */
    fun percentOfInterval(exactAgeInMonths: Int, intervalMonth: Int): Int {
        return ((exactAgeInMonths.toFloat() / intervalMonth) * 100).roundToInt()
    }

    /**
     * E.g. current 15,000, older 10,000 and interval 10,000 give 50; a current reading below the
     * older one gives a negative result.
     */
    fun percentDriven(vehicleCurrentOdometer: Int, olderOdometer: Int, interval: Int): Int {
        return (((vehicleCurrentOdometer - olderOdometer).toFloat() / interval) * 100).roundToInt()
    }

    /**
     * metric true means the target is kilometres: the input is read as miles and multiplied by
     * 1.609344, so 100 gives 161. false hands km to kmToMiles.
     */
    fun convertOdometer(odometer: Int, metric: Boolean): Int {
        if (odometer == 0) return odometer
        return if (metric) {
            (odometer * 1.609344).roundToInt()
        } else {
            kmToMiles(odometer)
        }
    }

    /**
     * Unrounded, e.g. 100 km gives about 62.14 miles.
     */
    fun kmToMilesExact(odometer: Int): Float {
        return (odometer / 1.609344).toFloat()
    }

    /**
     * Rounded to the nearest whole mile, e.g. 100 km gives 62.
     */
    fun kmToMiles(odometer: Int): Int {
        return (odometer / 1.609344).roundToInt()
    }

    /**
     * Converts metres to km, and to miles when not metric, then rounds half up to one decimal by
     * formatting and parsing back. E.g. 1234 m gives 1.2 km, or 0.8 miles.
     */
    fun formatDistanceKm(distanceInMetres: Float, isMetric: Boolean): Float {
        val kilometers = distanceInMetres / 1000
        val distance = if (!isMetric) kilometers / 1.609344f else kilometers

        // Locale.ROOT with grouping off writes a '.' decimal and no separators, so toFloat can
        // read the text back.
        val decimalFormat = NumberFormat.getInstance(Locale.ROOT)
        decimalFormat.isGroupingUsed = false
        decimalFormat.maximumFractionDigits = 1
        decimalFormat.minimumFractionDigits = 1
        decimalFormat.roundingMode = RoundingMode.HALF_UP

        return decimalFormat.format(distance).toFloat()
    }

    /**
     * Uses the rough factor 1.6, not 1.609344, so results differ from convertOdometer: 10,000
     * miles gives 16,000 km here but 16,093 there.
     */
    fun convertDistance(odometer: Int, metric: Boolean): Int {
        if (odometer == 0) return odometer
        return if (metric) {
            (odometer * 1.6).roundToInt()
        } else {
            (odometer / 1.6).roundToInt()
        }
    }

    /**
     * Whole years come from integer division by 365 with no leap days, e.g. 729 days gives "1
     * year" and 730 gives "2 years".
     */
    fun formatAgeInYears(days: Int): String {
        val years = days / 365
        val value = if(years == 1) {
            if(RegionDetector.getLocale() == Locale.FRENCH || RegionDetector.getLocale() == Locale.CANADA_FRENCH) "année" else "year"
        } else {
            if(RegionDetector.getLocale() == Locale.FRENCH || RegionDetector.getLocale() == Locale.CANADA_FRENCH) "années" else "years"
        }
        return "$years $value"
    }

    /**
     * Uses the long plural labels (label_km/label_miles), where formatMileageWithUnit uses the
     * short units.
     */
    private fun formatMileageFull(context: Context, mileage: Int, metric: Boolean): String =
        context.getString(StringResourceIds.mileage_value_with_unit, formatOdometer(mileage), getDistanceUnitName(context, metric, true))

    /**
     * Uses the singular short unit even for counts above one.
     */
    fun formatMileageSimple(context: Context, mileage: Int, metric: Boolean): String =
        context.getString(StringResourceIds.mileage_value_with_unit, formatOdometer(mileage), getDistanceUnitSingular(context, metric, false))

    fun formatMileageAbbreviated(context: Context, mileage: Int, metric: Boolean): String {
        val abbreviatedMileage =
            if (mileage >= 1_000_000) {
                // The Double modulo makes exact millions print through Double.toString, so
                // 2,000,000 gives "2.0M"; others use one decimal, e.g. 1,234,000 gives "1.2M".
                if (mileage % 1_000_000.0 == 0.0) {
                    "${(mileage / 1_000_000.0)}M"
                } else {
                    "%.1f".format(mileage / 1_000_000.0) + "M"
                }
            } else if (mileage >= 1_000) {
                // Exact thousands use integer division, so 12,000 gives "12k"; others use one
                // decimal with the default locale's separator, so 12,345 gives "12.3k".
                if (mileage % 1_000 == 0) {
                    "${mileage / 1_000}k"
                } else {
                    "%.1f".format(mileage / 1_000.0) + "k"
                }
            } else {
                // Below 1,000 the plain digits are used without grouping.
                mileage.toString()
            }
        return context.getString(StringResourceIds.mileage_value_with_unit, abbreviatedMileage, getDistanceUnitSingular(context, metric, false))
    }

    /**
     * Groups digits in the default locale, e.g. 12345 gives "12,345" in English.
     */
    fun formatOdometer(odometer: Int): String =
        if (odometer == 0) {
            "0"
        } else {
            NumberFormat.getInstance().format(odometer)
        }

    /**
     * Both date-format factories return a new instance on each call, so each caller owns its
     * formatter.
     */
    fun createUsDateFormat(): DateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    fun createIsoDateFormat(): DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * The unit suffix is fixed English text and does not come from string resources, unlike the
     * Context-based formatters.
     */
    fun formatDistance(distance: Int, metric: Boolean): String {
        val distanceFormatter = formatOdometer(distance)
        val unit = if (metric) " km" else " miles"
        return "$distanceFormatter$unit"
    }

    /**
     * French uses "mois" for both counts; only the English word changes with the number.
     */
    fun formatMonths(numberOfMonths: Int): String {
        val value = if(numberOfMonths == 1) {
            if(RegionDetector.getLocale() == Locale.FRENCH || RegionDetector.getLocale() == Locale.CANADA_FRENCH) "mois" else "month"
        } else {
            if(RegionDetector.getLocale() == Locale.FRENCH || RegionDetector.getLocale() == Locale.CANADA_FRENCH) "mois" else "months"
        }
        return "$numberOfMonths $value"
    }

    // 10,000,000 miles, expressed in kilometres when metric
    fun getMaxOdometer(metric: Boolean): Int {
        return if (metric) {
            16093440
        } else {
            10000000
        }
    }

    /**
     * Returns the shared TIME_FORMAT itself, so a pattern or time zone change made by one caller
     * is seen by all the others.
     */
    fun getTimeFormat(): SimpleDateFormat {
        return TIME_FORMAT
    }

    // -1 marks an unknown distance, 0 a distance that is not set
    fun formatOdometerLabel(context: Context, distance: Int, metric: Boolean, fullUnit: Boolean): String =
        when {
            // The sentinels are checked before any formatting; other negative values are formatted
            // as plain numbers.
            distance == -1 -> context.getString(StringResourceIds.unknown_label)
            distance == 0 -> context.getString(StringResourceIds.none_label)
            // fullUnit picks the long plural label; otherwise the short plural unit is used.
            fullUnit -> formatMileageFull(context, distance, metric)
            else -> formatMileageWithUnit(context, distance, metric)
        }

    // -1 marks an unknown age, 0 an age that is not set
    fun formatAge(context: Context, years: Int): String =
        when (years) {
            -1 -> context.getString(StringResourceIds.unknown_label)
            // Any count other than -1 or 0, negatives included, goes to the Int extension
            // getYearsCountText.
            0 -> context.getString(StringResourceIds.none_label)
            else -> years.getYearsCountText(context)
        }

    /**
     * label_ resources give the long form and unit_ resources the short form; miles are always
     * plural here, unlike getDistanceUnitSingular.
     */
    fun getDistanceUnitName(context: Context, metric: Boolean, fullUnit: Boolean): String = when {
                            fullUnit -> context.getString(if (metric) StringResourceIds.label_km else StringResourceIds.label_miles)
                            else -> context.getString(if (metric) StringResourceIds.unit_km else StringResourceIds.unit_miles)
                        }

    /**
     * Kilometres have a separate singular resource only in the long form; the short form reuses
     * unit_km.
     */
    fun getDistanceUnitSingular(context: Context, metric: Boolean, fullUnit: Boolean): String = when {
                            fullUnit -> context.getString(if (metric) StringResourceIds.label_km_single else StringResourceIds.label_mile)
                            else -> context.getString(if (metric) StringResourceIds.unit_km else StringResourceIds.unit_mile)
                        }

    /**
     * Reads text such as "10,000 miles | 12 months": a number, a space, a unit, then an optional "
     * | " and a second part. Only the leading number is converted, using the 1.6 factor, and
     * reformatted; the second part is appended unchanged. E.g. "10,000 miles | 12 months" with
     * newMetric true gives "16,000 km | 12 months".
     */
    fun convertServiceInterval(interval: String?, newMetric: Boolean): String? {
        val dualMileage = interval?.contains("|") == true
        // && binds tighter than ||. The input is returned unchanged when it is null or empty,
        // already holds the wanted unit anywhere in the string, or is a single part that mentions
        // months.
        if (interval.isNullOrEmpty() || interval.contains("km") && newMetric || interval.contains("miles") && !newMetric || !dualMileage && interval.contains("months")) {
            return interval
        }
        val distances = interval.split(" \\| ".toRegex()).dropLastWhile { it.isEmpty() }
        val distance = distances[0]
        // After the commas are removed the first token must be a plain integer; "10.5" or a
        // non-number throws NumberFormatException.
        val intervalMetric = distance.split(" ").dropLastWhile { it.isEmpty() }[0].replace(",", "").toInt()
        return EntitiesUtils.formatDistance(EntitiesUtils.convertDistance(intervalMetric, newMetric), newMetric).plus(if (dualMileage) " | ".plus(distances[1]) else "")
    }

    /**
     * Forces the value into 1..getMaxOdometer(metric), e.g. 0 gives 1 and 20,000,000 miles gives
     * 10,000,000, so the -1 and 0 sentinels never survive clamping.
     */
    fun clampOdometer(value: Int, metric: Boolean): Int {
        val max = getMaxOdometer(metric)
        return when {
            value < 1 -> 1
            value > max -> max
            else -> value
        }
    }

    /**
     * Each constant carries the key string used for lookups; the constant names differ from the
     * keys, e.g. GOOGLE_PLACES maps to google_places_filter.
     */
    enum class FirebaseRemoteParams(val key: String) {
        GOOGLE_PLACES("google_places_filter"),
        MAX_LITRES("fillup_max_amount_litres"),
        MAX_GALLONS("fillup_max_amount_gallons"),
        MAX_COST("fillup_max_cost"),
        LICENSE_PLATE_SEPARATOR("license_plate_separator"),
        CONFIRM_AVG_MILEAGE_MIN_MILES("confirm_avg_mileage_min_miles"),
        CONFIRM_AVG_MILEAGE_MAX_MILES("confirm_avg_mileage_max_miles"),
        CONFIRM_AVG_MILEAGE_MIN_KM("confirm_avg_mileage_min_km"),
        CONFIRM_AVG_MILEAGE_MAX_KM("confirm_avg_mileage_max_km"),
        CONFIRM_MILEAGE_DURATION_MONTHS("confirm_mileage_duration_months"),
        ENABLE_FRENCH_PUSH_NOTIFICATION("enable_french_push_notification"),
        ANDROID_MAINTENANCE_BANNER("android_maintenance_banner"),
        ANDROID_APP_UPDATE("android_app_update"),
        ANDROID_APP_UPDATE_TEST("android_app_update_test"),
    }
}
