package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import com.dranonia.tormerex.feature.vehiclesummary.SyncedCar
import com.dranonia.tormerex.feature.vehiclesummary.idle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** VS-2: the dashboard of a car the garage synced. */
@RunWith(RobolectricTestRunner::class)
class DashboardSyncTest {
    @get:Rule val car = SyncedCar()

    /** Opened from the garage, nothing fetches the car, so its dashboard shows no sync in progress. */
    @Test
    fun syncedCarOpensWithoutLoading() {
        val summary = car.openSummary()
        val dashboard = summary.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DashboardFragment>().single()
        idle()

        assertTrue(dashboard.isDataSynced)
        assertFalse(dashboard.isLoading)
    }
}
