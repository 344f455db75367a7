package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.SyncedCar
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.idle
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Open recalls of a car the garage synced from the backend (its catalogue has one open recall). */
@RunWith(RobolectricTestRunner::class)
class OpenRecallsTest {
    @get:Rule val car = SyncedCar()

    private fun serverRecalls() = JSONObject(car.call("GET", "vehicle/${car.vehicle.id()}")).getJSONObject("recall").getJSONArray("details").length()

    /** SC-9: the recall intent (push, link) opens the recall list; "mark as complete", confirmed, dismisses it on the server. */
    @Test
    fun recallIsReadAndDismissed() {
        val garage = car.openSummary()
        // the dashboard's pull-to-refresh stores the car's records, its open recall among them
        (garage.supportFragmentManager.fragments.single().childFragmentManager.fragments.first() as BaseSummaryFragment).onRefresh()
        idle(30)
        val summary = Robolectric.buildActivity(
            VehicleSummaryActivity::class.java, VehicleSummaryActivity.createOpenRecallIntent(garage, car.vehicle)
        ).setup().get()
        lateinit var list: RecyclerView
        idleUntil {
            list = summary.findViewById(R.id.recyclerView)
            (list.adapter?.itemCount ?: 0) > 2 // the scheduled-recall and learn-more rows, then the recalls
        }
        list.scrollToPosition(2)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, serverRecalls())

        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.dismissLayout).performClick()
        idle(5)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { serverRecalls() == 0 }

        assertEquals(0, serverRecalls())
    }
}
