/*
 * Checks the event details screen reached from a dashboard event card, under Robolectric with a
 * stub server. Most tests call tapCard, which seeds a local car with one dashboard_event row,
 * optional service records and a custom seed. It then hands over to tapFirstCard, which opens the
 * summary and taps the first event card, returning the summary and its nav host. The
 * unknownLastService tests instead create the car and a user record on the stub server, refresh
 * from MainActivity, act on the expanded last-service section, and read the outcome back with
 * serverRecord.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.ZipGeocoder
import com.dranonia.tormerex.account.AccountNotificationsTest
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.EventHistoryHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders.ServiceShopHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueIntervalViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.DashboardEventViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.LastEventHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.VehicleEventViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxEventMilesAndMonthsActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.rowWith
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.UpdatePostalCodeEvent
import com.dranonia.tormerex.injection.component.AppComponentImpl
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivityTest
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.searchZip
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Date

/** A stored event's dashboard card opens its details; from there, the event's whole history, and next-due details and its interval editor. */
@RunWith(RobolectricTestRunner::class)
class DashboardEventDetailsTest {

    /**
     * A plain Application context. It is cast to TormeRexApplication only where the injector
     * component is needed.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Five rounds of a 200 ms sleep followed by running the main looper, about one second in all.
     * This gives background work time to post its results.
     */
    private fun idle() = repeat(5) { Thread.sleep(200); ShadowLooper.idleMainLooper() }

    /**
     * Scrolls to each adapter position in turn so it gets bound, stopping at the first whose
     * holder is of the requested type. first throws if none matches, and !! fails if the holder is
     * no longer bound when it is read again.
     */
    private fun <T : RecyclerView.ViewHolder> RecyclerView.holder(type: Class<T>): T {
        val position = (0 until adapter!!.itemCount).first {
            scrollToPosition(it); ShadowLooper.idleMainLooper()
            type.isInstance(findViewHolderForAdapterPosition(it))
        }
        return type.cast(findViewHolderForAdapterPosition(position))!!
    }

    /** Opens the summary of a seeded car with one stored event (and its service records) and taps that event's card. */
    private fun tapCard(type: DashboardEventType = DashboardEventType.OIL, recordIds: List<Long> = emptyList(), seed: (Vehicle, androidx.sqlite.db.SupportSQLiteDatabase) -> Unit = { _, _ -> }): Pair<VehicleSummaryActivity, NavHostFragment> {
        val vehicle = seedSignedInVehicle(app)
        val db = (app.contentResolver.acquireContentProviderClient(VehicleContentProvider.vehicleUri)!!
            .localContentProvider as VehicleContentProvider).vehicleDB.writableDatabase
        // The event's list of recordIds is what ties it to the service records stored in the loop
        // below.
        val event = DashboardEvent.create(
            type.trackingValue, "", 80, "DUE_SOON", "", 0, type, "", 5000, 6, "", "",
            Date(), 30000, null, true, true, vehicle.id(), recordIds, 0L, Date()
        )
        db.insert("dashboard_event", SQLiteDatabase.CONFLICT_NONE, event.toContentValues())
        recordIds.forEach { id ->
            val record = VehicleRecord.createFromSource(vehicle.id(), VehicleRecordType.service, Date(), null, "Renewed", Date(), true, null)
            // Overrides vehicle_id and record_id on each row, so that every record belongs to the
            // car and carries one of the ids the event lists.
            db.insert("record", SQLiteDatabase.CONFLICT_NONE, record.toFullContentValues().apply {
                put("vehicle_id", vehicle.id()); put("record_id", id)
            })
        }
        // The seed runs after the event and records are stored and before the summary opens, so
        // its writes are seen on the first load.
        seed(vehicle, db)
        return tapFirstCard(vehicle)
    }

    private fun tapFirstCard(vehicle: Vehicle): Pair<VehicleSummaryActivity, NavHostFragment> {
        val summary = Robolectric.buildActivity(
            VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, vehicle)
        ).setup().get()
        idle()
        // Takes the first event card in the list. With one seeded event, that card is the event's
        // own.
        val card = summary.findViewById<RecyclerView>(R.id.dashboardItemsRecyclerView).holder(DashboardEventViewHolder::class.java)
        card.binding.eventItem.findViewById<View>(R.id.event_item_layout).performClick()
        idle()
        // The nav host is looked up after the tap and idle, so its current destination reflects
        // the navigation the tap caused.
        return summary to summary.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
    }

    /**
     * Casts the current nav fragment to the details fragment, so it may only be called once the
     * details screen is shown.
     */
    private fun detailsList(host: NavHostFragment) =
        (host.childFragmentManager.primaryNavigationFragment as DashboardEventDetailsFragment)
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @get:Rule val stub = StubServerRule(signIn = true, onFirstUse = true)
    /**
     * Set by unknownLastService and used by serverRecord; serverRecord only works after
     * unknownLastService has run.
     */
    private var carId = 0L

    /** Opens the oil details of a synced car whose last oil change is the user's own of unknown provider; returns the summary and that service's section, expanded (See more). */
    private fun unknownLastService(): Pair<VehicleSummaryActivity, View> {
        // Creates the car on the stub server and keeps the id the server returns.
        carId = JSONObject(stub.call("POST", "vehicle", """{"vin":"2T1BURHE0JC043821","subModelId":2201}""")).getLong("id")
        // One user record with an UNKNOWN service provider. It is the car's only record, the one
        // serverRecord reads at index 0.
        stub.call("POST", "vehicle/$carId/userRecord", """{"record":{"date":"2025-05-02","serviceProvider":"UNKNOWN","details":[{"vtfId":10}]}}""")
        // A refresh from the main screen is expected to bring the server's car into the local
        // database before the summary opens.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().onRefresh()
        idle()
        // Only the id is given. The summary is expected to load the rest of the car from what the
        // refresh stored.
        val (summary, host) = tapFirstCard(Vehicle.createEmpty(carId))
        val lastService = detailsList(host).holder(VehicleEventViewHolder::class.java).binding.sinceLastServiceDetailsLayout
        // Expands the section (See more) so that its DIY and shop answers are visible to callers.
        lastService.findViewById<View>(R.id.showHideDetailsBtn).performClick()
        return summary to lastService
    }

    /**
     * Reads the server car's first displayRecords entry, which is the single record posted by
     * unknownLastService.
     */
    private fun serverRecord() = JSONObject(stub.call("GET", "vehicle/$carId")).getJSONArray("displayRecords").getJSONObject(0)

    /** A last service of unknown provider answered "DIY" in its details becomes self-service on the backend. */
    @Test
    fun unknownLastServiceAnsweredDiyBecomesDiy() {
        unknownLastService().second.findViewById<View>(R.id.diyBtn).performClick()
        idle()
        assertEquals("DIY", serverRecord().getString("serviceProvider"))
    }

    /** Collapsed again (See less), the unknown service's DIY answer goes, its divider with it. */
    @Test
    fun unknownLastServiceCollapsedHidesDiyAndItsDivider() {
        val lastService = unknownLastService().second
        assertTrue(lastService.findViewById<View>(R.id.diyDivider).isVisible)
        lastService.findViewById<View>(R.id.showHideDetailsBtn).performClick()
        // Both the DIY button and its divider must be hidden after collapsing, not only the
        // button.
        assertEquals(listOf(false, false), listOf(R.id.diyBtn, R.id.diyDivider).map { lastService.findViewById<View>(it).isVisible })
    }

    /** Answered instead with a shop found by zip, it becomes that shop's record, reviewable. */
    @Test
    @Config(shadows = [ZipGeocoder::class, FindShopsActivityTest.PlayServices::class])
    fun unknownLastServiceAnsweredWithShopBecomesItsRecord() {
        val (summary, lastService) = unknownLastService()
        lastService.findViewById<View>(R.id.lastServiceShop).performClick()
        idle()
        // The shop tap starts FindShopsActivity for a result. The same intent is used to build
        // that activity and, at the end, to deliver its result back to the summary.
        val pick = shadowOf(summary).nextStartedActivityForResult.intent
        val find = Robolectric.buildActivity(FindShopsActivity::class.java, pick).setup().get()
        val shops = find.searchZip("94017")
        // Waits until the zip search lists the shop before clicking its row.
        idleUntil { shops.rowWith("Bay Tire Center") != null }
        shops.rowWith("Bay Tire Center")!!.performClick()
        shadowOf(summary).receiveResult(pick, shadowOf(find).resultCode, shadowOf(find).resultIntent)
        idle()
        val record = serverRecord()
        // The record must turn into a SHOP record with the picked shop's compCode, and be eligible
        // for review.
        assertEquals(listOf("SHOP", "SHOP002", true),
            listOf(record.getString("serviceProvider"), record.getJSONObject("shopInfo").getString("compCode"), record.getBoolean("eligibleForReview")))
    }

    /** A tire rotation's mounted set with two TINs and one receipt: its details count each on its own row. */
    @Test
    fun tireSetDetailsCountReceiptsApartFromTins() {
        // A TIR event whose tire set is saved through the app's tire repository together with a
        // tire record. The SQL then writes two ';'-separated TINs into every tire_set row and sets
        // receipt_no to 1 on every record.
        val (_, host) = tapCard(DashboardEventType.TIR) { vehicle, db ->
            ((app as TormeRexApplication).injectorComponent as AppComponentImpl).tireRepositoryProvider.get().saveTireSetWithRecord(
                TireSet.createDefaults(vehicle.id()).withOptionalPair(-1, -1).withOptionalThird(-1).withFlag(true),
                FullUserRecord.createTireRecord(4, vehicle.id(), Date(), 30000))
            db.execSQL("UPDATE tire_set SET TINs = 'DOT4B12;DOT4B13'")
            db.execSQL("UPDATE record SET receipt_no = 1")
        }
        val tireSet = detailsList(host).holder(LastEventHolder::class.java).itemView
        fun count(row: Int) = tireSet.findViewById<View>(row).findViewById<TextView>(R.id.infoValue).text.toString()
        // Expects 2 TINs and 1 receipt, each counted on its own row: the ';'-separated list is
        // counted item by item, and the receipt count follows receipt_no.
        assertEquals(listOf("2", "1"), listOf(count(R.id.tinsInfoView), count(R.id.receiptsInfoView)))
    }

    /** After a registration's new zip reached the server, the open details hand the refreshed car (its new postal code) on to the shop search of their last service. */
    @Test
    fun postalCodeUpdateReachesTheDetailsCar() {
        val (summary, lastService) = unknownLastService()
        // The server's postal code changes first, and only then is the update event emitted. Any
        // car refetched afterwards therefore already carries 10001.
        stub.call("PUT", "vehicle/$carId", """{"postalCode":"10001"}""")
        EventEmitter.emitEvent(UpdatePostalCodeEvent("10001"), null)
        // The shop row is tapped again on each poll, because the refreshed car may arrive after
        // the first tap. Each tap's vehicle extra is checked for the new postal code.
        assertTrue(idleUntil {
            lastService.findViewById<View>(R.id.lastServiceShop).performClick()
            ShadowLooper.idleMainLooper()
            shadowOf(summary).nextStartedActivityForResult?.intent?.getParcelableExtra<com.dranonia.entities.kotlin.Vehicle>("vehicle")?.postalCode == "10001"
        })
    }

    @Test
    fun cardTapOpensDetails() {
        val (_, host) = tapCard()
        assertEquals(R.id.dashboardEventDetails, host.navController.currentDestination?.id)
        // More than one row shows the details list was filled beyond a single item.
        assertTrue(detailsList(host).adapter!!.itemCount > 1)
    }

    /** Opened before any notification work ran in this process, the details still clear the event's notification. */
    @Test
    @Config(shadows = [AccountNotificationsTest.QueuedWork::class])
    fun openingDetailsClearsTheEventsNotification() {
        tapCard()
        // The QueuedWork shadow keeps the intents queued in this process. One of them must mark
        // the oil change notification as seen, matched by its action and first path segment.
        assertTrue(AccountNotificationsTest.QueuedWork.intents.any {
            it.action == "mark_as_seen_notification" && it.data?.pathSegments?.first() == "dranonia.notification.oilchange"
        })
    }

    @Test
    fun brakeCardOpensDetails() {
        val (_, host) = tapCard(DashboardEventType.BRAKE)
        assertEquals(R.id.dashboardEventDetails, host.navController.currentDestination?.id)
        // A BRAKE event's last-service label names brakes, so the label follows the event's type.
        assertEquals("Since event: Last brakes service",
            detailsList(host).holder(VehicleEventViewHolder::class.java).binding.lastServiceLabel.text.toString())
    }

    @Test
    fun historyShowMoreListsAllOfTheEventsRecords() {
        // A REG event with four record ids, each stored as a record by tapCard. Show more must
        // list all four in the full history.
        val (_, host) = tapCard(DashboardEventType.REG, listOf(11L, 12L, 13L, 14L))
        detailsList(host).holder(EventHistoryHolder::class.java).binding.showMoreButton.performClick()
        idle()
        assertEquals(R.id.nonServiceHistory, host.navController.currentDestination?.id)
        val history = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.eventHistoryRecyclerView)
        assertEquals(4, history.adapter!!.itemCount)
    }

    @Test
    fun nextDueDetailsLeadToIntervalEditor() {
        val (summary, host) = tapCard()
        // The row inside the next-service layout starts NextDueDetailsActivity; its intent is used
        // to build that screen.
        detailsList(host).holder(ServiceShopHolder::class.java)
            .binding.nextServiceLayout.findViewById<View>(R.id.layout_emission_inspection_expire).performClick()
        val nextDueIntent = shadowOf(summary).nextStartedActivity
        assertEquals(NextDueDetailsActivity::class.java.name, nextDueIntent.component?.className)

        val nextDue = Robolectric.buildActivity(NextDueDetailsActivity::class.java, nextDueIntent).setup().get()
        idle()
        // The interval row's details button must start the miles-and-months editor.
        nextDue.binding.recyclerView.holder(NextDueIntervalViewHolder::class.java)
            .itemView.findViewById<View>(R.id.itemDetailsBtn).performClick()
        assertEquals(GloveboxEventMilesAndMonthsActivity::class.java.name,
            shadowOf(nextDue).nextStartedActivity.component?.className)
    }
}
