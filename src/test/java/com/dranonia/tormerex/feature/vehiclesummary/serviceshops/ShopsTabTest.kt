/*
 * Exercises the vehicle summary's shops tab and the shop screens reached from it, under
 * Robolectric. Each test instance gets its own StubBackend on a free port, which is stopped after
 * the test. The list tests search by zip through searchShopsByZip. Rows are then found through
 * shown, which scrolls, lays out and polls a RecyclerView, because a row exists only once it is
 * bound. Waits are fixed sleeps interleaved with idling the main looper, since the app's work is
 * polled for rather than awaited. The coupon test skips the UI and queries the Room DAO directly.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.VoltronShopDataWithReview
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.ShopReview
import com.dranonia.entities.kotlin.ShopReviewAnswer
import com.dranonia.stubserver.StubBackend
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.callAsSeededUser
import com.dranonia.tormerex.R
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo.ShopMoreInfoActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.reportreview.ReportReviewDialog
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivityTest
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.SearchCompoundView
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import com.dranonia.tormerex.ZipGeocoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import com.google.gson.Gson
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.dranonia.database.room.entity.ShopProfileCouponEntity
import com.dranonia.tormerex.injection.component.AppComponentImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ZipGeocoder::class, FindShopsActivityTest.PlayServices::class])
class ShopsTabTest {


    /**
     * Port 0 lets the system pick a free port; each test reads the real address through url().
     */
    private val server = StubBackend.start(0)

    @After
    fun stop() = server.stop()

    /**
     * Thirty rounds of a 100 ms sleep and a main-looper idle, about three seconds, for work that
     * offers nothing to wait on.
     */
    private fun settle() = repeat(30) { Thread.sleep(100); ShadowLooper.idleMainLooper() }

    /** Opens the car's summary, goes to the shops tab, searches [zip] and switches to the list; returns the summary and its list. */
    private fun searchShopsByZip(vehicle: Vehicle, zip: String): Pair<VehicleSummaryActivity, RecyclerView> {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, vehicle))
            .setup().get()
        settle()
        // Selects the shops tab through the bottom navigation, as a tap on it would.
        summary.binding.bottomNavigation.selectedItemId = R.id.nav_tab_shops
        settle()
        summary.findViewById<AutoCompleteTextView>(R.id.autoCompleteSearch).setText(zip)
        summary.findViewById<View>(R.id.findDranoniaShopsGoBtn).performClick()
        // Polls up to 301 times, 100 ms apart, until the shop count is no longer 0; if it never
        // changes, the code falls through and later assertions fail.
        for (i in 0..300) {
            if (summary.findViewById<TextView>(R.id.shop_count_textView).text.toString() != "0") break
            Thread.sleep(100); ShadowLooper.idleMainLooper()
        }
        // Switches the results to the list view, which is then the first child of
        // shops_view_container.
        summary.findViewById<View>(R.id.switch_view_btn).performClick()
        settle()
        val list = summary.findViewById<ViewGroup>(R.id.shops_view_container).getChildAt(0) as RecyclerView
        // A 1080 by 1920 measure and layout makes the RecyclerView bind rows for that area, which
        // findText and shown then search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return summary to list
    }

    /** With no location permission the shops tab asks for a city or zip; a zip search lists the stub's shops near it; the search bar offers the zip again. */
    @Test
    fun zipSearchFromTheShopsTabListsTheShopsNearIt() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        // Set before any screen is built, so the activities' requests go to this test's stub
        // server.
        app.settings.stubServerUrl = server.url()

        val (summary, list) = searchShopsByZip(seedSignedInVehicle(app), "94016")

        // The count label must show the two shops the stub returns near 94016.
        assertEquals("2", summary.findViewById<TextView>(R.id.shop_count_textView).text.toString())
        assertNotNull(list.findText("Main Street Auto"))
        assertNotNull(list.findText("Bay Tire Center"))
        val city = summary.findViewById<SearchCompoundView>(R.id.searchBarsLayout).binding.searchLocationText
        city.setText("94016")
        // Typing the zip into the location field must bring up at least one suggestion.
        assertTrue(idleUntil { city.adapter.count > 0 })
    }

    /** For a car in miles, a listed shop's distance from the searched zip is given in miles (Bay Tire Center lies 2.4 km away). */
    @Test
    fun listedShopDistanceIsInMilesForACarInMiles() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        app.settings.stubServerUrl = server.url()

        val (_, list) = searchShopsByZip(seedSignedInVehicle(app), "94016")

        // 2.4 km divided by about 1.609 km per mile gives about 1.49, shown rounded as 1.5 and
        // followed by the app's mile unit string.
        assertNotNull(shown(list, "1.5 " + app.getString(R.string.unit_mi)))
    }

    /** A listed shop opens its details with its review search; marking it favourite saves it on the backend, keeps the box checked, and the dashboard shows it. */
    @Test
    fun favouriteMarkedInShopDetailsShowsOnTheDashboard() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        app.settings.stubServerUrl = server.url()
        SignedIn.seed(app)
        // The vehicle is created on the stub server over plain HTTP with the seeded user's bearer
        // token, and the returned id is used for the local copy.
        val added = URL(server.url() + "vehicle").openConnection() as HttpURLConnection
        added.requestMethod = "POST"; added.doOutput = true
        added.setRequestProperty("Authorization", "Bearer auth0|1001")
        added.outputStream.write("""{"vin":"1HGCM82633A004352"}""".toByteArray())
        val id = JSONObject(added.inputStream.reader().readText()).getLong("id")
        // The local row carries the server's id with make, model and year filled in, so the
        // summary opened by that id finds the same car.
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(id).toContentValues().apply {
            put("make", "HONDA"); put("model", "ACCORD"); put("year", "2003")
        })

        val (summary, list) = searchShopsByZip(Vehicle.createEmpty(id), "94016")
        // Walks up from the shop name's view through its parents to the first one with a click
        // listener and clicks it.
        generateSequence(shown(list, "Main Street Auto")!!) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val detailsIntent = shadowOf(summary).nextStartedActivity
        // The row click must start ShopDetailsActivity; that intent then builds the details
        // screen.
        assertEquals(ShopDetailsActivity::class.java.name, detailsIntent.component!!.className)
        val details = Robolectric.buildActivity(ShopDetailsActivity::class.java, detailsIntent).setup().get()
        settle()
        assertEquals("5550100", details.findViewById<TextView>(R.id.asdTvPhone).text.toString())
        // With viewId set, shown matches the search box by id and ignores the empty text.
        assertNotNull(shown(details.findViewById(R.id.recyclerView), "", R.id.searchEditText))
        details.findViewById<CheckBox>(R.id.selectAsFavoriteBtn).performClick()
        settle()
        // The box must still be checked once the save has settled.
        assertTrue(details.findViewById<CheckBox>(R.id.selectAsFavoriteBtn).isChecked)

        // A new summary for the same car must list the favourite shop among its dashboard cards.
        val dashboard = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, Vehicle.createEmpty(id)))
            .setup().get()
        val cards = dashboard.findViewById<RecyclerView>(R.id.dashboardItemsRecyclerView)
        var card: View? = null
        for (i in 0..100) {
            Thread.sleep(100); ShadowLooper.idleMainLooper()
            // A 20000 px tall layout lets every dashboard card bind at once, so the name is found
            // without scrolling; there are up to 101 attempts, 100 ms apart.
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            cards.layout(0, 0, 1080, 20000)
            card = cards.findText("Main Street Auto") ?: continue
            break
        }
        assertNotNull(card)
    }

    /** A shop with a profile shows "More info" in its details; it lists the shop's services, makes and amenities. */
    @Test
    fun moreInfoFromShopDetailsShowsServicesMakesAndAmenities() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        app.settings.stubServerUrl = server.url()
        val vehicle = seedSignedInVehicle(app)
        val shop = listedShop("SHOP003")
        val details = Robolectric.buildActivity(ShopDetailsActivity::class.java,
            ShopDetailsActivity.newIntent(app, shop, com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle))).setup().get()
        val moreInfo = shown(details.findViewById(R.id.recyclerView), "More info")!!
        // Clicks the nearest ancestor of the More info text that has a click listener, then checks
        // that the click started ShopMoreInfoActivity.
        generateSequence<View>(moreInfo) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val moreInfoIntent = shadowOf(details).nextStartedActivity
        assertEquals(ShopMoreInfoActivity::class.java.name, moreInfoIntent.component!!.className)

        val info = Robolectric.buildActivity(ShopMoreInfoActivity::class.java, moreInfoIntent).setup().get()
        val list = info.findViewById<RecyclerView>(R.id.recyclerView)
        // Four entries are checked: a service, the makes heading and two amenities.
        assertNotNull(shown(list, "Inspection"))
        assertNotNull(shown(list, "Top makes serviced"))
        assertNotNull(shown(list, "Free Wi-Fi"))
        assertNotNull(shown(list, "Shuttle service"))
    }

    /** The report-review dialog, open over a shop's details, is shown again after the details are re-created (rotation). */
    @Test
    fun reportReviewDialogSurvivesRecreation() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        app.settings.stubServerUrl = server.url()
        val vehicle = seedSignedInVehicle(app)
        val shop = listedShop("SHOP003")
        val controller = Robolectric.buildActivity(ShopDetailsActivity::class.java,
            ShopDetailsActivity.newIntent(app, shop, com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle))).setup()
        ReportReviewDialog.create(ShopReview("R1", 2, "Slow", "Took all day", Date(), null, null, "SHOP003",
            ShopReviewAnswer("Sorry", null, null), "Ann")).addTo(controller.get())
        // Idles the looper so the dialog's fragment transaction runs before the activity is
        // re-created.
        ShadowLooper.idleMainLooper()
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // does.
        val again = controller.recreate().get()
        // singleOrNull requires exactly one ReportReviewDialog after restore, so a duplicate fails
        // just as a missing one does.
        assertTrue(idleUntil { again.supportFragmentManager.fragments.filterIsInstance<ReportReviewDialog>().singleOrNull()?.dialog?.isShowing == true })
    }

    /** A shop with two coupons: its details observe the one that expires last. */
    @Test
    fun shopCouponIsTheOneExpiringLast() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        // The Room database is reached through the app's component implementation, without any
        // screen.
        val room = (app.injectorComponent as AppComponentImpl).vehicleDatabaseProvider.get()
        // A shop row with comp_code SHOP001 is written first, and both coupons then name that
        // shop.
        room.openHelper.writableDatabase.insert("shop", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply { put("comp_code", "SHOP001") })
        val coupons = room.getShopProfileCouponDao()
        runBlocking {
            // The expiry dates are 1,000,000 ms and 2,000,000 ms after the epoch, so LATE expires
            // later.
            coupons.insert(ShopProfileCouponEntity(null, "SHOP001", Date(1_000_000L), "Terms", "Oil change", "10%", "EARLY"))
            coupons.insert(ShopProfileCouponEntity(null, "SHOP001", Date(2_000_000L), "Terms", "Oil change", "20%", "LATE"))
            // first takes the flow's first emission, which must be the LATE coupon of the two for
            // SHOP001.
            assertEquals("LATE", coupons.getShopCoupon("SHOP001").first()?.couponCode)
        }
    }

    /** The view showing [text] (or with id [viewId]) in [list], each row scrolled to in turn until it is bound (up to 10 s). */
    /** The shop as the shops list holds it: the backend's shop read through the app's own DTO. */
    private fun listedShop(compCode: String): ServiceShop = ServiceShop.fromAutoValue(Gson().fromJson(server.callAsSeededUser("GET", "serviceLocation?compCodes=$compCode"),
        Array<VoltronShopDataWithReview>::class.java)[0].toUIObject()!!.serviceShop)

    /**
     * Makes up to 101 passes. Each pass scrolls to every position, lays the list out at 1080 by
     * 1920 and searches it, then sleeps 100 ms and idles the main looper. It returns the first
     * match, or null after about ten seconds; itemCount is read again on every pass, so rows added
     * while polling are covered.
     */
    private fun shown(list: RecyclerView, text: String, viewId: Int = 0): View? {
        for (i in 0..100) {
            for (position in 0 until list.adapter!!.itemCount) {
                list.scrollToPosition(position)
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 1920)
                (if (viewId != 0) list.findViewById(viewId) else list.findText(text))?.let { return it }
            }
            Thread.sleep(100); ShadowLooper.idleMainLooper()
        }
        return null
    }
}
