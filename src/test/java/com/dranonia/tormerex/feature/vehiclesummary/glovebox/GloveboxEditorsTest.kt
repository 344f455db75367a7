package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.OnlineDevice
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEventIntervalSelectionDialog
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEventIntervalSelectionIntervalsActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxStateSelectionActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxTrimSelectionActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxValueEditActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxZipCodeEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The glovebox's editors, opened from its rows, save through the stub backend and the glovebox shows the saved value. */
@RunWith(RobolectricTestRunner::class)
class GloveboxEditorsTest {
    @get:Rule val stub = StubServerRule()
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    private val car = ServerCar(app, stub.server)

    /** The glovebox of the car, refreshed from the server by its pull-to-refresh. */
    private val glovebox by lazy {
        Robolectric.buildActivity(GloveboxActivity::class.java, GloveboxActivity.createGarageIntent(app, car.local())).setup().get().also {
            it.onRefresh()
            assertTrue(idleUntil { car.local().hasPrice() })
        }
    }
    private val list get() = glovebox.findViewById<RecyclerView>(R.id.recyclerView)

    /** Taps the view showing [text] in [from]'s row list and opens the screen it starts. */
    private fun <A : Activity> open(from: Activity, row: android.view.View, cls: Class<A>): A {
        row.performClick()
        val next: Intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, next.component?.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    private fun <A : Activity> openRow(label: Int, cls: Class<A>): A = open(glovebox, list.rowWith(app.getString(label))!!, cls)

    private fun ownership() = car.remote().getJSONObject("ownership")

    /** A new nickname typed in the value editor is saved on the server and shown by the glovebox. */
    @Test
    fun nicknameIsSavedAndShown() {
        val editor = openRow(R.string.label_nickname, GloveboxValueEditActivity::class.java)
        editor.findViewById<EditText>(R.id.valueEditText).setText("Daily")
        shadowOf(editor).clickMenuItem(R.id.menuItemSaveGlovebox)

        assertTrue(editor.isFinishing)
        assertTrue(idleUntil { list.rowWith("Daily") != null })
        assertEquals("Daily", ownership().getString("nickname"))
    }

    /** The zip editor refuses an invalid zip (stays open, nothing sent), suggests a known one as it is typed, then saves it. */
    @Test
    @org.robolectric.annotation.Config(shadows = [com.dranonia.tormerex.ZipGeocoder::class])
    fun zipIsCheckedThenSaved() {
        val editor = openRow(R.string.label_zip_code, GloveboxZipCodeEditActivity::class.java)
        val zip = editor.findViewById<EditText>(R.id.autoCompleteZip)
        zip.setText("12")
        shadowOf(editor).clickMenuItem(R.id.menuItemSaveGlovebox)
        assertFalse(editor.isFinishing)

        zip.setText("94016")
        val suggestions = (zip as android.widget.AutoCompleteTextView).adapter
        assertTrue(idleUntil { suggestions.count == 1 })
        assertEquals("Springfield, CA 94016, USA", suggestions.getView(0, null, list).findViewById<TextView>(R.id.description).text.toString())
        shadowOf(editor).clickMenuItem(R.id.menuItemSaveGlovebox)
        assertTrue(editor.isFinishing)
        assertTrue(idleUntil { list.rowWith("94016") != null })
        assertEquals("94016", ownership().getString("postalCode"))
    }

    /** The device geocoder in Canada: it knows postal code K1A 0B1 (Ottawa, ON) only, and is offline for the lookup of "K1A". */
    @Implements(Geocoder::class)
    class OttawaGeocoder {
        @Implementation
        protected fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) =
            if (locationName == "K1A") listener.onError("network error") else listener.onGeocode(if (!"K1A0B1".startsWith(locationName.replace(" ", ""))) mutableListOf() else mutableListOf(Address(Locale.CANADA).apply {
                locality = "Ottawa"; adminArea = "ON"; postalCode = "K1A 0B1"; countryName = "Canada"; latitude = 45.42; longitude = -75.7
            }))
    }

    /** A Canadian postal code picked from the suggestions fills the zip field with its six characters. */
    @Test
    @Config(shadows = [OttawaGeocoder::class])
    fun pickedPostalCodeFillsTheZipField() {
        val editor = openRow(R.string.label_zip_code, GloveboxZipCodeEditActivity::class.java)
        val zip = editor.findViewById<AutoCompleteTextView>(R.id.autoCompleteZip)
        zip.setText("K1A 0B")
        assertTrue(idleUntil { zip.isPopupShowing })
        zip.listSelection = 0
        zip.performCompletion()
        assertEquals("K1A0B1", zip.text.toString())
    }

    /** A suggestion lookup that fails (the device offline for a moment) does not end the suggestions: the next text typed gets them. */
    @Test
    @Config(shadows = [OttawaGeocoder::class])
    fun suggestionsGoOnAfterAFailedLookup() {
        val editor = openRow(R.string.label_zip_code, GloveboxZipCodeEditActivity::class.java)
        val zip = editor.findViewById<AutoCompleteTextView>(R.id.autoCompleteZip)
        zip.setText("K1A")
        repeat(10) { idleUntil { true }; Thread.sleep(50) } // the lookup of "K1A" runs and fails
        zip.setText("K1A 0B")
        assertTrue(idleUntil { zip.isPopupShowing })
    }

    /** The plate screen shows plate and state; a new state picked there is saved with the plate and shown. */
    @Test
    fun plateStateIsSavedAndShown() {
        val plate = openRow(R.string.hint_license_plate, GloveboxPlateActivity::class.java)
        assertEquals("7ABC123", plate.findViewById<TextView>(R.id.plateValue).text.toString())
        assertEquals("CA", plate.findViewById<TextView>(R.id.stateValue).text.toString())

        val states = open(plate, plate.findViewById(R.id.stateLayout), GloveboxStateSelectionActivity::class.java)
        states.findViewById<RecyclerView>(R.id.recyclerView).rowWith(app.getString(R.string.value_state_full, "NV", "Nevada"))!!.performClick()
        shadowOf(states).clickMenuItem(R.id.menu_save)

        assertTrue(states.isFinishing)
        assertTrue(idleUntil { plate.findViewById<TextView>(R.id.stateValue).text.toString() == "NV" })
        assertEquals("NV-7ABC123", ownership().getString("licensePlateAndState"))
    }

    /** Switching the history-based value off is saved on the server and the row says it is hidden. */
    @Test
    fun historyBasedValueSwitchIsSaved() {
        glovebox
        repeat(20) { idleUntil { true }; Thread.sleep(50) } // the refresh's last updates rebind the rows
        val row = list.rowWith(app.getString(R.string.label_history_based_value))!!
        val switch = row.findViewById<SwitchCompat>(R.id.hbvSwitch)
        assertTrue(switch.isChecked)
        switch.isChecked = false

        assertTrue(idleUntil { list.rowWith(app.getString(R.string.glovebox_value_hidden_from_dashboard)) != null })
        assertEquals("DISABLED_BY_USER", car.remote().getJSONObject("dashboard").getJSONObject("hbv").getString("status"))
    }

    /** A trim picked on the trim screen (TRIM row; trims as the add-car sync stores them) becomes the car's schedule id on the server. */
    @Test
    fun trimIsSavedAsScheduleId() {
        glovebox.rxDbHelper.replaceTrimLevels(car.id, listOf(
            TrimLevel.create(null, car.id, 1101, 501, 601, "Accord", "EX", "4 DOOR SEDAN 3.0L V6"),
            TrimLevel.create(null, car.id, 1102, 502, 602, "Accord", "LX", "4 DOOR SEDAN 2.4L L4")))
        assertTrue(idleUntil { list.rowWith(app.getString(R.string.label_trim)) != null })
        val trims = openRow(R.string.label_trim, GloveboxTrimSelectionActivity::class.java)
        assertTrue(idleUntil { trims.findViewById<RecyclerView>(R.id.recyclerView).rowWith("4 DOOR SEDAN 2.4L L4") != null })
        trims.findViewById<RecyclerView>(R.id.recyclerView).rowWith("4 DOOR SEDAN 2.4L L4")!!.performClick()
        shadowOf(trims).clickMenuItem(R.id.menuItemSaveGlovebox)

        assertTrue(trims.isFinishing)
        val ssi = { car.remote().getJSONObject("specification").optJSONObject("serviceScheduleIdentifier") }
        assertTrue(idleUntil { ssi()?.optLong("subModelId") == 1102L })
        assertTrue(idleUntil { car.local().serviceScheduleIdentifier()?.submodelId() == 1102L }) // the server's answer is stored
    }

    /** A trim whose engine text is one upper-case word is listed on the trim screen. */
    @Test
    fun oneWordEngineTrimIsListed() {
        glovebox.rxDbHelper.replaceTrimLevels(car.id, listOf(TrimLevel.create(null, car.id, 1101, 501, 601, "Accord", "LX", "2.4L/4CYL")))
        assertTrue(idleUntil { list.rowWith(app.getString(R.string.label_trim)) != null })
        val trims = openRow(R.string.label_trim, GloveboxTrimSelectionActivity::class.java)
        assertTrue(idleUntil { trims.findViewById<RecyclerView>(R.id.recyclerView).rowWith("2.4L/4CYL") != null })
    }

    /** A new oil-change distance picked in the miles-and-months dialog (MAINT row) is the car's interval on the server. */
    @Test
    fun serviceIntervalIsSaved() {
        OnlineDevice.letWorkRun(app)
        assertTrue(idleUntil { list.rowWith(app.getString(R.string.label_maint_settings)) != null })
        val settings = openRow(R.string.label_maint_settings, GloveboxMaintSettingsActivity::class.java)
        val events = settings.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { events.rowWith(app.getString(R.string.event_label_oil_change)) != null })
        val oil = open(settings, events.rowWith(app.getString(R.string.event_label_oil_change))!!, GloveboxEventMilesAndMonthsActivity::class.java)

        oil.binding.mileageLayout.performClick()
        var dialog: GloveboxEventIntervalSelectionDialog? = null
        assertTrue(idleUntil {
            dialog = oil.supportFragmentManager.fragments.filterIsInstance<GloveboxEventIntervalSelectionDialog>().firstOrNull()
            (dialog?.contentView?.childCount ?: 0) > 0
        })
        val options = dialog!!.contentView.getChildAt(0) as RadioGroup
        val other = (0 until options.childCount).map { options.getChildAt(it) as RadioButton }.first { !it.isChecked }
        other.performClick()

        val miles = other.text.toString().filter { it.isDigit() }.toInt()
        assertTrue(idleUntil { car.interval("OIL")?.optJSONObject("distance")?.optInt("mi") == miles })
    }

    /** On the intervals screen in result mode, checking another interval hands back the newly checked one. */
    @Test
    fun intervalsScreenHandsBackTheNewlyCheckedInterval() {
        val screen = Robolectric.buildActivity(GloveboxEventIntervalSelectionIntervalsActivity::class.java,
            GloveboxEventIntervalSelectionIntervalsActivity.createIntent(app, DashboardEventType.REG, null, car.local(),
                listOf(365 to "1 year", 730 to "2 years"), emptyList(), true)).setup().get()
        val others = screen.binding.intervalSelectorOtherList
        assertTrue(idleUntil { others.childCount == 2 })
        others.findViewWithTag<RadioButton>(365 to "1 year").isChecked = true
        others.findViewWithTag<RadioButton>(730 to "2 years").isChecked = true

        assertEquals(730, shadowOf(screen).resultIntent.getIntExtra(GloveboxEventIntervalSelectionIntervalsActivity.EXTRA_RESULT_INTERVAL, 0))
    }
}
