/*
 * Tests the maintenance-schedule tab of a car that the SyncedCar rule syncs from the backend. Most
 * tests open the summary on the schedule tab and poll with idleUntil until lists or Compose nodes
 * appear. Compose content is searched through its unmerged semantics tree, and click actions are
 * invoked directly on the matching node. Intents the screen starts are read from Robolectric's
 * shadow. Stored results are checked by reading the vehicle row back through the content provider.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.ScheduleIlListItemBindingModel
import com.dranonia.tormerex.feature.sidemenu.RestrictedWebView
import com.dranonia.tormerex.feature.vehiclesummary.SyncedCar
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.idle
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights.IndicatorLightsListFragment
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals.MileageIntervalsAdapter
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The maintenance-schedule tab of a car the garage synced from the backend. */
@RunWith(RobolectricTestRunner::class)
class ServiceScheduleTest {
    /**
     * The rule supplies both the car and the summary screen for each test.
     */
    @get:Rule val car = SyncedCar()

    /** Opens the schedule tab and waits for its mileage intervals list. */
    private fun openScheduleTab(): Pair<VehicleSummaryActivity, MileageIntervalsAdapter> {
        // The tab is chosen at startup through the tab's id.
        val summary = car.openSummary(R.id.nav_tab_schedule)
        var adapter: MileageIntervalsAdapter? = null
        // The result of idleUntil is ignored. If the list never fills, the adapter!! below throws
        // instead of an assertion failing.
        idleUntil {
            adapter = summary.findViewById<RecyclerView>(R.id.recyclerViewIntervals)?.adapter as MileageIntervalsAdapter?
            (adapter?.groupCount ?: 0) > 0
        }
        return summary to adapter!!
    }

    /** The schedule tab syncs the schedule and lists the intervals the backend returns (5,000, 7,500, 30,000 mi). */
    @Test
    fun scheduleTabListsServerIntervals() {
        val (_, intervals) = openScheduleTab()
        // The backend's three intervals appear as three groups, one per interval.
        assertEquals(3, intervals.groupCount)
    }

    /** A schedule with no intervals gives an empty list (the nearest interval needs none). */
    @Test
    fun emptyScheduleListsNoIntervals() {
        // The adapter is built directly, with no screen or server, so only updateItemList's
        // handling of an empty list is tested.
        val intervals = MileageIntervalsAdapter(false, 52000)
        intervals.updateItemList(emptyList())
        assertEquals(0, intervals.groupCount)
    }

    /** The major-service card's "mark as done" opens the add-record screen. */
    @Test
    fun markAsDoneOpensAddRecord() {
        val (summary, _) = openScheduleTab()
        val markDone = summary.findViewById<View>(R.id.btnMarkAsDone)!!
        // isShown is true only if the button and all its ancestors are visible, so a hidden
        // major-service card fails here.
        assertTrue(markDone.isShown)
        // The header must end with a space and the make in lower case, for example " ford" for a
        // make of "FORD".
        assertTrue(summary.findViewById<android.widget.TextView>(R.id.txtMajorHeaderTxt).text.endsWith(" " + car.vehicle.make().lowercase()))
        markDone.performClick()
        assertEquals(AddServiceEventActivityRx::class.java.name, shadowOf(summary).nextStartedActivity.component?.className)
    }

    /** The driving-conditions row opens the conditions page, whose banner opens the maintenance blog. */
    @Test
    fun drivingConditionsOpenTheBlog() {
        val (summary, _) = openScheduleTab()
        // The conditions page is opened from the view with id divider.
        summary.findViewById<View>(R.id.divider)!!.performClick()
        idle()
        val conditions = summary.findViewById<ComposeView>(R.id.composeView)!!
        val blog = summary.getString(R.string.learn_why_maintenance_crucial)
        // The match is the clickable node that has a child whose text equals the blog string,
        // since the text itself sits on a child node and not on the clickable one.
        conditions.nodes().first { SemanticsActions.OnClick in it.config && it.children.any { c -> c.text() == blog } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val opened = shadowOf(summary).nextStartedActivity
        assertEquals(RestrictedWebView::class.java.name, opened.component?.className)
        // Any extra whose value equals the URL passes, so the test does not depend on the extra's
        // key.
        assertTrue(opened.extras!!.keySet().any { opened.extras!!.get(it) == summary.getString(R.string.why_maintenance_url) })
    }

    /**
     * A trim the catalogue has no schedule for shows the trims; the picked one (with a maintenance minder)
     * brings its warning-light codes; tapping a code shows that code's services.
     */
    @Test
    fun pickedTrimBringsItsWarningLightCodes() {
        // The car is created with this VIN and subModelId 3302, which is meant to be a trim
        // without a schedule, so the trim picker appears.
        val summary = car.openSummary(R.id.nav_tab_schedule, """{"vin":"1FTFW1ET5DFC10312","subModelId":3302}""")
        var xlt: View? = null
        idleUntil {
            xlt = summary.findViewById<View>(R.id.layoutRadioGroup)?.findText("CREW CAB 3.5L V6 TURBO")
            xlt != null
        }
        val trims = summary.findViewById<View>(R.id.layoutRadioGroup)!!
        trims.findText("CREW CAB 5.0L V8")!!.performClick()
        // Two trims are picked in turn, and only the last pick must count. The stored id 3301
        // below is the one expected for the 3.5L turbo trim.
        xlt!!.performClick()
        trims.findText(summary.getString(R.string.select))!!.performClick()
        // The test waits for the save, then asserts, so a timeout is reported as a wrong value
        // rather than passing silently.
        idleUntil { storedSubModelId(summary) == 3301L }
        assertEquals(3301L, storedSubModelId(summary))

        var code: SemanticsNode? = null
        // The code selector appears only after the new trim's schedule loads, so the search for
        // the "B" node is repeated until it succeeds.
        idleUntil {
            code = summary.findViewById<ComposeView>(R.id.codeSelector)?.nodes()
                ?.firstOrNull { SemanticsActions.OnClick in it.config && it.children.any { c -> c.text() == "B" } }
            code != null
        }
        code!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The first IndicatorLightsListFragment found two levels down in the fragment tree holds
        // the list of services for the code.
        val list = fragments(summary).filterIsInstance<IndicatorLightsListFragment>().first().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Epoxy keeps the models rather than the views, so the check reads each indicator-light
        // item model's details text.
        fun shown() = (list.adapter as EpoxyControllerAdapter).copyOfModels.filterIsInstance<ScheduleIlListItemBindingModel>()
            .any { it.textDetails.toString().contains("Inspect front and rear brakes") }
        idleUntil { shown() }
        assertTrue(shown())
    }

    /** The schedule tab's list fragments (nav host → schedule → list). */
    private fun fragments(summary: VehicleSummaryActivity) =
        summary.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }

    /**
     * This returns null when the stored vehicle has no service schedule identifier.
     */
    private fun storedSubModelId(summary: VehicleSummaryActivity) =
        summary.contentResolver.query(VehicleContentProvider.getVehicleIdUri(car.vehicle.id()), null, null, null, null)!!
            .use { it.moveToFirst(); Vehicle.fromCursor(it).serviceScheduleIdentifier()?.submodelId() }

    /**
     * The ComposeView's first child is cast to ViewRootForTest to reach its semantics owner.
     */
    private fun ComposeView.nodes(): List<SemanticsNode> {
        // This walks the tree depth-first, listing each node before its children.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // The unmerged tree keeps each child's own text and actions, which the searches above
        // depend on.
        return (getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
    }

    /**
     * Several text entries on one node are joined with ", ". A node with no Text property gives
     * null, so it never equals a searched string.
     */
    private fun SemanticsNode.text(): String? = if (SemanticsProperties.Text in config) config[SemanticsProperties.Text].joinToString { it.text } else null
}
