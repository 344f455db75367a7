package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.SyncedCar
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.EventHistoryHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.ServiceShopHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.items.DashboardNonEventItemType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.DashboardEventViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dashboard of a car the garage synced. */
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

    private fun RecyclerView.rows(): List<RecyclerView.ViewHolder> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildViewHolder(getChildAt(it)) }
    }

    /** Taps the oil card of the summary's dashboard. */
    private fun tapOilCard(summary: VehicleSummaryActivity) {
        idle()
        summary.findViewById<RecyclerView>(R.id.dashboardItemsRecyclerView).rows().filterIsInstance<DashboardEventViewHolder>()
            .first { it.binding.eventItem.findViewById<TextView>(R.id.eventLabel).text.contains("oil", true) }
            .binding.eventItem.findViewById<View>(R.id.event_item_layout).performClick()
        idle()
    }

    /** The oil change the backend tracks (from the car's service history) opens its details, with the way into next-due details. */
    @Test
    fun trackedEventOpensDetailsWithNextDue() {
        val summary = car.openSummary()
        tapOilCard(summary)
        val host = summary.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        assertEquals(R.id.dashboardEventDetails, host.navController.currentDestination?.id)
        val details = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(details.rows().any { it is ServiceShopHolder })
        // The history row (below the learn-more row) lists the car's oil changes
        assertTrue(details.rows().any { it is EventHistoryHolder && it.binding.eventHistoryRecyclerView.adapter!!.itemCount > 0 })
    }

    /** With the device offline, the synced car's dashboard shows the offline card. */
    @Test
    fun offlineDeviceShowsOfflineCard() {
        val synced = car.openSummary()
        shadowOf(synced.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(synced, car.vehicle)).setup().get()
        idle()
        assertTrue(summary.findViewById<RecyclerView>(R.id.dashboardItemsRecyclerView).rows().any { it.itemViewType.toLong() == DashboardNonEventItemType.OFFLINE_MODE.signalID })
    }

    /** A car with no oil change on record: its oil card opens the quick add of the last one. */
    @Test
    fun eventWithoutRecordOpensQuickAdd() {
        val summary = car.openSummary(car = """{"vin":"2T1BURHE0JC043821","subModelId":2201}""")
        tapOilCard(summary)
        assertEquals(QuickAddRecordActivity::class.java.name, shadowOf(summary).nextStartedActivity?.component?.className)
    }
}
