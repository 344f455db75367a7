/*
 * Drives the registration renewal screen end to end under Robolectric against a stub server. A
 * state is picked from its suggestions, and a renewal interval is chosen on a second screen whose
 * result is fed back. Then a date and zip are entered and next is pressed. The geocoder shadow
 * answers any name with a California address, so zip 94016 agrees with the picked state. The save
 * and the later sync finish only after the click returns, so each test polls the stub server's car
 * and the app's content provider through idleUntil.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.widget.EditText
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.StateItem
import com.dranonia.tormerex.OnlineDevice
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout
import com.dranonia.tormerex.feature.common.view.custom.StateInputLayout
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.ServerCar
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEventIntervalSelectionIntervalsActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** The geocoder of a device that finds zip 94016 in California (Robolectric's finds nothing for the app's own Geocoder). */
@Implements(Geocoder::class)
class CaliforniaGeocoder {
    /**
     * Answers with one US address whose postal code is the searched name itself and whose admin
     * area is California; max is ignored.
     */
    @Implementation
    protected fun getFromLocationName(name: String, max: Int, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(listOf(Address(Locale.US).apply { postalCode = name; adminArea = "California"; countryCode = "US" }))
}

/** Registration renewal from a registration card: state, its intervals, date and zip are sent as a record and a reminder. */
@RunWith(RobolectricTestRunner::class)
class AddRegistrationActivityTest {
    /**
     * Declared before car, since car is built from stub.server while the test instance is
     * constructed.
     */
    @get:Rule val stub = StubServerRule()
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    private val car = ServerCar(app, stub.server)

    @Test
    @Config(shadows = [CaliforniaGeocoder::class])
    fun registrationIsSavedWithItsInterval() {
        OnlineDevice.letWorkRun(app)
        val screen = Robolectric.buildActivity(AddRegistrationActivity::class.java,
            AddRegistrationActivity.createIntent(app, car.local(), "Dashboard")).setup().get()

        // the state picked from its suggestions loads the state's intervals
        val state = screen.findViewById<StateInputLayout>(R.id.stateInputLayout)
        state.toggleSuggestions()
        val states = state.autoCompleteState.adapter
        // Each suggestion row is built through getView and matched on the StateItem in its tag;
        // first throws if no row has code CA.
        val ca = (0 until states.count).map { states.getView(it, null, state) }.first { (it.tag as StateItem).code() == "CA" }
        // The CA row view is handed straight to the item listener, as a tap on that row would be.
        state.autoCompleteState.onItemClickListener.onItemClick(null, ca, 0, 0)
        val remindMe = screen.findViewById<SpinnerInputLayout>(R.id.remindMeInputLayout)
        // The remind-me spinner stays empty until the state's intervals have loaded, so the test
        // waits for at least one entry.
        assertTrue(idleUntil { remindMe.getCount() > 0 })

        // the interval is picked on the intervals screen and handed back
        remindMe.callOnClick()
        // The click launched the intervals screen for a result; its intent both builds that screen
        // and names the request in receiveResult below.
        val started = shadowOf(screen).nextStartedActivityForResult
        val intervals = Robolectric.buildActivity(GloveboxEventIntervalSelectionIntervalsActivity::class.java, started.intent).setup().get()
        // Options are tagged with a pair of day count and label; the 730-day option labelled 2
        // years must come back as a years value of 2 on the server.
        val twoYears = intervals.binding.intervalSelectorOtherList.findViewWithTag<RadioButton>(Pair(730, "2 years"))
        twoYears.isChecked = true
        // The intervals screen's result intent, read after the two-year option is checked, is
        // delivered back to the registration screen as RESULT_OK.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(intervals).resultIntent)

        screen.findViewById<DateInputLayout>(R.id.dateInput).setDate("03/15/2026")
        screen.findViewById<EditText>(R.id.autoCompleteZip).setText("94016")
        // Next checks the zip through the shadowed geocoder before saving, so the test waits for
        // the screen to finish rather than asserting at once.
        screen.findViewById<android.view.View>(R.id.nextBtn).performClick()

        assertTrue(idleUntil { screen.isFinishing })
        assertTrue(idleUntil { car.interval("REG")?.optInt("years") == 2 })
        val records = car.remote().getJSONArray("displayRecords")
        // The saved record is the first server record whose first record type is REGISTRATION;
        // first throws if there is none.
        val saved = (0 until records.length()).map { records.getJSONObject(it) }.first { it.getJSONArray("recordTypes").getString(0) == "REGISTRATION" }
        // the history synced after the save holds the server's record, in the row made before the job ran (no second copy)
        fun rows(where: String, vararg args: String) = app.contentResolver.query(VehicleContentProvider.getRecordUri(car.id), null, where, arrayOf(*args), null)!!.use { it.count }
        // Exactly one local row must carry the server's record id, and no row may be left with a
        // null one, so the local row was updated in place.
        assertTrue(idleUntil { rows("record_id=?", saved.getString("recordId")) == 1 && rows("record_id IS NULL") == 0 })
        // the car's other data the job has reloaded (trims last) is in before the next test's app starts
        assertTrue(idleUntil { screen.rxDbHelper.observeTrimLevels(car.id).blockingFirst().isNotEmpty() })
        // Calls idleUntil with a condition already met twenty times, 50 ms apart, so at least a
        // second passes for trailing work before the test ends.
        repeat(20) { idleUntil { true }; Thread.sleep(50) }
    }

    /** A second tap on next while the first one still checks the zip saves the registration once. */
    @Test
    @Config(shadows = [CaliforniaGeocoder::class])
    fun doubleTapSavesOneRegistration() {
        OnlineDevice.letWorkRun(app)
        val screen = Robolectric.buildActivity(AddRegistrationActivity::class.java,
            AddRegistrationActivity.createIntent(app, car.local(), "Dashboard")).setup().get()
        val state = screen.findViewById<StateInputLayout>(R.id.stateInputLayout)
        state.toggleSuggestions()
        val states = state.autoCompleteState.adapter
        val ca = (0 until states.count).map { states.getView(it, null, state) }.first { (it.tag as StateItem).code() == "CA" }
        state.autoCompleteState.onItemClickListener.onItemClick(null, ca, 0, 0)
        assertTrue(idleUntil { screen.findViewById<SpinnerInputLayout>(R.id.remindMeInputLayout).getCount() > 0 })
        screen.findViewById<DateInputLayout>(R.id.dateInput).setDate("03/15/2026")
        screen.findViewById<EditText>(R.id.autoCompleteZip).setText("94016")
        val next = screen.findViewById<android.view.View>(R.id.nextBtn)
        next.performClick()
        // The second click comes before any idling, while the first save's zip check is still
        // pending.
        next.performClick()

        assertTrue(idleUntil { screen.isFinishing })
        // Waits for the same reload as the first test before reading the server, so a late second
        // save would already be there.
        assertTrue(idleUntil { screen.rxDbHelper.observeTrimLevels(car.id).blockingFirst().isNotEmpty() })
        repeat(20) { idleUntil { true }; Thread.sleep(50) }
        val records = car.remote().getJSONArray("displayRecords")
        // Exactly one REGISTRATION record on the server means the second tap saved nothing.
        assertEquals(1, (0 until records.length()).count { records.getJSONObject(it).getJSONArray("recordTypes").getString(0) == "REGISTRATION" })
    }
}
