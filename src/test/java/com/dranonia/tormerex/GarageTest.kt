/*
 * Drives MainActivity under Robolectric against a stub backend rule. Cars are either inserted
 * straight into the vehicle content provider or created on the stub and pulled in by a refresh.
 * openGarage calls SignedIn.seed unless told not to, starts the activity, and idles the main
 * looper repeatedly while background work lands. It then lays the list out at a fixed size so its
 * rows exist as children. Assertions read the activities started, the fragments, the stored rows
 * and the stub's state, often after idleUntil polls for results that arrive asynchronously.
 */
package com.dranonia.tormerex

import android.content.ContentValues
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.ServiceScheduleIdentifier
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.account.FraudStatus
import com.dranonia.tormerex.feature.addcar.AddACarActivity
import com.dranonia.tormerex.feature.dialog.SingleVehicleOwnershipDialog
import com.dranonia.tormerex.feature.fraudwarningmessage.FraudWarningDialog
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Garage (MainActivity, the launcher) over the cars the program keeps in its vehicle DB. */
@RunWith(RobolectricTestRunner::class)
class GarageTest {
    @get:Rule val stub = StubServerRule(onFirstUse = true)

    /**
     * Builds the row from an empty Vehicle's ContentValues and overrides what the garage shows and
     * sorts by. It also adds a service schedule identifier for the same id, which the summary
     * test's comment calls a scheduled car.
     */
    private fun storeCar(id: Long, make: String, sortOrder: Int, status: String = "ACTIVE") {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(id).toContentValues().apply {
            put("make", make); put("model", "CAR"); put("year", "2018")
            put("sortOrder", sortOrder); put("vehicleStatus", status)
            putAll(ServiceScheduleIdentifier.create(id, 1L, 1L).buildContentValues())
        })
    }

    /**
     * Without a measure and layout pass at a real size, the RecyclerView has no child views, so
     * getChildAt(0) would return null.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun openGarage(signIn: Boolean = true): Pair<MainActivity, RecyclerView> {
        if (signIn) SignedIn.seed(ApplicationProvider.getApplicationContext())
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = garage.findViewById<RecyclerView>(R.id.vehicleListRecyclerView)
        // Thirty-one rounds of a 50 ms sleep and then a looper idle, about 1.5 s in all, give work
        // on other threads time to post its results to the main thread.
        for (i in 0..30) {
            Thread.sleep(50); ShadowLooper.idleMainLooper()
        }
        layOut(list)
        return garage to list
    }

    /** Stored cars are listed in their sort order. */
    @Test
    fun garageListsStoredCarsInSortOrder() {
        storeCar(11, "TOYOTA", 2)
        storeCar(12, "HONDA", 1)

        val (_, list) = openGarage()

        assertEquals(2, list.adapter!!.itemCount)
        // HONDA has sortOrder 1 and TOYOTA has 2, so HONDA is the first child even though it was
        // stored second.
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.vehicleName).text.contains("HONDA"))
    }

    /** A signed-in garage without cars shows the empty layout and opens add-car once. */
    @Test
    fun emptyGarageOpensAddCarOnce() {
        val (garage, _) = openGarage()

        assertEquals(View.VISIBLE, garage.findViewById<View>(R.id.emptyGarageLayout).visibility)
        // generateSequence drains every started intent until null, so the equality also proves
        // that add-car was started exactly once and that nothing else was started.
        val started = generateSequence { shadowOf(garage).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(AddACarActivity::class.java.name), started)
    }

    /** Tapping a scheduled car opens its summary. */
    @Test
    fun tapOnCarOpensItsSummary() {
        storeCar(21, "FORD", 1)
        val (garage, list) = openGarage()

        list.getChildAt(0).findViewById<View>(R.id.vehicleView).performClick()

        val started = generateSequence { shadowOf(garage).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(VehicleSummaryActivity::class.java.name in started)
    }

    /** The list of the popup window open on top (the row's overflow menu). */
    private fun openPopupList(): ListView {
        // Popup windows are added as separate window roots, not inside the activity's view tree,
        // so the framework's list of root views is read by reflection.
        val globalClass = Class.forName("android.view.WindowManagerGlobal")
        val global = globalClass.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = globalClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Roots are searched newest first, so the most recently shown popup wins; firstNotNullOf
        // throws if no ListView is found.
        return roots.asReversed().firstNotNullOf { find(it) }
    }

    /** Row menu Delete, confirmed, removes the car from the vehicle DB. */
    @Test
    fun rowMenuDeleteRemovesCarAfterConfirm() {
        storeCar(31, "FORD", 1)
        val (garage, list) = openGarage()

        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        fun storedCars() = app.contentResolver.query(VehicleContentProvider.vehicleUri, null, null, null, null)!!.use { it.count }
        assertEquals(1, storedCars())

        list.getChildAt(0).findViewById<View>(R.id.itemOverflow).performClick()
        ShadowLooper.idleMainLooper()
        val menu = openPopupList()
        // Position 0 is taken as Delete. The click opens a confirmation DialogFragment, and
        // single() fails if there is none or more than one.
        menu.performItemClick(menu.getChildAt(0), 0, 0)
        ShadowLooper.idleMainLooper()
        val confirm = garage.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Deletion completes asynchronously, so the count is polled before the final check.
        idleUntil { storedCars() == 0 }
        assertEquals(0, storedCars())
    }

    /** An account flagged as scam gets the blocking notice over the garage. */
    @Test
    fun scamAccountGetsBlockingNotice() {
        SignedIn.seed(ApplicationProvider.getApplicationContext()).setFraudStatus(FraudStatus.Scam)

        // The account is seeded above with its fraud status set, so openGarage must not seed it
        // again.
        val (garage, _) = openGarage(signIn = false)

        val notice = garage.supportFragmentManager.fragments.filterIsInstance<FraudWarningDialog>().single()
        // Not cancelable means a back press or an outside tap cannot dismiss the notice.
        assertFalse(notice.isCancelable)
    }

    /** Pull to refresh brings the account's cars from the backend into the garage. */
    @Test
    fun pullToRefreshSyncsTheBackendGarage() {
        // The car exists only on the stub backend and nothing is inserted locally, so it can
        // appear in the list only through the refresh sync.
        stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")

        val list = openSyncedGarage(1).second

        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.vehicleName).text.contains("HONDA"))
    }

    /** The garage after a pull to refresh brought in [cars] cars from the backend. */
    private fun openSyncedGarage(cars: Int): Pair<MainActivity, RecyclerView> {
        val (garage, list) = openGarage()
        // onRefresh is called directly, as the swipe gesture would call it; idleUntil then waits
        // for the adapter to hold at least [cars] rows.
        garage.onRefresh()
        idleUntil { list.adapter!!.itemCount >= cars }
        layOut(list)
        return garage to list
    }

    /** Edit, drag the second car over the first, Save: the backend keeps the new order. */
    @Test
    fun reorderedGarageIsSavedOnTheBackend() {
        OnlineDevice.letWorkRun(ApplicationProvider.getApplicationContext())
        val first = JSONObject(stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")).getLong("id")
        val second = JSONObject(stub.call("POST", "vehicle", """{"vin":"2T1BURHE0JC043821"}""")).getLong("id")
        val (garage, list) = openSyncedGarage(2)

        shadowOf(garage).clickMenuItem(R.id.menuEdit)
        // The list is laid out again after entering edit mode, so the view holders found below are
        // current.
        layOut(list)
        // what ItemTouchHelper calls when the dragged row passes the one above it
        val helper = list.adapter!!.javaClass.getDeclaredField("itemTouchHelper").apply { isAccessible = true }.get(list.adapter)
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Calling onMove with position 1 as the dragged holder and position 0 as the target swaps
        // them, so the expected backend order becomes second, then first.
        drag.onMove(list, list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(0)!!)
        shadowOf(garage).clickMenuItem(R.id.menu_save)

        // Reads the backend's vehicles array in order as a list of ids; it is polled until it
        // matches, since the save is sent asynchronously.
        fun order() = JSONObject(stub.call("GET", "vehicles")).getJSONArray("vehicles").let { a -> List(a.length()) { a.getJSONObject(it).getLong("id") } }
        idleUntil { order() == listOf(second, first) }
        assertEquals(listOf(second, first), order())
    }

    /** A car whose ownership is in doubt asks its driver; "I own it" confirms the ownership on the backend. */
    @Test
    fun pendingCarOwnershipIsConfirmedOnTheBackend() {
        val id = JSONObject(stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")).getLong("id")
        // the sign-in's garage sync stores the backend's car first; its ownership then comes into doubt
        val (garage, _) = openSyncedGarage(1)
        // Marking the stored row PENDING through the provider is what brings up the ownership
        // dialog, with no change on the backend.
        garage.contentResolver.update(VehicleContentProvider.vehicleUri, ContentValues().apply { put("vehicleStatus", "PENDING") }, "_id = ?", arrayOf("$id"))

        idleUntil { garage.supportFragmentManager.fragments.any { it is SingleVehicleOwnershipDialog } }
        val ask = garage.supportFragmentManager.fragments.filterIsInstance<SingleVehicleOwnershipDialog>().single()
        // The dialog's own view is searched, as the button is not part of the activity's layout.
        ask.dialog!!.findViewById<View>(R.id.singleCOOOwnButton).performClick()

        fun ownership() = JSONObject(stub.call("GET", "vehicle/$id")).getJSONObject("ownership")
        // The result of idleUntil is asserted, so the test fails if lastOwnershipDate never
        // appears within its wait.
        assertTrue(idleUntil { ownership().has("lastOwnershipDate") })
    }

    /** An unverified driver is told a verification mail went out; "Resend verification" sends another. */
    @Test
    fun unverifiedBannerResendsTheVerificationMail() {
        val server = stub.server
        // The account is seeded here as unverified and first-login, so openGarage is told not to
        // seed its own.
        SignedIn.seed(ApplicationProvider.getApplicationContext(), email = "ann@example.com", verified = false, firstLogin = true)
        storeCar(41, "FORD", 1)
        val (garage, _) = openGarage(signIn = false)

        val banner = garage.findViewById<View>(R.id.unverifiedAccGarageBanner)
        assertEquals(View.VISIBLE, banner.visibility)
        val message = banner.findViewById<TextView>(R.id.message)
        assertTrue(message.text.contains("ann@example.com"))
        (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)

        // Waits for the stub server to count a verification mail for this user id after the span's
        // click, then checks that exactly one was sent.
        idleUntil { server.verificationMailsSent("auth0|1001") > 0 }
        assertEquals(1, server.verificationMailsSent("auth0|1001"))
    }
}
