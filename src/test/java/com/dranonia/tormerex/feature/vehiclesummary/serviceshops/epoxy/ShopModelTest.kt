package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy

import com.dranonia.entities.common.type.WeekDay
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopModelTest {

    private val today = WeekDay.getCurrentDay()
    private val tomorrow = WeekDay.values()[(today.ordinal + 1) % WeekDay.values().size]

    @Test
    fun closedTodayShowsTheNextOpeningDayWrappingAfterTheWeek() {
        val status = ShopModel.determineHoursStatus(mapOf(tomorrow to ("08:00 AM" to "05:00 PM")))

        assertEquals(OpeningStatus.ClosedForTheDay(tomorrow to "08:00 AM"), status)
    }

    @Test
    fun noOpenDayIsTemporarilyClosedAndUnknownHoursHaveNoStatus() {
        assertEquals(OpeningStatus.TemporarilyClosed, ShopModel.determineHoursStatus(mapOf(today to null)))
        assertNull(ShopModel.determineHoursStatus(null))
    }
}
