/*
 * Holds one day's open and close times as 24-hour numbers and formats them as zero-padded 12-hour
 * or 24-hour ranges.
 */
package com.dranonia.CarCareNetwork.api.receive

data class ShopProfileServiceHoursData(
        val closeHour: Int,
        val closeMinute: Int,
        val closed: Boolean,
        val openHour: Int,
        val openMinute: Int
)
{
    /**
     * @return Open/close times in 12 hour format
     */
    val time12Hours: String
        @Throws(IllegalStateException::class)
        get()
        {
            // Both hours must be 0 to 23 or the getter throws; minutes are padded but not checked.
            // Example: open 0:05 and close 17:30 give 12:05 am - 05:30 pm.
            val (hour1, amPm1) = _24to12Hour(openHour)
            val (hour2, amPm2) = _24to12Hour(closeHour)

            return "${hour1.toString().padStart(2,'0')}:" +
                    "${openMinute.toString().padStart(2,'0')} $amPm1 - " +
                    "${hour2.toString().padStart(2,'0')}:" +
                    "${closeMinute.toString().padStart(2,'0')} $amPm2"
        }

    /**
     * @return Open/close times in 24 hour format
     */
    val time24Hours: String
        get()
        {
            // Example: open 9:00 and close 17:30 give 09:00 - 17:30.
            return "${openHour.toString().padStart(2,'0')}:" +
                    "${openMinute.toString().padStart(2,'0')} - " +
                    "${closeHour.toString().padStart(2,'0')}:" +
                    "${closeMinute.toString().padStart(2,'0')}"
        }

    /**
     * @return A pair with a hour & the Am/Pm
     */
    @Throws(IllegalStateException::class)
    private fun _24to12Hour(_24hour: Int): Pair<Int, String>
    {
        // Midnight maps to 12 am and noon to 12 pm, 13 becomes 1 pm, and anything outside 0 to 23
        // throws.
        return when (_24hour)
        {
            0 -> Pair(12, "am")
            in 1 until 12 -> Pair(_24hour, "am")
            12 -> Pair(12, "pm")
            in 13 until 24 -> Pair(_24hour - 12, "pm")
            else -> throw IllegalStateException("Non sensical time - $_24hour")
        }
    }
}
