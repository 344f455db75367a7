/*
 * Converts one fill-up to its network form and back again, checking the fields that survive the
 * round trip.
 */
package com.dranonia.CarCareNetwork.api

import com.dranonia.entities.autovalue.GasFillUp
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GT sync: a fill-up sent to the server and read back keeps its values; a negative efficiency comes back as 0. */
@RunWith(RobolectricTestRunner::class)
class GasFillUpDataTest {

    @Test
    fun fillUpReadBackKeepsMileageDateAndKmplAndZeroesNegativeEfficiency() {
        val date = SimpleDateFormat("MM/dd/yyyy", Locale.US).parse("03/14/2024")!!
        val fillUp = GasFillUp.createFull(0L, 3L, 51000, 12.5f, 40f, date, false, "n", 0f, false,
            82076, 51000, 30f, 12.7f, 7.8f, 3.3f, 12.5f)

        val data = GasFillUpData(fillUp, false)
        // In the network object the date is formatted as MM/dd/yyyy.
        assertEquals("03/14/2024", data.fillUpDate)
        // id and fuelEfficiency are set the way a server reply would set them. id comes back as
        // serverId, and the negative efficiency comes back as 0.
        data.id = 7L
        data.fuelEfficiency = -3.5f
        val back = data.toUIObject(3L)

        assertEquals(7L, back.serverId())
        assertEquals(51000, back.mileage())
        // parse yields midnight local time, so comparing Date values checks that the whole day
        // survived.
        assertEquals(date, back.date())
        assertEquals(12.7f, back.kmpl(), 0f)
        assertEquals(0f, back.fuelEfficiency(), 0f)
    }
}
