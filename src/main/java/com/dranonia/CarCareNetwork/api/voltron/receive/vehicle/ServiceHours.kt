/*
 * Holds an open and close time as 24-hour hour and minute fields and formats them as a 12-hour
 * range: time12Hours maps each hour through to12Hour, zero-pads hours and minutes to two digits
 * and joins both ends with a dash.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class ServiceHours(
    val openMinute: Int = 0,
    val closeHour: Int = 0,
    val openHour: Int = 0,
    val closed: Boolean = false,
    val closeMinute: Int = 0
) {
    /**
     * Hour 0 maps to 12 am and hour 12 to 12 pm; any hour outside 0..23 throws.
     */
    private fun to12Hour(hour24: Int): Pair<Int, String> {
        return when (hour24) {
            0 -> Pair(12, "am")
            in 1..11 -> Pair(hour24, "am")
            12 -> Pair(12, "pm")
            in 13..23 -> Pair(hour24 - 12, "pm")
            else -> {
                throw IllegalStateException("Non sensical time - $hour24")
            }
        }
    }


    /**
     * The closed flag is not read here; for example, open 9:05 with close 17:30 gives 09:05 am -
     * 05:30 pm.
     */
    val time12Hours: String
        get() {
            val (openHours, openMValue) = to12Hour(openHour)
            val (closeHours, closeMValue) = to12Hour(closeHour)

            val openMmPadded = openHours.toString().padStart(2, '0')
            val openMinutePadded = openMinute.toString().padStart(2, '0')
            val openM = openMmPadded + ":" + openMinutePadded + " " + openMValue

            val closeHoursPadded = closeHours.toString().padStart(2, '0')
            val closeMinutePadded = closeMinute.toString().padStart(2, '0')
            val closeM = closeHoursPadded + ":" + closeMinutePadded + " " + closeMValue

            return "$openM - $closeM"
        }
}
