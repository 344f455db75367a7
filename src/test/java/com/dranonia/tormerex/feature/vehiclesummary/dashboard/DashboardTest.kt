/*
 * Drives the dashboard of VehicleSummaryActivity under Robolectric. Cars are either created on the
 * stub server (ServerCar) or seeded locally (seedSignedInVehicle), and some tests also write rows
 * straight into the vehicle database. Each test builds the activity and waits with idleUntil until
 * a card is bound in the dashboard list. It then clicks through cards, popups and dialogs and
 * checks the next started intent, the shown dialog fragment or the server's JSON for the car.
 * Several tests recreate the activity to check that a dialog is restored with its contents.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.feature.sidemenu.RestrictedWebView
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import com.dranonia.tormerex.OnlineDevice
import com.dranonia.tormerex.R
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.dataquality.DataQualityActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.ServerCar
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.photo.FullScreenPhotoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.util.Date

/** The dashboard tab of a signed-in user's car kept on the stub backend, opened as the garage opens it. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Every test gets this rule's stub backend. ServerCar tests create their car on stub.server
     * and read it back with remote() to check what reached it.
     */
    @get:Rule val stub = StubServerRule(onFirstUse = true)

    /**
     * Typed as TormeRexApplication so that tests can set its settings directly: the mileage banner
     * flag and the rate reminder list.
     */
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()

    /**
     * setup() brings the activity to resumed, so the dashboard fragment exists when this returns.
     */
    private fun open(car: ServerCar): VehicleSummaryActivity =
        Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, car.local()))
            .setup().get()

    /**
     * Finds a view inside the dashboard rows by id, or returns null while no bound row holds it.
     * Callers therefore poll it inside idleUntil instead of reading it once.
     */
    private fun VehicleSummaryActivity.card(id: Int): View? = findViewById<RecyclerView>(R.id.dashboardItemsRecyclerView).run {
        // Measuring at 1080 by 20000 and then laying out makes the RecyclerView bind rows far down
        // the list. Without it, the list may have no laid-out children and findViewById would find
        // nothing.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        findViewById(id)
    }

    /**
     * Depth-first search for the first ListView. It returns the view itself if it is one,
     * otherwise the first match among its children in child order, otherwise null. Used to reach
     * the list inside the popup's content view.
     */
    private fun View.listView(): android.widget.ListView? = this as? android.widget.ListView
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).listView() } }

    /** The device's camera (a stand-in): it writes a picture where the capture intent asks and answers OK without data. */
    private fun takePicture(host: Activity) {
        // Idling first lets the click's startActivityForResult run, so the capture request is
        // recorded before it is read.
        ShadowLooper.idleMainLooper()
        val capture = shadowOf(host).nextStartedActivityForResult
        // The app chooses the picture's location through EXTRA_OUTPUT; !! fails the test if the
        // capture intent has none.
        val out = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // the FileProvider address names a file of the app's pictures folder (Robolectric can't open it for writing)
        java.io.File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), out.lastPathSegment!!).outputStream().use {
            // A 64×48 JPEG at quality 90 is a real image file, which the test later expects back
            // from the server at over 100 bytes.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The result has no data Intent, so the app has to read the picture from the output file
        // it chose.
        shadowOf(host).receiveResult(capture.intent, Activity.RESULT_OK, null)
    }

    /** The vehicle card's photo → "take new photo" → the camera's picture reaches the server; full screen → delete removes it there. */
    @Test
    fun cameraPhotoIsUploadedThenDeletedFromFullScreen() {
        val car = ServerCar(app, stub.server)
        // a garage sync leaves a car without a photo in photo state NONE
        app.contentResolver.update(VehicleContentProvider.getVehicleIdUri(car.id), OperationState.toContentValues("photoState", OperationState.NONE), null, null)
        // Lets the app's background work run, so that the upload triggered below can reach the
        // stub server.
        OnlineDevice.letWorkRun(app)
        // Registers an activity for ACTION_IMAGE_CAPTURE on the shadow package manager so the
        // app's capture intent resolves.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
        // Granted in advance so the camera path does not depend on a permission dialog during the
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val summary = open(car)
        // The vehicle card is bound asynchronously; assertTrue fails the test if idleUntil gives
        // up before it appears.
        assertTrue(idleUntil { summary.card(R.id.vehiclePhoto) != null })

        summary.card(R.id.vehiclePhoto)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The photo options come in a popup window. The item is picked by its label text rather
        // than by its position.
        val menu = shadowOf(app).latestPopupWindow.contentView.listView()!!
        menu.performItemClick(null, (0 until menu.count).first { menu.adapter.getItem(it).toString() == "Take new photo" }, 0)
        takePicture(summary)
        // The upload runs asynchronously, so the test polls the server's car JSON until it has a
        // photo object.
        assertTrue(idleUntil { car.remote().optJSONObject("photo") != null })
        // Downloads the stored picture through its temporaryUrl, checking that real bytes reached
        // the server and not an empty body.
        val stored = URL(car.remote().getJSONObject("photo").getString("temporaryUrl")).readBytes()
        assertTrue(stored.size > 100)
        val nav = summary.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val dashboard = nav.childFragmentManager.primaryNavigationFragment as DashboardFragment
        // Waits until the view model's photoServerId equals the server's photo id before the
        // second tap, which is expected to open the full-screen photo.
        assertTrue(idleUntil { dashboard.viewModel.vehicle.photoServerId() == car.remote().getJSONObject("photo").getLong("id") })

        summary.card(R.id.vehiclePhoto)!!.performClick()
        ShadowLooper.idleMainLooper()
        val full = nav.childFragmentManager.primaryNavigationFragment as FullScreenPhotoFragment
        // Calls the menu handler directly with a RoboMenuItem carrying the delete id, instead of
        // tapping a toolbar item.
        full.onOptionsItemSelected(RoboMenuItem(R.id.menuDelete))
        ShadowLooper.idleMainLooper()
        // single() fails if no confirmation dialog, or more than one, is on the activity's
        // fragment manager.
        val confirm = summary.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        (confirm.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The photo counts as deleted when the server's car has no photo key or has it as JSON
        // null.
        assertTrue(idleUntil { car.remote().opt("photo").let { it == null || it == org.json.JSONObject.NULL } })
    }

    /** From the dashboard: a car whose mileage awaits confirmation says so on the vehicle card; its mileage opens the confirmation, whose value reaches the server. */
    @Test
    fun vehicleCardOpensMileageConfirmation() {
        val car = ServerCar(app, stub.server)
        // Per the test's description, this flag marks the car's mileage as awaiting confirmation,
        // and the next wait expects the confirm label to be visible.
        app.settings.setConfirmMileageBannerShown(car.id, true)
        val summary = open(car)
        assertTrue(idleUntil { summary.card(R.id.confirmMileageLabel)?.visibility == View.VISIBLE })

        // Tapping the odometer area is expected to start ConfirmEstimatedMileageActivity. The
        // started intent is then used to build that screen, so it works on the car the dashboard
        // passed.
        summary.card(R.id.layoutOdometerDetail)!!.performClick()
        val started = shadowOf(summary).nextStartedActivity
        assertEquals(ConfirmEstimatedMileageActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(ConfirmEstimatedMileageActivity::class.java, started).setup().get()
        screen.findViewById<android.widget.EditText>(R.id.etEstimatedMileage).setText("42000")
        // Work is let run before confirming, so the entered value can be sent to the server.
        OnlineDevice.letWorkRun(app)
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        // The 42000 entered must come back unchanged as odometer.lastOdo.mi. A missing lastOdo
        // yields null, which keeps the wait going.
        assertTrue(idleUntil { car.remote().getJSONObject("odometer").optJSONObject("lastOdo")?.optInt("mi") == 42000 })
    }

    /** Settings and device only, no backend: a rate reminder 8 days old brings the rate prompt (→ web form, reminder dropped); the strength row and the well-maintained card open their info. */
    @Test
    fun dashboardPrompts() {
        val car = seedSignedInVehicle(app)
        // Milliseconds in a day; 8 * day puts the reminder's timestamp eight days in the past.
        val day = 24 * 3600 * 1000L
        // Marks the car as qualifying, so the well-maintained card is among the rows clicked at
        // the end.
        app.contentResolver.update(VehicleContentProvider.getVehicleIdUri(car.id()), android.content.ContentValues().apply { put("wellMaintainedQualifies", 1) }, null, null)
        // A single (car id, time shown) pair. An entry this old is expected to bring the rate
        // prompt when the summary opens.
        app.settings.vehiclesShownRateVehicleReminder = mutableListOf(car.id() to System.currentTimeMillis() - 8 * day)
        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, car)).setup().get()
        // Takes the last fragment of the type, so an earlier instance of the same dialog is not
        // read instead of the newest one.
        fun <T> shown(type: Class<T>) = summary.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull()

        assertTrue(idleUntil { shown(RateCarPromptDialog::class.java) != null })
        shown(RateCarPromptDialog::class.java)!!.requireView().findViewById<View>(R.id.promptYmmReviewRateButton).performClick()
        val form = shadowOf(summary).nextStartedActivity
        assertEquals(RestrictedWebView::class.java.name, form.component!!.className)
        // The form's address is not read from a known key. The test checks that some extra's text
        // holds the seeded car's year and make.
        assertTrue(form.extras!!.run { keySet().any { get(it).toString().contains("year=2003&make=Honda") } })
        // After the tap, the car's entry must be gone from the reminder list.
        assertTrue(app.settings.vehiclesShownRateVehicleReminder.none { it.first == car.id() })

        assertTrue(idleUntil { summary.card(R.id.hids_info_image) != null })
        summary.card(R.id.hids_info_image)!!.performClick()
        assertTrue(idleUntil { shown(GotItDialog::class.java)?.dialog?.isShowing == true })

        var wellMaintained = summary.card(R.id.wellMaintainedMessage)!!
        // Climbs from the message view to the row's root view, the one whose parent is the
        // RecyclerView, and clicks that view.
        while (wellMaintained.parent !is RecyclerView) wellMaintained = wellMaintained.parent as View
        wellMaintained.performClick()
        assertTrue(idleUntil { shown(WellMaintainedInfoDialog::class.java)?.dialog?.isShowing == true })
    }

    /** The rate prompt (a rate reminder 8 days old) is shown again, for the same car, after the summary is re-created (rotation). */
    @Test
    fun ratePromptSurvivesRecreation() {
        val car = seedSignedInVehicle(app)
        app.settings.vehiclesShownRateVehicleReminder = mutableListOf(car.id() to System.currentTimeMillis() - 8 * 24 * 3600 * 1000L)
        val controller = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, car)).setup()
        // The prompt must exist before recreation; otherwise the later check would not show that
        // it was restored.
        assertTrue(idleUntil { controller.get().supportFragmentManager.fragments.any { it is RateCarPromptDialog } })
        // recreate() tears the activity down and rebuilds it, as on rotation. The dialog then has
        // to come back through the fragment manager.
        val again = controller.recreate().get()
        fun shown() = again.supportFragmentManager.fragments.filterIsInstance<RateCarPromptDialog>().firstOrNull()
        assertTrue(idleUntil { shown()?.dialog?.isShowing == true })
        // The restored prompt must show the title of the same car, so the car it was built for
        // survived recreation.
        assertEquals(car.getTitleWithServiceType(), shown()!!.requireView().findViewById<android.widget.TextView>(R.id.promptYmmReviewCar).text.toString())
    }

    /** The strength row's get-started info (an event lacks its last service) is shown again, with its texts, after the summary is re-created (rotation). */
    @Test
    fun strengthInfoSurvivesRecreation() {
        val car = seedSignedInVehicle(app)
        // Writes straight into the provider's database, reached through its local content provider
        // client. This way the event exists before the summary opens, with no server involved.
        val db = (app.contentResolver.acquireContentProviderClient(VehicleContentProvider.vehicleUri)!!
            .localContentProvider as VehicleContentProvider).vehicleDB.writableDatabase
        // One tracked OIL event for the car. The test's description says it lacks its last
        // service, which is what brings the get-started info.
        db.insert("dashboard_event", SQLiteDatabase.CONFLICT_NONE, DashboardEvent.create("OIL", "", 80, "", "", 0, DashboardEventType.OIL, "", 5000, 6, "", "",
            Date(), 30000, null, true, true, car.id(), emptyList(), 0L, Date()).toContentValues())
        val controller = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, car)).setup()
        assertTrue(idleUntil { controller.get().card(R.id.hids_info_image) != null })
        controller.get().card(R.id.hids_info_image)!!.performClick()
        assertTrue(idleUntil { controller.get().supportFragmentManager.fragments.any { it is GotItDialog } })
        val again = controller.recreate().get()
        fun shown() = again.supportFragmentManager.fragments.filterIsInstance<GotItDialog>().singleOrNull()
        assertTrue(idleUntil { shown()?.dialog?.isShowing == true })
        // The restored dialog shows the get-started header, so its contents survived recreation
        // and were not reset to a default.
        assertEquals(app.getString(R.string.data_quality_get_started_header),
            shown()!!.requireView().findViewById<android.widget.TextView>(R.id.dds_header_text).text.toString())
    }

    /** The strength dialog, shown with its own header, is shown again with it after the summary is re-created (rotation). */
    @Test
    fun strengthDialogSurvivesRecreation() {
        val controller = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, seedSignedInVehicle(app))).setup()
        // Added directly rather than through a dashboard tap, so the only source of the header is
        // the argument passed to newInstance.
        DashboardStrengthDialog.newInstance(dialogHeader = "Your dashboard").addTo(controller.get())
        ShadowLooper.idleMainLooper()
        val again = controller.recreate().get()
        fun shown() = again.supportFragmentManager.fragments.filterIsInstance<DashboardStrengthDialog>().singleOrNull()
        assertTrue(idleUntil { shown()?.dialog?.isShowing == true })
        assertEquals("Your dashboard", shown()!!.requireView().findViewById<android.widget.TextView>(R.id.dds_header_text).text.toString())
    }

    /** A car (added long ago) with an event lacking its last service brings the data-quality sheet; its button opens the data-quality wizard. */
    @Test
    fun dataQualitySheetOpensWizard() {
        val car = seedSignedInVehicle(app)
        val db = (app.contentResolver.acquireContentProviderClient(VehicleContentProvider.vehicleUri)!!
            .localContentProvider as VehicleContentProvider).vehicleDB.writableDatabase
        val event = DashboardEvent.create("OIL", "", 80, "", "", 0, DashboardEventType.OIL, "", 5000, 6, "", "",
            Date(), 30000, null, true, true, car.id(), emptyList(), 0L, Date())
        // Inserted before the activity is built, so the dashboard's first load already sees the
        // event.
        db.insert("dashboard_event", SQLiteDatabase.CONFLICT_NONE, event.toContentValues())
        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, car)).setup().get()
        fun sheet() = summary.supportFragmentManager.fragments.filterIsInstance<DataQualityOnboardingDialog>().lastOrNull()

        // Nothing is tapped beforehand; the sheet has to appear on its own once the dashboard has
        // loaded.
        assertTrue(idleUntil { sheet()?.dialog?.isShowing == true })
        sheet()!!.requireView().findViewById<View>(R.id.ddqogs_get_started_btn).performClick()
        assertEquals(DataQualityActivity::class.java.name, shadowOf(summary).nextStartedActivity.component!!.className)
    }

    /** A new-tires event waits for the car's tire set; when a second tire set follows the first, the event's row opens the second. */
    @Test
    fun newTiresRowOpensTheLatestTireSet() {
        val car = seedSignedInVehicle(app)
        val db = (app.contentResolver.acquireContentProviderClient(VehicleContentProvider.vehicleUri)!!
            .localContentProvider as VehicleContentProvider).vehicleDB.writableDatabase
        // Two events with identical values apart from their type and tracking value: TIR_MOUNTED,
        // then TIR.
        for (type in listOf(DashboardEventType.TIR_MOUNTED, DashboardEventType.TIR))
            db.insert("dashboard_event", SQLiteDatabase.CONFLICT_NONE, DashboardEvent.create(type.name, "", 80, "", "", 0, type, "", 5000, 6, "", "",
                Date(), 30000, null, true, true, car.id(), emptyList(), 0L, Date()).toContentValues())
        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, car)).setup().get()
        // the tire rotation's row: the events have reached the dashboard, the new-tires one held back
        assertTrue(idleUntil { summary.card(R.id.eventActionBtn) != null })
        // The dashboard fragment is reached as the nav host's primary fragment, so that its
        // adapter can be given tire sets directly.
        val nav = summary.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val adapter = (nav.childFragmentManager.primaryNavigationFragment as DashboardFragment).recyclerAdapter

        // Two sets are given in order, with server ids 1 and then 2. The row must use the later
        // one, not the first.
        adapter.setTireSet(TireSet.createDefaults(car.id()).withServerId(1))
        adapter.setTireSet(TireSet.createDefaults(car.id()).withServerId(2))
        ShadowLooper.idleMainLooper()
        summary.card(R.id.eventActionBtn)!!.performClick()
        // The started activity's tireSet extra must carry server id 2, the set given last.
        assertEquals(2L, shadowOf(summary).nextStartedActivity.getParcelableExtra<TireSet>("tireSet")!!.serverId())
    }

    /** A car without recalls shows the no-recalls card; once an open recall is stored for it, the open-recalls card takes its place. */
    @Test
    fun openRecallReplacesNoRecallsCard() {
        val car = seedSignedInVehicle(app)
        val uri = VehicleContentProvider.getVehicleIdUri(car.id())
        // Setting recallDataDislayable to 1 while the car has no recalls counted is expected to
        // show the no-recalls card.
        app.contentResolver.update(uri, ContentValues().apply { put("recallDataDislayable", 1) }, null, null)
        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, car)).setup().get()
        assertTrue(idleUntil { summary.card(R.id.noRecallsHeaderTitle) != null })

        // The summary stays open, so the stored recall count alone has to bring in the
        // open-recalls card.
        app.contentResolver.update(uri, ContentValues().apply { put("nbrRecalls", 1) }, null, null)
        assertTrue(idleUntil { summary.card(R.id.openRecallsNumber) != null })
        // The no-recalls card must be gone, not shown next to the open-recalls card.
        assertNull(summary.card(R.id.noRecallsHeaderTitle))
    }
}
