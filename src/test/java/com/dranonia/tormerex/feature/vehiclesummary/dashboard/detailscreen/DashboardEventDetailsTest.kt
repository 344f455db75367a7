package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.DashboardEventViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date

/** VS-5: tapping a stored event's dashboard card opens that event's details screen. */
@RunWith(RobolectricTestRunner::class)
class DashboardEventDetailsTest {

    @Test
    fun cardTapOpensDetails() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vehicle = seedSignedInVehicle(app)
        val provider = app.contentResolver.acquireContentProviderClient(VehicleContentProvider.vehicleUri)!!
            .localContentProvider as VehicleContentProvider
        val oil = DashboardEvent.create(
            "Oil change", "", 80, "DUE_SOON", "", 0, DashboardEventType.OIL, "", 5000, 6, "", "",
            Date(), 30000, null, true, true, vehicle.id(), emptyList(), 0L, Date()
        )
        provider.vehicleDB.writableDatabase.insert("dashboard_event", SQLiteDatabase.CONFLICT_NONE, oil.toContentValues())

        val summary = Robolectric.buildActivity(
            VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, vehicle)
        ).setup().get()
        repeat(5) { Thread.sleep(200); ShadowLooper.idleMainLooper() }

        val list = summary.findViewById<RecyclerView>(R.id.dashboardItemsRecyclerView)
        val position = (0 until list.adapter!!.itemCount)
            .first { list.adapter!!.getItemViewType(it).toLong() == DashboardEventType.OIL.signalID }
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        val card = list.findViewHolderForAdapterPosition(position) as DashboardEventViewHolder
        card.binding.eventItem.findViewById<android.view.View>(R.id.event_item_layout).performClick()
        repeat(5) { Thread.sleep(200); ShadowLooper.idleMainLooper() }

        val host = summary.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        assertEquals(R.id.dashboardEventDetails, host.navController.currentDestination?.id)
        val details = host.childFragmentManager.primaryNavigationFragment as DashboardEventDetailsFragment
        val rows = details.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        assertTrue(rows.itemCount > 1)
    }
}
