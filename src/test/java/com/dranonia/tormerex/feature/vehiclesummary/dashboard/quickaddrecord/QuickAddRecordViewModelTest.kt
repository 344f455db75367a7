/*
 * Unit tests of `QuickAddRecordViewModel`, driven only through its public calls and `uiModel`. One
 * test checks that later date and odometer calls keep what the user entered. The other saves the
 * state into a Bundle and hands it to a fresh instance through `initialize`.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord

import android.os.Bundle
import com.dranonia.entities.autovalue.Vehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

/** The quick-add form keeps what the user entered and survives recreation. */
@RunWith(RobolectricTestRunner::class)
class QuickAddRecordViewModelTest {

    /**
     * The date is built the way the expected values need it: `clear()` zeroes the time fields, so
     * the Date is local midnight on the 1st of the given month.
     */
    private fun firstOfMonth(year: Int, month: Int): Date =
        Calendar.getInstance().apply { clear(); set(year, month, 1) }.time

    @Test
    fun valuesTheUserEnteredAreNotReplacedByDerivedOnes() {
        val viewModel = QuickAddRecordViewModel()
        viewModel.initialize(Vehicle.createEmpty(7L), null)

        // Two dates are picked with the odometer set between them. The later date, January 2022,
        // must replace March 2023, while 42000 must survive the later call with 0.
        viewModel.onDateSelected(2023, Calendar.MARCH)
        viewModel.onOdometerChanged(42000)
        viewModel.onDateSelected(2022, Calendar.JANUARY)
        // Zero means "no entry" and changes nothing.
        viewModel.onOdometerChanged(0)

        assertEquals(42000, viewModel.uiModel.odometer)
        assertEquals(firstOfMonth(2022, Calendar.JANUARY), viewModel.uiModel.approxMonthYearDate)
    }

    @Test
    fun enteredValuesSurviveRecreation() {
        val first = QuickAddRecordViewModel()
        first.initialize(Vehicle.createEmpty(7L), null)
        first.onDateSelected(2021, Calendar.JUNE)
        first.onOdometerChanged(31500)
        // `saveState` writes into a new, empty Bundle. That Bundle is then passed to `initialize`
        // in place of the null used for a first start.
        val state = Bundle().also { first.saveState(it) }

        val recreated = QuickAddRecordViewModel()
        recreated.initialize(Vehicle.createEmpty(7L), state)

        assertEquals(31500, recreated.uiModel.odometer)
        assertEquals(firstOfMonth(2021, Calendar.JUNE), recreated.uiModel.approxMonthYearDate)
        // Besides the values, the restored odometer entry must still be flagged as modified by the
        // user.
        assertEquals(true, recreated.odometerRelay.value!!.isWasUserModified)
    }
}
