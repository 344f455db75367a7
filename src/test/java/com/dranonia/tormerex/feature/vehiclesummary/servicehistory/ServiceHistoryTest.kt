package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.callAsSeededUser
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.MotorOperationsActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptImageActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog.ReceiptPhotoDialog
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.tormerex.ZipGeocoder
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.rowWith
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivityTest
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.searchZip
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The service-history tab and the record screens it opens, for a signed-in user's car kept on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class ServiceHistoryTest {
    @get:Rule val stub = StubServerRule(signIn = true)

    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    private var vehicleId = 0L

    @Before
    fun setUp() = addCar("1HGCM82633A004352", "HONDA", "ACCORD", "2003")

    /** A car of the catalogue added on the server and stored locally; the screens below open it. */
    private fun addCar(vin: String, make: String, model: String, year: String) {
        vehicleId = send("POST", "vehicle", """{"vin":"$vin"}""").getLong("id")
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(vehicleId).toContentValues().apply {
            put("vin", vin); put("make", make); put("model", model); put("year", year)
        })
    }

    private fun send(method: String, path: String, body: String) = JSONObject(stub.call(method, path, body))

    private fun get(path: String) = stub.call("GET", path)

    private fun idle() = repeat(10) { Thread.sleep(100); ShadowLooper.idleMainLooper() }

    private fun openHistory(): VehicleSummaryActivity {
        val summary = Robolectric.buildActivity(
            VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, Vehicle.createEmpty(vehicleId))
        ).setup().get()
        idle()
        summary.binding.bottomNavigation.selectedItemId = R.id.nav_tab_history
        idle()
        return summary
    }

    private fun historyTab(summary: VehicleSummaryActivity) = summary.supportFragmentManager.fragments.single()
        .childFragmentManager.fragments.filterIsInstance<ServiceHistoryListFragment>().single()

    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** After a pull-to-refresh the tab lists the car's service records from the server, the search narrows them, and a shop record without a review gets the review banner. */
    @Test
    fun historyTabListsFiltersAndOffersReview() {
        val summary = openHistory()
        historyTab(summary).onRefresh()
        idle()

        val list = summary.findViewById<RecyclerView>(R.id.recordsList).laidOut()
        assertNotNull(list.findText("Main Street Auto"))
        assertNotNull(summary.findViewById<View>(R.id.historyContainer).findText("Take a second to review: Bay Tire Center Leave a review"))

        summary.findViewById<android.widget.EditText>(R.id.serviceHistoryListSearch).setText("bay")
        idle()
        list.laidOut()
        assertNull(list.findText("Main Street Auto"))
        assertNotNull(list.findText("Bay Tire Center"))
    }

    /** The activity [from] started last, built and shown. */
    private fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): Pair<T, android.content.Intent> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() } to intent
    }

    /** The editor the tab's add button opens, the oil change picked in the services picker. */
    private fun newRecordEditor(summary: VehicleSummaryActivity): AddServiceEventActivityRx {
        summary.findViewById<View>(R.id.addRecordBtn).performClick()
        val (editor, _) = next(summary, AddServiceEventActivityRx::class.java)
        editor.findViewById<RecyclerView>(R.id.aaseServicesRecyclerView).laidOut().findViewById<View>(R.id.addOtherServiceBtn).performClick()
        val (picker, pickerIntent) = next(editor, MotorOperationsActivityRx::class.java)
        picker.findViewById<android.widget.EditText>(R.id.operationSearch).setText("engine oil")
        idle()
        picker.findViewById<RecyclerView>(R.id.recyclerView).laidOut().findText("Change engine oil and filter")!!.performClick()
        idle()
        picker.findViewById<View>(R.id.addBtn).performClick()
        assertTrue(picker.isFinishing)
        shadowOf(editor).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        return editor
    }

    /** The tab's add button opens the editor; services come from the picker; a DIY record saves to the server and shows in the list. */
    @Test
    fun addedRecordIsSavedAndListed() {
        val summary = openHistory()
        val editor = newRecordEditor(summary)
        editor.findViewById<android.widget.EditText>(R.id.mileageInput).setText("42,000")
        editor.findViewById<android.widget.CompoundButton>(R.id.diySwitch).isChecked = true
        editor.findViewById<android.widget.EditText>(R.id.aase_notes_edit_text).setText("synthetic oil")
        editor.findViewById<View>(R.id.aaseSaveBtn).performClick()
        idle()

        assertTrue(editor.isFinishing)
        val records = JSONObject(get("vehicle/$vehicleId")).getJSONArray("displayRecords")
        assertTrue((0 until records.length()).any { records.getJSONObject(it).optString("serviceProvider") == "DIY" && records.getJSONObject(it).optString("comments") == "synthetic oil" })
        assertNotNull(summary.findViewById<RecyclerView>(R.id.recordsList).laidOut().findText("Change engine oil and filter"))
    }

    /** The services picker opened offline before the service list was ever fetched says why its list is empty. */
    @Test
    fun servicesPickerOfflineSaysWhy() {
        (app.injectorComponent as com.dranonia.tormerex.injection.component.AppComponentImpl).vehicleDatabaseProvider.get()
            .openHelper.writableDatabase.delete("motor_operation", null, null)
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val picker = Robolectric.buildActivity(MotorOperationsActivityRx::class.java,
            MotorOperationsActivityRx.createIntent(app, arrayListOf(), vehicleId, -1)).setup().get().also { idle() }
        val status = picker.findViewById<android.widget.TextView>(R.id.statusText)
        assertEquals(app.getString(R.string.msg_network_not_available), status?.takeIf { it.isShown }?.text?.toString())
    }

    /** A new record's shop picker: "find a shop", a shop found by zip; back in the editor the picker stands on that shop, and with DIY off
     * the record reaches the server as that shop's, reviewable; its row names the shop. */
    @Test
    @Config(shadows = [ZipGeocoder::class, FindShopsActivityTest.PlayServices::class])
    fun recordAtFoundShopIsSelectedAndSaved() {
        addCar("1FTFW1ET5DFC10312", "FORD", "F-150", "2013")
        val summary = openHistory()
        val editor = newRecordEditor(summary)
        val picker = editor.findViewById<SpinnerInputLayout>(R.id.shopInputLayout).spinner!!
        picker.setSelection(picker.count - 1)
        val (find, findIntent) = next(editor, FindShopsActivity::class.java)
        val list = find.searchZip("94017")
        idleUntil { list.rowWith("Bay Tire Center") != null }
        list.rowWith("Bay Tire Center")!!.performClick()
        shadowOf(editor).receiveResult(findIntent, shadowOf(find).resultCode, shadowOf(find).resultIntent)
        idle()
        assertEquals("Bay Tire Center", (picker.selectedItem as ServiceShop).companyName())
        editor.findViewById<android.widget.EditText>(R.id.mileageInput).setText("90,000")
        editor.findViewById<View>(R.id.aaseSaveBtn).performClick()
        idle()

        val records = JSONObject(get("vehicle/$vehicleId")).getJSONArray("displayRecords")
        val saved = (0 until records.length()).map { records.getJSONObject(it) }.single { it.has("userRecordId") }
        assertEquals(listOf("SHOP", "SHOP002", true), listOf(saved.getString("serviceProvider"), saved.optJSONObject("shopInfo")?.optString("compCode"), saved.getBoolean("eligibleForReview")))
        assertNotNull(summary.findViewById<RecyclerView>(R.id.recordsList).laidOut().findText("Bay Tire Center"))
    }

    /** With the date cleared the editor does not save and stays open. */
    @Test
    fun recordWithoutDateIsNotSaved() {
        val vehicle = Vehicle.createEmpty(vehicleId)
        val editor = Robolectric.buildActivity(AddServiceEventActivityRx::class.java,
            AddServiceEventActivityRx.createIntent(app, vehicle, previousTrackState = "History")).setup().get()
        editor.findViewById<com.dranonia.tormerex.feature.common.view.custom.DateInputLayout>(R.id.dateInput).dateEditText.setText("")
        editor.findViewById<android.widget.EditText>(R.id.mileageInput).setText("42,000")
        editor.findViewById<android.widget.CompoundButton>(R.id.diySwitch).isChecked = true
        editor.findViewById<View>(R.id.aaseSaveBtn).performClick()
        idle()

        assertFalse(editor.isFinishing)
        val records = JSONObject(get("vehicle/$vehicleId")).getJSONArray("displayRecords")
        assertFalse((0 until records.length()).any { records.getJSONObject(it).optString("serviceProvider") == "DIY" })
    }

    /** A new record switched to DIY, brought back to the front (pause, resume), then switched back to a shop: the editor stays, no shop search opens. */
    @Test
    fun diyRecordResumedThenBackToAShop() {
        val screen = Robolectric.buildActivity(AddServiceEventActivityRx::class.java,
            AddServiceEventActivityRx.createIntent(app, Vehicle.createEmpty(vehicleId), previousTrackState = "History")).setup()
        val editor = screen.get().also { idle() }
        val diy = editor.findViewById<android.widget.CompoundButton>(R.id.diySwitch)
        diy.isChecked = true
        screen.pause().resume()
        idle()
        diy.isChecked = false
        idle()

        assertFalse(editor.isFinishing)
        assertNull(shadowOf(editor).nextStartedActivity)
    }

    /** A listed shop record opens its details; "review this" opens the rating screen, and a submitted review reaches the server. */
    @Test
    fun recordDetailsLeadToASubmittedReview() {
        val summary = openHistory()
        historyTab(summary).onRefresh()
        idle()
        summary.findViewById<RecyclerView>(R.id.recordsList).laidOut().getChildAt(0).performClick()
        val (details, _) = next(summary, ServiceRecordDetailsActivity::class.java)
        assertNotNull(details.binding.root.findText("Main Street Auto"))
        assertTrue(details.findViewById<android.widget.TextView>(R.id.serviceDetails).text.contains("Replace air filter"))

        details.binding.reviewLayout.itemRightBtn.performClick()
        val (rate, _) = next(details, RateServiceRecordActivity::class.java)
        rate.findViewById<android.widget.RatingBar>(R.id.ratingBarView).rating = 4f
        rate.findViewById<android.widget.EditText>(R.id.notesEditText).setText("Quick oil change and friendly staff")
        rate.findViewById<View>(R.id.submitBtn).performClick()
        idle()

        assertTrue(rate.isFinishing)
        val records = JSONObject(get("vehicle/$vehicleId")).getJSONArray("displayRecords")
        val reviewed = (0 until records.length()).map { records.getJSONObject(it) }.single { it.optJSONObject("shopInfo")?.optString("shopName") == "Main Street Auto" }
        assertEquals(4, reviewed.getJSONObject("review").getInt("rating"))
    }

    /** Notes saved twice on a shop record (its brake pads reported by the shop, tire rotation added by the user) reach the server; both services stay there and on the details screen. */
    @Test
    fun shopRecordNotesKeepItsServices() {
        addCar("1FTFW1ET5DFC10312", "FORD", "F-150", "2013")
        // the user's own service on the shop's record, as the services editor sends it (the stub answers 204)
        stub.server.callAsSeededUser("POST", "vehicle/$vehicleId/modificationRecord", """{"vhdbId":"H-1FTFW-1","details":[{"vtfId":11,"origin":"USER"}]}""", 204)
        val summary = openHistory()
        historyTab(summary).onRefresh()
        idle()
        summary.findViewById<RecyclerView>(R.id.recordsList).laidOut().getChildAt(0).performClick()
        val (details, _) = next(summary, ServiceRecordDetailsActivity::class.java)
        for (notes in listOf("Ask about rotor wear next visit", "Rotors measured 24 mm")) {
            details.binding.addNotesInput.setText(notes)
            details.binding.saveNotesBtn.performClick()
            idle()
        }

        val record = JSONObject(get("vehicle/$vehicleId")).getJSONArray("displayRecords").getJSONObject(0)
        assertEquals("Rotors measured 24 mm", record.getString("comments"))
        val services = record.getJSONArray("details").let { d -> (0 until d.length()).map { d.getJSONObject(it).getInt("vtfId") } }
        assertEquals(listOf(12, 11), services)
        val shown = details.findViewById<android.widget.TextView>(R.id.serviceDetails).text
        assertTrue(shown.contains("Inspect brake pads") && shown.contains("Rotate tires"))
    }

    /** A record's receipt button opens its receipts; the add tile's "existing photo" opens the gallery, and the picked photo is uploaded. */
    @Test
    fun receiptPhotoIsUploaded() {
        val summary = openHistory()
        historyTab(summary).onRefresh()
        idle()
        summary.findViewById<RecyclerView>(R.id.recordsList).laidOut().findText("Upload receipt")!!.performClick()
        val receiptsScreen = Robolectric.buildActivity(ReceiptActivity::class.java, shadowOf(summary).nextStartedActivity).setup()
        val receipts = receiptsScreen.get().also { idle() }

        receipts.findViewById<RecyclerView>(R.id.receiptsListRecyclerView).laidOut().getChildAt(0)
            .findViewById<View>(R.id.cardView).performClick()
        idle()
        val dialog = receipts.supportFragmentManager.fragments.filterIsInstance<ReceiptPhotoDialog>().single()
        dialog.binding.addExistingPhotoButton.performClick()
        idle()
        // the choice goes to the receipt screen already on top (single top), not to a second one that would also open every tapped photo
        val choice = shadowOf(summary).nextStartedActivity
        assertTrue(choice.flags and android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        val gallery = receiptsScreen.newIntent(choice).get().also { idle() }
        val pickIntent = shadowOf(gallery).nextStartedActivityForResult
        val photo = java.io.File.createTempFile("receipt", ".jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(gallery).receiveResult(pickIntent.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        idle(); idle()

        val records = JSONObject(get("vehicle/$vehicleId")).getJSONArray("displayRecords")
        assertTrue((0 until records.length()).any { records.getJSONObject(it).getJSONArray("receiptPhotoIds").length() == 1 })
    }

    /** An own record's receipt photo kept on the server, tapped in its receipts, opens full screen with its name as title, the close icon and its delete action (the receipts arrive after the menu is first built). */
    @Test
    fun receiptPhotoOpensWithItsName() {
        val record = send("POST", "vehicle/$vehicleId/userRecord",
            """{"record":{"date":"2024-05-02","serviceProvider":"DIY","odometer":{"mi":30000},"recordType":"SERVICE","details":[{"vtfId":10}]}}""")
        val jpeg = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        send("POST", "receipt?userRecordId=${record.getLong("userRecordId")}",
            """{"contentType":"image/jpeg","name":"Oil receipt","file":"${java.util.Base64.getEncoder().encodeToString(jpeg.toByteArray())}"}""")
        val summary = openHistory()
        historyTab(summary).onRefresh()
        idle()
        summary.findViewById<RecyclerView>(R.id.recordsList).laidOut().findText("View receipt: 1 receipt")!!.performClick()
        val (receipts, _) = next(summary, ReceiptActivity::class.java)
        val grid = receipts.findViewById<RecyclerView>(R.id.receiptsListRecyclerView)
        assertTrue(idleUntil { grid.laidOut().getChildAt(0)?.findViewById<View>(R.id.receiptImage) != null })
        grid.getChildAt(0).findViewById<View>(R.id.receiptImage).performClick()
        idle()
        val (image, _) = next(receipts, ReceiptImageActivity::class.java)

        assertEquals("Oil receipt", image.supportActionBar?.title)
        val toolbar = image.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        assertNotNull(toolbar.navigationIcon)
        assertNotNull(toolbar.menu.findItem(R.id.deleteImage))
    }

    /** The details of an own record (DIY unless [provider] says otherwise) kept on the server (its service sent without an origin), opened from the listed record. */
    private fun openOwnRecordDetails(summary: VehicleSummaryActivity, provider: String = """"serviceProvider":"DIY""""): ServiceRecordDetailsActivity {
        send("POST", "vehicle/$vehicleId/userRecord",
            """{"record":{"date":"2024-05-02",$provider,"comments":"synthetic oil","odometer":{"mi":30000},"recordType":"SERVICE","details":[{"vtfId":10}]}}""")
        historyTab(summary).onRefresh()
        idle()
        val list = summary.findViewById<RecyclerView>(R.id.recordsList).laidOut()
        list.findContainingItemView(list.findText("Change engine oil and filter")!!)!!.performClick()
        return next(summary, ServiceRecordDetailsActivity::class.java).first
    }

    /** The editor of an own record (DIY unless [provider] says otherwise) kept on the server, opened from the listed record's details. */
    private fun openOwnRecordEditor(summary: VehicleSummaryActivity, provider: String = """"serviceProvider":"DIY""""): AddServiceEventActivityRx {
        val details = openOwnRecordDetails(summary, provider)
        details.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.menuEdit))
        val edit = shadowOf(details).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(AddServiceEventActivityRx::class.java, edit).setup().get().also { idle() }
    }

    /** Editing: an own shop record synced from the server opens with its shop and its service selected; a new mileage saved there reaches the server as the same shop's record, still reviewable, with that service. */
    @Test
    fun ownRecordEditIsSaved() {
        val editor = openOwnRecordEditor(openHistory(), """"serviceProvider":"SHOP","shopInfo":{"compCode":"SHOP001"}""")
        assertFalse(editor.findViewById<android.widget.CompoundButton>(R.id.diySwitch).isChecked)
        assertTrue((editor.findViewById<RecyclerView>(R.id.aaseServicesRecyclerView).laidOut().findText("Change engine oil and filter") as android.widget.CheckedTextView).isChecked)
        editor.findViewById<android.widget.EditText>(R.id.mileageInput).setText("32,500")
        editor.findViewById<View>(R.id.aaseSaveBtn).performClick()
        idle()

        assertTrue(editor.isFinishing)
        val records = JSONObject(get("vehicle/$vehicleId")).getJSONArray("displayRecords")
        val edited = (0 until records.length()).map { records.getJSONObject(it) }.single { it.optString("comments") == "synthetic oil" }
        assertEquals(listOf("SHOP", "SHOP001", true, 32500, 10), listOf(edited.getString("serviceProvider"), edited.optJSONObject("shopInfo")?.optString("compCode"),
            edited.getBoolean("eligibleForReview"), edited.getJSONObject("odometer").getInt("mi"), edited.getJSONArray("details").getJSONObject(0).getInt("vtfId")))
    }

    /** Notes saved twice (then once unchanged) on an own shop record synced from the server reach the server and show on its details; the record stays the same shop's. */
    @Test
    fun ownRecordNotesAreSaved() {
        val details = openOwnRecordDetails(openHistory(), """"serviceProvider":"SHOP","shopInfo":{"compCode":"SHOP001"}""")
        for (notes in listOf("Ask about rotor wear next visit", "Rotors measured 24 mm", "Rotors measured 24 mm ")) {
            details.binding.addNotesInput.setText(notes)
            details.binding.saveNotesBtn.performClick()
            idle()
        }

        val records = JSONObject(get("vehicle/$vehicleId")).getJSONArray("displayRecords")
        val saved = (0 until records.length()).map { records.getJSONObject(it) }.single { it.has("userRecordId") }
        assertEquals(listOf("Rotors measured 24 mm", "SHOP", "SHOP001"),
            listOf(saved.getString("comments"), saved.getString("serviceProvider"), saved.optJSONObject("shopInfo")?.optString("compCode")))
        assertEquals("Rotors measured 24 mm", details.binding.addNotesInput.text.toString())
        assertNotNull(details.binding.root.findText("Main Street Auto"))
    }

    /** Editing: an own record's details offer Edit; the editor's delete, once confirmed, drops the record from the list and queues its server delete. */
    @Test
    fun ownRecordIsDeletedFromItsEditor() {
        val summary = openHistory()
        val editor = openOwnRecordEditor(summary)
        val list = summary.findViewById<RecyclerView>(R.id.recordsList)
        editor.findViewById<View>(R.id.aaseDeleteBtn).performClick()
        idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle(); idle()

        assertTrue(editor.isFinishing)
        assertNull(list.laidOut().findText("Change engine oil and filter"))
        val deletes = androidx.work.WorkManager.getInstance(app)
            .getWorkInfosByTag(com.dranonia.tormerex.workmanager.worker.DeleteUserRecordWorker::class.java.name).get()
        assertEquals(listOf(androidx.work.WorkInfo.State.ENQUEUED), deletes.map { it.state })
    }

    /** The rating screen of the listed shop record, reviewed on the server, opened from its details' recent review. */
    private fun openReviewedRecordRating(): RateServiceRecordActivity {
        send("POST", "vehicle/$vehicleId/review/H-1HGCM-1", """{"rating":4,"comments":"Quick oil change and friendly staff"}""")
        val summary = openHistory()
        historyTab(summary).onRefresh()
        idle()
        summary.findViewById<RecyclerView>(R.id.recordsList).laidOut().getChildAt(0).performClick()
        val (details, _) = next(summary, ServiceRecordDetailsActivity::class.java)

        details.binding.reviewLayout.root.performClick()
        return Robolectric.buildActivity(RateServiceRecordActivity::class.java, shadowOf(details).nextStartedActivityForResult.intent)
            .setup().get()
    }

    /** Deleting: a recent review opens from the record's details; deleting it there, once confirmed, removes it on the server. */
    @Test
    fun reviewIsDeletedFromTheRatingScreen() {
        val rate = openReviewedRecordRating()
        rate.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.menuDelete))
        idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertTrue(rate.isFinishing)
        val records = JSONObject(get("vehicle/$vehicleId")).getJSONArray("displayRecords")
        assertFalse((0 until records.length()).any { records.getJSONObject(it).has("review") && !records.getJSONObject(it).isNull("review") })
    }

    /** Editing: a recent review's comment changed on the rating screen and submitted reaches the server. */
    @Test
    fun reviewEditIsSaved() {
        val rate = openReviewedRecordRating()
        rate.findViewById<android.widget.EditText>(R.id.notesEditText).setText("Fair price, but the wait was long")
        rate.findViewById<View>(R.id.submitBtn).performClick()
        idle()

        assertTrue(rate.isFinishing)
        val records = JSONObject(get("vehicle/$vehicleId")).getJSONArray("displayRecords")
        val reviewed = (0 until records.length()).map { records.getJSONObject(it) }.single { it.optJSONObject("review") != null }
        assertEquals("Fair price, but the wait was long", reviewed.getJSONObject("review").getString("comments"))
    }
}
