/*
 * Checks that fromCategoryName maps server category names to RepairCategoryType whatever their
 * letter case, and returns null for an unknown name.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repair-costs tab groups jobs under the category the server names, ignoring case. */
@RunWith(RobolectricTestRunner::class)
class RepairCategoryTypeTest {

    @Test
    fun serverCategoryNamesMapToTheirTypeIgnoringCase() {
        assertEquals(RepairCategoryType.AC_HEAT, RepairCategoryType.fromCategoryName("ac / heat"))
        assertEquals(RepairCategoryType.ENGINE_TRANSMISSION, RepairCategoryType.fromCategoryName("ENGINE / TRANSMISSION"))
        // A name matching no type yields null instead of throwing.
        assertNull(RepairCategoryType.fromCategoryName("Tires"))
    }
}
