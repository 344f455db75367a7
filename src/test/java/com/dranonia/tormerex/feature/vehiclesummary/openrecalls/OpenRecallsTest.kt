package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.ZipGeocoder
import com.dranonia.tormerex.feature.vehiclesummary.SyncedCar
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.idle
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivityTest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Open recalls of a car the garage synced from the backend (its catalogue has one open recall). */
@RunWith(RobolectricTestRunner::class)
class OpenRecallsTest {
    @get:Rule val car = SyncedCar()

    private fun serverRecalls() = JSONObject(car.call("GET", "vehicle/${car.vehicle.id()}")).getJSONObject("recall").getJSONArray("details").length()

    /** Opens the car's summary on the recall intent (push, link), once the dashboard's refresh stored the car's open recall; returns it and its list. */
    private fun openRecalls(zip: String? = null): Pair<VehicleSummaryActivity, RecyclerView> {
        val garage = car.openSummary()
        zip?.let { car.call("PUT", "vehicle/${car.vehicle.id()}", """{"postalCode":"$it"}""") }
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
        return summary to list
    }

    /** The recall intent (push, link) opens the recall list; "mark as complete" asks to confirm (and opens no other screen); confirmed, it dismisses the recall on the server. */
    @Test
    fun recallIsReadAndDismissed() {
        val (summary, list) = openRecalls()
        assertEquals(1, serverRecalls())
        shadowOf(summary).clearNextStartedActivities()

        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.dismissLayout).performClick()
        idle(5)
        assertNull(shadowOf(summary).nextStartedActivity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { serverRecalls() == 0 }

        assertEquals(0, serverRecalls())
    }

    /** "Find dealerships" from the Honda's recalls opens the shops tab filtered to its make; a zip search lists the shop that services Hondas. */
    @Test
    @Config(shadows = [ZipGeocoder::class, FindShopsActivityTest.PlayServices::class])
    fun findDealershipsListsTheMakesShops() {
        val (summary, list) = openRecalls()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.recallHeaderButton).performClick()
        idle(10)
        summary.findViewById<AutoCompleteTextView>(R.id.autoCompleteSearch).setText("94017")
        summary.findViewById<View>(R.id.findDranoniaShopsGoBtn).performClick()
        idleUntil { summary.findViewById<TextView>(R.id.shop_count_textView).text.toString() != "0" }
        summary.findViewById<View>(R.id.switch_view_btn).performClick()
        idle(10)
        val shops = summary.findViewById<ViewGroup>(R.id.shops_view_container).getChildAt(0) as RecyclerView
        shops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        shops.layout(0, 0, 1080, 1920)
        assertNotNull(shops.findText("Main Street Auto"))
    }

    /** A US dealer near the car's zip whose franchise partners name Honda (its top makes none) is suggested on the Honda's recalls. */
    @Test
    @Config(shadows = [ZipGeocoder::class])
    fun nearbyUsDealerIsMatchedByFranchise() {
        (car.server.javaClass.getDeclaredMethod("data").apply { isAccessible = true }.invoke(car.server) as JsonObject).getAsJsonArray("shops").add(JsonParser.parseString(
            """{"compCode":"SHOP005","slug":"springfield-honda","companyName":"Springfield Honda","address":"5 Auto Row","city":"Springfield","state":"CA","zipCode":"94016","countryCode":"US","webAddress":"www.springfieldhonda.com","latitude":37.776,"longitude":-122.418,"active":true,"isDealer":true,"franchisePartners":["Honda"]}"""))
        val (_, list) = openRecalls(zip = "94016")
        val shops = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.recallHeaderSuggestedShops)
        idleUntil { shops.childCount > 0 }
        assertEquals(1, shops.childCount)
    }
}
