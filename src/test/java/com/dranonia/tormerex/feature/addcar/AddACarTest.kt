package com.dranonia.tormerex.feature.addcar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.stubserver.StubBackend
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** AC-1, AC-3, AC-4: adding a car from the garage, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class AddACarTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    private lateinit var server: StubBackend
    private lateinit var garage: MainActivity
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        server = StubBackend.start(0)
        app.settings.stubServerUrl = server.url()
        SignedIn.seed(app)
    }

    @After
    fun stop() {
        // EventEmitter outlives the test: screens left open would take the next test's events
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** The add-car screen the empty garage opens. */
    private fun openAddCarFromGarage(): AddACarActivity {
        garage = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup().get()
        waitUntil { shadowOf(garage).peekNextStartedActivity() != null }
        val intent = shadowOf(garage).nextStartedActivity
        assertEquals(AddACarActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AddACarActivity::class.java, intent).also { opened += it }.setup().get()
    }

    private fun shownTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun carAddedByVinShowsInTheGarage() {
        val addCar = openAddCarFromGarage()
        addCar.findViewById<EditText>(R.id.vinInputText).setText("1HGCM82633A004352")
        addCar.findViewById<View>(R.id.searchByVinBtn).performClick()

        waitUntil { addCar.supportFragmentManager.findFragmentByTag("CONFIRM_CAR") != null }
        compose.onNodeWithText(addCar.getString(R.string.onboarding_welcome_yes_this_is_my_car)).performClick()

        val list = garage.findViewById<RecyclerView>(R.id.vehicleListRecyclerView)
        waitUntil { list.adapter!!.itemCount == 1 }
    }

    /** AC-3: the trim picked on the confirm screen goes with the added car, whose schedule is built for it. */
    @Test
    fun pickedTrimBuildsTheSchedule() {
        val addCar = openAddCarFromGarage()
        addCar.findViewById<EditText>(R.id.vinInputText).setText("1HGCM82633A004352")
        addCar.findViewById<View>(R.id.searchByVinBtn).performClick()
        waitUntil { addCar.supportFragmentManager.findFragmentByTag("CONFIRM_CAR") != null }

        compose.onNodeWithText(addCar.getString(R.string.onboarding_welcome_pick_a_trim), substring = true, ignoreCase = true).performClick()
        waitUntil { addCar.supportFragmentManager.findFragmentByTag("TRIM_LEVELS")?.isResumed == true }
        compose.onNodeWithText("2.4L", substring = true, ignoreCase = true).performClick()
        waitUntil { addCar.supportFragmentManager.findFragmentByTag("CONFIRM_CAR")?.isResumed == true }
        compose.onNodeWithText(addCar.getString(R.string.onboarding_welcome_yes_this_is_my_car)).performClick()

        waitUntil { addCar.supportFragmentManager.findFragmentByTag("FINAL_CONFIRM") != null }
        val id = app.contentResolver.query(VehicleContentProvider.vehicleUri, null, null, null, null)!!.use {
            it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow("_id"))
        }
        waitUntil {
            app.contentResolver.query(VehicleContentProvider.getScheduleForVehicleUri(id), null, null, null, null)!!.use { it.count } > 0
        }
        val trim = app.contentResolver.query(VehicleContentProvider.getVehicleIdUri(id), null, null, null, null)!!.use {
            it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow("submodelId"))
        }
        assertEquals(1102L, trim)
    }

    @Test
    fun badVinShowsItsError() {
        val addCar = openAddCarFromGarage()
        val vin = addCar.findViewById<EditText>(R.id.vinInputText)
        vin.setText("1HGCM82633A00435I")
        addCar.findViewById<View>(R.id.searchByVinBtn).performClick()

        waitUntil { (vin.parent.parent as TextInputLayout).error != null }
        assertEquals(addCar.getString(R.string.error_invalid_vin_msg), (vin.parent.parent as TextInputLayout).error.toString())
    }

    @Test
    fun unknownPlateShowsItsError() {
        val addCar = openAddCarFromGarage()
        addCar.findViewById<EditText>(R.id.plateInputText).setText("ZZZ999")
        addCar.findViewById<EditText>(R.id.autoCompleteState).setText("CA")
        addCar.findViewById<View>(R.id.searchByPlateBtn).performClick()

        waitUntil { shownTexts(addCar.window.decorView).any { it.contains("ZZZ999") } }
        assertEquals(null, addCar.supportFragmentManager.findFragmentByTag("CONFIRM_CAR"))
    }
}
