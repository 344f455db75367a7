package com.dranonia.tormerex.feature.vehiclesummary.maintschedule

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.SyncedCar
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.idle
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsAdapter
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The maintenance-schedule tab of a car the garage synced from the backend. */
@RunWith(RobolectricTestRunner::class)
class ServiceScheduleTest {
    private val car = SyncedCar(ApplicationProvider.getApplicationContext())

    @After
    fun stop() = car.stop()

    /** Opens the schedule tab and waits for its mileage intervals list. */
    private fun openScheduleTab(): Pair<VehicleSummaryActivity, MileageIntervalsAdapter> {
        val summary = car.openSummary(R.id.nav_tab_schedule)
        var adapter: MileageIntervalsAdapter? = null
        idle(100) {
            adapter = summary.findViewById<RecyclerView>(R.id.recyclerViewIntervals)?.adapter as MileageIntervalsAdapter?
            (adapter?.groupCount ?: 0) > 0
        }
        return summary to adapter!!
    }

    /** SC-1: the schedule tab syncs the schedule and lists the intervals the backend returns (5,000, 7,500, 30,000 mi). */
    @Test
    fun scheduleTabListsServerIntervals() {
        val (_, intervals) = openScheduleTab()
        assertEquals(3, intervals.groupCount)
    }

    /** SC-2: the major-service card's "mark as done" opens the add-record screen. */
    @Test
    fun markAsDoneOpensAddRecord() {
        val (summary, _) = openScheduleTab()
        val markDone = summary.findViewById<View>(R.id.btnMarkAsDone)!!
        assertTrue(markDone.isShown)
        markDone.performClick()
        assertEquals(AddServiceEventActivityRx::class.java.name, shadowOf(summary).nextStartedActivity.component?.className)
    }
}
