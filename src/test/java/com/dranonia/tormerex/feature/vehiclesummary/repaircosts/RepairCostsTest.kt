package com.dranonia.tormerex.feature.vehiclesummary.repaircosts

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.SyncedCar
import com.dranonia.tormerex.feature.vehiclesummary.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repair-costs tab of a car the garage synced from the backend. */
@RunWith(RobolectricTestRunner::class)
class RepairCostsTest {
    private val car = SyncedCar(ApplicationProvider.getApplicationContext())

    @After
    fun stop() = car.stop()

    /** SC-6: the costs tab fetches the repair jobs and lists their categories (Common Repairs, Engine / Transmission, Radiator). */
    @Test
    fun costsTabListsServerCategories() {
        val summary = car.openSummary(R.id.nav_tab_costs)
        var categories = 0
        idle(100) {
            categories = summary.findViewById<RecyclerView>(R.id.recyclerViewCategories)?.adapter?.itemCount ?: 0
            categories > 0
        }
        assertEquals(3, categories)
    }
}
