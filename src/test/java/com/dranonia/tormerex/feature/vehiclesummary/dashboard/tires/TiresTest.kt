/*
 * Robolectric tests of the tire screens, run against a stub backend from `StubServerRule`. Each
 * test adds the signed-in user's car, opens a screen with the intent its factory method builds and
 * drives it through clicks. It then compares the stub's JSON, fetched with `stub.call`, against
 * rows read straight from the app's `tire_set` table. Background work is waited for in two ways:
 * `settle()` runs for a fixed time, while `idleUntil` polls until a condition holds. `mountedSet`
 * seeds a set on both the backend and the local database through the app's own tire repository.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires

import com.dranonia.tormerex.StubServerRule
import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.dranonia.tormerex.feature.vehiclesummary.findText
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import android.widget.RadioGroup
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.common.FullTireSet
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.TirePreviousSetsActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireIntervalSelectionDialog
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.injection.component.AppComponentImpl
import java.util.Date
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.ServerCar
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireRecordActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Tires: the screens opened by the intents their callers build, over the stub backend. */
@RunWith(RobolectricTestRunner::class)
class TiresTest {
    @get:Rule val stub = StubServerRule()

    /**
     * The application is typed as `TormeRexApplication` so that `mountedSet` can reach its
     * `injectorComponent`.
     */
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()

    /** The signed-in user's car, added on the backend and stored in the app's vehicle DB under the backend's id. */
    private fun car(): Vehicle = ServerCar(app, stub.server).local()

    /** The server ids (or [column]) of the car's tire sets in the app's vehicle DB. */
    private fun storedTireSets(vehicle: Vehicle, column: String = "server_id"): List<Long> {
        // `localContentProvider` gives the in-process provider object. Casting it lets the test
        // query `vehicleDB` with raw SQL instead of going through provider URIs.
        val provider = app.contentResolver.acquireContentProviderClient(VehicleContentProvider.vehicleUri)!!
            .localContentProvider as VehicleContentProvider
        // The column name is pasted into the SQL, while the vehicle id is a bound argument. The
        // sequence ends when `moveToNext` returns false, and `use` closes the cursor. A car with
        // no sets gives an empty list.
        return provider.vehicleDB.readableDatabase.query("SELECT $column FROM tire_set WHERE vehicle_id=?", arrayOf<Any>(vehicle.id()))
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
    }

    /** Runs the main looper for 0.5 s while background work lands. */
    private fun settle() = repeat(11) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }

    /** The tips pager pages on to its last tip, whose button opens the add-tires wizard. */
    @Test
    fun tipsPagerLeadsToAddTires() {
        val vehicle = car()
        val tips = Robolectric.buildActivity(TireOnboardingActivity::class.java, TireOnboardingActivity.newIntent(app, vehicle))
            .setup().get()
        val pager = tips.findViewById<ViewPager2>(R.id.onboardingViewPager)
        // The test presses next once fewer times than there are tip pages, settling after each
        // press, which lands on the last page index. For example, 4 pages take 3 clicks and end on
        // index 3.
        repeat(OnboardingPageType.entries.size - 1) { tips.findViewById<View>(R.id.onboardingNextBtn).performClick(); settle() }
        assertEquals(OnboardingPageType.entries.size - 1, pager.currentItem)
        assertEquals(View.VISIBLE, tips.findViewById<View>(R.id.rightBtn).visibility)

        // ViewPager2 keeps its pages in an internal RecyclerView at child 0. The current page's
        // view is taken from the holder at the pager's current position.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        page.findViewById<View>(R.id.onboardingSubtitleBtn).performClick()
        // `nextStartedActivity` returns the recorded intent without starting it, so only its
        // target class is checked.
        assertEquals(TireAddInfoActivity::class.java.name, shadowOf(tips).nextStartedActivity.component?.className)
        assertTrue(tips.isFinishing)
    }

    /** The wizard (date and mileage, count, no warranty, reminder) saves the set and sends it, then shows its record. */
    @Test
    fun addTiresWizardSavesAndSendsTheSet() {
        val vehicle = car()
        val wizard = Robolectric.buildActivity(TireAddInfoActivity::class.java,
            TireAddInfoActivity.createIntent(app, vehicle, TireAddInfoPreviousScreen.DASHBOARD, null)).setup().get()
        // The screen is settled once so the wizard's first step has finished loading before its
        // date field is tapped.
        settle()
        wizard.findViewById<View>(R.id.approxDateInputLayout).findViewById<View>(R.id.dateEditText).performClick()
        settle()
        // The date field opens exactly one DialogFragment, and its positive button accepts the
        // preset date.
        val picker = wizard.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (picker.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The IME done action is sent after setting the text so the screen handles the mileage as
        // an entry the user confirmed.
        wizard.findViewById<EditText>(R.id.approxMileageValue).apply { setText("30000"); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        settle()
        val next = wizard.findViewById<View>(R.id.nextBtn)
        // Next must be enabled once both the date and the mileage are given.
        assertTrue(next.isEnabled)
        next.performClick(); settle()
        // On the count step, four tires are chosen.
        wizard.findViewById<View>(R.id.fourTires).performClick(); settle()
        next.performClick(); settle()
        // On the warranty step, "no" is chosen. The next press passes the reminder step, and the
        // final press saves.
        wizard.findViewById<View>(R.id.tiresNoBtn).performClick(); settle()
        next.performClick(); settle()
        next.performClick()
        var started: android.content.Intent? = null
        // `idleUntil` keeps idling until an activity start has been recorded. The lambda stores
        // that intent in `started` for the assertion below.
        idleUntil { started = shadowOf(wizard).nextStartedActivity; started != null }

        assertEquals(TireRecordActivity::class.java.name, started?.component?.className)
        // The test waits for both sides of the sync: a set on the backend, and a local row whose
        // `server_id` has become positive.
        idleUntil { serverTireSets().length() > 0 && storedTireSets(vehicle).any { it > 0 } }
        val sets = serverTireSets()
        assertEquals(4, sets.getJSONObject(0).getInt("numberOfTires"))
        // Exactly one local row must exist, carrying the backend's id, and its
        // `isMountedOnVehicle` column must hold 1.
        assertEquals(listOf(sets.getJSONObject(0).getLong("id")), storedTireSets(vehicle))
        assertEquals(listOf(1L), storedTireSets(vehicle, "isMountedOnVehicle"))
    }

    /** A set added on the backend reaches the app with the garage's refresh (linked to its record). */
    @Test
    fun backendSetReachesTheApp() {
        val vehicle = car()
        // The POST creates the set on the backend only; its id is read from the response.
        val serverId = JSONObject(stub.call("POST", "vehicle/${vehicle.id()}/tires", """{"tranDate":"2026-06-01","numberOfTires":4}""")).getLong("id")
        // The test calls `MainActivity.onRefresh()` directly. `idleUntil`'s result is asserted, so
        // the test fails if the local rows never equal exactly that one server id.
        Robolectric.buildActivity(com.dranonia.tormerex.MainActivity::class.java).setup().get().onRefresh()
        assertTrue(idleUntil { storedTireSets(vehicle) == listOf(serverId) })
    }

    /** A four-tire set on the backend and in the app's DB (saved with its record as the wizard saves it). */
    private fun mountedSet(vehicle: Vehicle, mounted: Boolean = true): FullTireSet {
        // Creates the set on the backend first, so its id can be stored in the local row.
        val serverId = JSONObject(stub.call("POST", "vehicle/${vehicle.id()}/tires", """{"tranDate":"2026-06-01","numberOfTires":4}""")).getLong("id")
        // The tire repository comes from the app's own injector, so the test writes through the
        // same code the screens use.
        val repository = (app.injectorComponent as AppComponentImpl).tireRepositoryProvider.get()
        val ids = repository.saveTireSetWithRecord(TireSet.createDefaults(vehicle.id()).withServerId(serverId).withOptionalPair(-1, -1).withOptionalThird(-1).withFlag(mounted),
            FullUserRecord.createTireRecord(4, vehicle.id(), Date(), 30000))
        // `ids.first` is the new set's id. `blockingFirst()` waits for the first emission of the
        // details stream, and `get()` unwraps the value, which fails if it is absent.
        return repository.getTireSetWithDetails(ids.first).blockingFirst().get()
    }

    /**
     * Reads the tire sets of the first vehicle in the backend's `vehicles` list; the tests here
     * add a single car.
     */
    private fun serverTireSets() = JSONObject(stub.call("GET", "vehicles")).getJSONArray("vehicles").getJSONObject(0).getJSONArray("tireSets")

    /** The details of a set (as its event row opens them): the tire count is edited and sent; delete removes the set. */
    @Test
    fun tireSetDetailsEditAndDelete() {
        val vehicle = car()
        val set = mountedSet(vehicle)
        val details = Robolectric.buildActivity(TireDetailsActivity::class.java, TireDetailsActivity.newIntent(app, set.tireSet,
            set.vehicleRecord, null, com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle), "Tire Rotation")).setup().get()
        settle()
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        // Views are laid out by hand so the list creates its rows; without this, `childCount` is
        // 0.
        list.layOut()
        // The row to tap is found by its tire-count label text; `first` throws if no laid-out row
        // shows that label.
        val countLabel = app.getString(R.string.tires_tire_number)
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findText(countLabel) != null }.performClick()
        settle()
        // Tapping the count row opens a `TireIntervalSelectionDialog`. The first child of its
        // content view is a RadioGroup, and `check(1)` selects the button whose id is 1.
        val dialog = details.supportFragmentManager.fragments.filterIsInstance<TireIntervalSelectionDialog>().single()
        (dialog.dialog!!.findViewById<View>(R.id.content) as ViewGroup).getChildAt(0).let { (it as RadioGroup).check(1) }
        // The new count is sent in the background, so the test polls the backend until it reports
        // 2 tires.
        idleUntil { serverTireSets().getJSONObject(0).getInt("numberOfTires") == 2 }
        assertEquals(2, serverTireSets().getJSONObject(0).getInt("numberOfTires"))

        // `clickMenuItem` fires the options-menu delete item, which asks for confirmation through
        // a `ConfirmDialog`.
        shadowOf(details).clickMenuItem(R.id.menuDelete)
        settle()
        val confirm = details.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        (confirm.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A delete must empty both the backend list and the local table, and it must close the
        // details screen.
        idleUntil { serverTireSets().length() == 0 }
        assertEquals(0, serverTireSets().length())
        assertEquals(emptyList<Long>(), storedTireSets(vehicle))
        assertTrue(details.isFinishing)
    }

    /**
     * Measures the list at exactly 1080×5000 and lays it out at that size. Because nothing is on
     * screen in these tests, this is what makes the RecyclerView create its child rows, and the
     * 5000 px height leaves room for several.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
    }

    /** The check-tires list (as a tire card opens it) marks the set checked on the backend and closes. */
    @Test
    fun checkTiresMarksTheSetChecked() {
        val vehicle = car()
        val set = mountedSet(vehicle)
        val check = Robolectric.buildActivity(CheckTiresActivity::class.java,
            CheckTiresActivity.createIntent(app, vehicle, set.tireSet, "Tire Rotation")).setup().get()
        settle()
        val list = check.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is laid out after `settle()` so the loaded set's rows exist.
        list.layOut()
        (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.tiresCheckedBtn) }
            .single { it != null && it.isShown }.performClick()
        // The list closes itself after the set is marked, so the test waits for `isFinishing`
        // before reading the backend.
        idleUntil { check.isFinishing }

        assertTrue(serverTireSets().getJSONObject(0).getBoolean("tireWearChecked"))
        assertTrue(check.isFinishing)
    }

    /** The previous (unmounted) sets are listed; tapping one opens its details. */
    @Test
    fun previousSetOpensItsDetails() {
        val vehicle = car()
        // The seeded set is not mounted, which is what places it among the previous sets.
        mountedSet(vehicle, mounted = false)
        val previous = Robolectric.buildActivity(TirePreviousSetsActivity::class.java,
            TirePreviousSetsActivity.createIntent(app, vehicle, "Tire Rotation")).setup().get()
        val list = previous.findViewById<RecyclerView>(R.id.recyclerView)
        // The list loads in the background, so the test waits for adapter items before laying it
        // out.
        idleUntil { list.adapter!!.itemCount > 0 }
        list.layOut()
        // Taps the more-details area of the first row; the started intent must target
        // `TireDetailsActivity`.
        list.getChildAt(0).findViewById<View>(R.id.clickableAreaForMoreDetails).performClick()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(previous).nextStartedActivity; started != null }

        assertEquals(TireDetailsActivity::class.java.name, started?.component?.className)
    }
}
