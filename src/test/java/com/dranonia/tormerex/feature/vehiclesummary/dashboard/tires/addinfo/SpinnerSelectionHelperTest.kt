/*
 * Robolectric tests of `SpinnerSelectionHelper` in its WARRANTY state, built with `false` as the
 * flag. They check how spinner positions map to mileage pairs from the `warranty_km` and
 * `warranty_mi` arrays and to year values. They also check that the selection is valid only after
 * both a mileage and a years choice.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.util.ContextHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpinnerSelectionHelperTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun warrantyStepOffersUnknownAndNoneFirstAndNeedsMileageAndYears() {
        val helper = SpinnerSelectionHelper(ContextHelper(context), false, State.WARRANTY)
        val km = context.resources.getIntArray(R.array.warranty_km)
        val miles = context.resources.getIntArray(R.array.warranty_mi)

        // Position 0 gives (-1, -1), and position 2 gives the first array entries. The list values
        // therefore start two rows down, after the special leading rows.
        assertEquals(-1 to -1, helper.selectMileage(0))
        assertEquals(km[0] to miles[0], helper.selectMileage(2))
        // A mileage alone does not make the selection valid.
        assertFalse(helper.hasValidSelection())

        // Years position 1 gives 0. With a mileage already chosen, the selection becomes valid.
        assertEquals(0, helper.selectYears(1))
        assertTrue(helper.hasValidSelection())
    }

    @Test
    fun warrantyUnknownAndNoneYearsMapBackToTheirRows() {
        val helper = SpinnerSelectionHelper(ContextHelper(context), false, State.WARRANTY)

        // Years positions 0 and 1 give -1 and 0. `selectedYearsIndex` must map each of them back
        // to the row it came from.
        assertEquals(-1, helper.selectYears(0))
        assertEquals(0, helper.selectedYearsIndex)
        assertEquals(0, helper.selectYears(1))
        assertEquals(1, helper.selectedYearsIndex)
    }
}
