/*
 * Turns a ServiceShop into a row model for a shop list, and works out from a weekday-to-hours map
 * whether the shop is open, closing soon, opening soon or closed. fromServiceShop builds the
 * model. The visibility and text values are fixed when the model is constructed, but
 * getHoursStatus reads the clock on every call through determineHoursStatus. When today is over or
 * has no hours, determineHoursStatus falls back to findNextOpenHours and its helper findOpenDay.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy

import android.view.View.GONE
import android.view.View.VISIBLE
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.ShopProfile.Companion.parseTime
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import java.util.Calendar
import java.util.Date

/**
 * Only the constructor properties take part in equals, hashCode and copy; the values declared in
 * the body are derived from them.
 */
data class ShopModel(
    val name: String,
    val distance: Float?,
    val metric: Boolean,
    val rating: Float,
    val numberOfReviews: Int,
    val numberOfFavorites: Int,
    val numberOfFavoritesLastWeek: Int,
    val address: String,
    val hours: Map<WeekDay, Pair<String, String>?>?,
    val appointments: Boolean,
    val coupons: Boolean,
    val couponVisibilityOverride: Boolean,
    val latitude: Float,
    val longitude: Float,
    val isLifetimeDealer: Boolean
) {
    companion object {
        /**
         * The !! makes a non-null address a precondition. appointments is true only when a profile
         * exists with a non-empty appointment URL, and coupons only when couponParticipant is
         * exactly true, so a missing profile leaves both false and hours null.
         */
        fun fromServiceShop(
            from: ServiceShop,
            metric: Boolean,
            couponVisibilityOverride: Boolean = true
        ): ShopModel = ShopModel(
            name = from.companyName,
            distance = from.distance,
            metric = metric,
            rating = from.averageRating,
            numberOfReviews = from.numberOfReviews,
            numberOfFavorites = from.favoritesToday,
            numberOfFavoritesLastWeek = from.favoritesLastWeek,
            address = "${from.address!!}, ${from.city}",
            hours = from.shopProfile?.parseServiceHours(),
            appointments = !from.shopProfile?.appointmentUrl.isNullOrEmpty(),
            coupons = from.shopProfile?.couponParticipant == true,
            couponVisibilityOverride = couponVisibilityOverride,
            latitude = from.latitude,
            longitude = from.longitude,
            isLifetimeDealer = from.lifetimeBadge
        )

        /**
         * Returns null when there is no map or when no day can be found to open next. An empty
         * map, or one whose entries are all null, gives TemporarilyClosed.
         */
        fun determineHoursStatus(hours: Map<WeekDay, Pair<String, String>?>?): OpeningStatus? {
            if (hours == null) return null

            if (!hours.isEmpty()) {
                // The loop only checks that some day has hours: the first non-null range leads to
                // a return based on today's entry, and day and range are otherwise unused.
                for ((day, range) in hours) {
                    if (range != null) {
                        val currentTime: Date = Date(System.currentTimeMillis())
                        // A missing or null entry for today means closed today, so the next open
                        // day is reported instead.
                        val (start, finish) = hours[WeekDay.getCurrentDay()]
                            ?: return try {
                                OpeningStatus.ClosedForTheDay(findNextOpenHours(hours))
                            } catch (_: NoOtherDayOpenException) {
                                null
                            }
                        if (currentTime.after(parseTime(start)) && currentTime.before(parseTime(finish))) {
                            // The last two hours before closing count as "closes soon"
                            val c: Calendar = Calendar.getInstance()
                            c.time = parseTime(finish)
                            // Calendar.HOUR is the 12-hour field, so a finish parsed as 6 PM gives
                            // 6, which is set to 4, a 4 PM cutoff; 4:30 PM then gives
                            // OpenButClosesSoon.
                            c.set(Calendar.HOUR, c.get(Calendar.HOUR) - 2)
                            return if (currentTime.before(c.time)) {
                                OpeningStatus.OpenStatus.OpenNow(finish)
                            } else {
                                OpeningStatus.OpenStatus.OpenButClosesSoon(finish)
                            }
                        } else {
                            // The last two hours before opening count as "opens soon"
                            val c: Calendar = Calendar.getInstance()
                            c.time = parseTime(start)
                            c.set(Calendar.HOUR, c.get(Calendar.HOUR) - 2)
                            // The same two-hour shift applies to start: a start of 8 AM gives a 6
                            // AM cutoff, so 5 AM is ClosedButWillOpenToday and 7 AM is
                            // ClosedButOpensSoon.
                            if (currentTime.before(c.time))
                                return OpeningStatus.ClosedStatus.ClosedButWillOpenToday(
                                    start
                                )
                            if (currentTime.after(c.time) && currentTime.before(parseTime(start))) return OpeningStatus.ClosedStatus.ClosedButOpensSoon(
                                start
                            )

                            // Reached after closing or at an exact boundary time, so the next open
                            // day is reported, or null when none is found.
                            return try {
                                OpeningStatus.ClosedForTheDay(findNextOpenHours(hours))
                            } catch (_: NoOtherDayOpenException) {
                                null
                            }
                        }
                    }
                }
            }

            return OpeningStatus.TemporarilyClosed
        }

        /**
         * Searches the days after today in declaration order, then wraps to the first day up to
         * and including today. Returns that day with its start string, or throws
         * NoOtherDayOpenException when none has hours; determineHoursStatus turns that into null.
         */
        fun findNextOpenHours(shophours: Map<WeekDay, Pair<String, String>?>): Pair<WeekDay, String> {
            val currentDay = WeekDay.getCurrentDay()

            val nextOpenRange = when {
                currentDay == WeekDay.values().last() -> {
                    findOpenDay(shophours, WeekDay.values().first(), WeekDay.values().last())
                }

                else -> {
                    val nextDay = findOpenDay(shophours, WeekDay.valueOf(currentDay.ordinal + 1), WeekDay.values().last())

                    if (nextDay != null) {
                        nextDay
                    } else {
                        val firstWeekday = findOpenDay(
                            shophours,
                            WeekDay.values().first(),
                            WeekDay.valueOf(currentDay.ordinal)
                        )

                        if (firstWeekday != null) {
                            firstWeekday
                        } else {
                            null
                        }
                    }
                }
            }

            if (nextOpenRange == null) {
                throw NoOtherDayOpenException
            } else {
                return nextOpenRange
            }
        }

        /**
         * Returns the first day in the inclusive ordinal range whose entry is non-null; a missing
         * key and a null value both count as closed.
         */
        private fun findOpenDay(
            map: Map<WeekDay, Pair<String, String>?>,
            first: WeekDay,
            last: WeekDay
        ): Pair<WeekDay, String>? {
            for (ordinal in first.ordinal..last.ordinal) {
                val time = map[WeekDay.valueOf(ordinal)]
                if (time != null) return WeekDay.valueOf(ordinal) to time.first
            }

            return null
        }

        /**
         * A single shared instance, so every throw reuses the same object.
         */
        object NoOtherDayOpenException : IllegalStateException()
    }

    val ratingVisibility: Int = if (rating > 0) VISIBLE else GONE
    val hoursVisibility: Int = if (hours != null) VISIBLE else GONE
    val appointmentsVisibility: Int = if (appointments) VISIBLE else GONE
    /**
     * Coupons show only when the shop participates and the caller's override allows it.
     */
    val couponsVisibility: Int = if (coupons && couponVisibilityOverride) VISIBLE else GONE
    val lifetimeDealerVisibility: Int = if (isLifetimeDealer) VISIBLE else GONE
    val favoritesVisibility: Int = if (numberOfFavorites > 0) VISIBLE else GONE
    /**
     * Today's favorites minus last week's: 12 and 9 give 3. Zero or negative hides the
     * new-favorites badge.
     */
    val favoritesGainedLastWeek: Int = numberOfFavorites - numberOfFavoritesLastWeek
    val newFavoritesVisibility: Int =
        if (favoritesVisibility == VISIBLE && favoritesGainedLastWeek > 0) VISIBLE else GONE

    /**
     * Plain Float formatting, so 4.0 shows as "4.0".
     */
    val ratingText = "$rating"

    /**
     * Unlike the values above, this is recomputed from the current time on each call.
     */
    fun getHoursStatus(): OpeningStatus? = determineHoursStatus(hours)
}
