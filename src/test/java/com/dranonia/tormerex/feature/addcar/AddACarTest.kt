package com.dranonia.tormerex.feature.addcar

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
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

/** The add-car wizard the garage's add button opens, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class AddACarTest {
    @get:Rule val stub = StubServerRule(signIn = true)

    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    private lateinit var controller: ActivityController<AddACarActivity>
    private val addCar get() = controller.get()

    @Before
    fun start() {
        controller = Robolectric.buildActivity(AddACarActivity::class.java, AddACarActivity.createIntent(app)).setup()
    }

    @After
    fun stop() {
        // EventEmitter outlives the test: a screen left open would take the next test's events
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun SemanticsNode.texts() = all().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The innermost clickable node of the step's Compose screen that shows [text], once it is shown. */
    private fun clickText(step: String, text: String) {
        var target: SemanticsNode? = null
        assertTrue(idleUntil {
            val view = addCar.supportFragmentManager.findFragmentByTag(step)?.takeIf { it.isResumed }?.view as ComposeView?
            val root = (view?.getChildAt(0) as ViewRootForTest?)?.semanticsOwner?.unmergedRootSemanticsNode
            target = root?.all()?.lastOrNull { SemanticsActions.OnClick in it.config && it.texts().any { t -> t.contains(text, true) } }
            target != null
        })
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun storedVehicleColumn(column: String): Long? =
        app.contentResolver.query(VehicleContentProvider.vehicleUri, null, null, null, null)!!.use {
            if (it.moveToFirst()) it.getLong(it.getColumnIndexOrThrow(column)) else null
        }

    /** A car found by plate and state, its trim picked and confirmed, is created on the backend and kept in the app's DB with the schedule built for that trim. */
    @Test
    fun carFoundByPlateIsCreatedWithThePickedTrimsSchedule() {
        addCar.findViewById<EditText>(R.id.autoCompleteState).setText("CA")
        addCar.findViewById<EditText>(R.id.plateInputText).setText("7ABC123")
        addCar.findViewById<View>(R.id.searchByPlateBtn).performClick()
        clickText("CONFIRM_CAR", addCar.getString(R.string.onboarding_welcome_pick_a_trim))
        clickText("TRIM_LEVELS", "2.4L")
        clickText("CONFIRM_CAR", addCar.getString(R.string.onboarding_welcome_yes_this_is_my_car))

        assertTrue(idleUntil { addCar.supportFragmentManager.findFragmentByTag("FINAL_CONFIRM") != null })
        val id = storedVehicleColumn("_id")!!
        assertEquals(1102L, storedVehicleColumn("submodelId"))
        assertTrue(idleUntil {
            app.contentResolver.query(VehicleContentProvider.getScheduleForVehicleUri(id), null, null, null, null)!!.use { it.count } > 0
        })
        assertTrue(stub.call("GET", "vehicle/$id").contains("\"subModelId\":1102"))
    }

    /** The activity recreated on the trim step (e.g. rotation) still shows the trim list. */
    @Test
    fun trimStepSurvivesRecreation() {
        addCar.findViewById<EditText>(R.id.autoCompleteState).setText("CA")
        addCar.findViewById<EditText>(R.id.plateInputText).setText("7ABC123")
        addCar.findViewById<View>(R.id.searchByPlateBtn).performClick()
        clickText("CONFIRM_CAR", addCar.getString(R.string.onboarding_welcome_pick_a_trim))
        assertTrue(idleUntil { addCar.supportFragmentManager.findFragmentById(R.id.content)?.tag == "TRIM_LEVELS" })

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("TRIM_LEVELS", addCar.supportFragmentManager.findFragmentById(R.id.content)?.tag)
    }

    /** A car the lookup finds without trims is created with no schedule identifier (the backend picks none). */
    @Test
    fun carWithoutTrimsIsCreated() {
        addCar.findViewById<EditText>(R.id.vinInputText).setText("5YJ3E1EA7KF317000")
        addCar.findViewById<View>(R.id.searchByVinBtn).performClick()
        clickText("CONFIRM_CAR", addCar.getString(R.string.onboarding_welcome_yes_this_is_my_car))

        assertTrue(idleUntil { addCar.supportFragmentManager.findFragmentByTag("FINAL_CONFIRM") != null })
        assertTrue(stub.call("GET", "vehicle/${storedVehicleColumn("_id")}").contains("MODEL 3"))
    }
}
