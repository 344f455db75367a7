/*
 * Shows a screen for choosing an interval, as radio buttons split between a recommended list and
 * an other list, built from the intent extras that createIntent packs. The lists are built once,
 * on the first onVehicleReady call, with the hasLoaded flag blocking later rebuilds. Checking a
 * button in either list clears the opposite list, so only one interval is chosen across both.
 * Depending on a boolean extra, the choice is either sent to the event through GloveboxViewModel
 * or returned as the activity result.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.IntervalSelectorBinding
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxViewModel

class GloveboxEventIntervalSelectionIntervalsActivity : BaseVehicleActivity() {

    /**
     * Lazy, so the same binding instance serves both setContentView in onCreate and the views
     * filled in by populateIntervals.
     */
    val binding by lazy { IntervalSelectorBinding.inflate(layoutInflater) }
    private val viewModel: GloveboxViewModel by viewModels()
    /**
     * Null when no event was passed; then no button starts checked, and in view model mode a
     * selection does nothing.
     */
    private val event: DashboardEvent? by lazy { intent.extras?.getParcelable(EXTRA_EVENT) }
    /**
     * Read on first access with an unchecked cast; createIntent always puts this list in the
     * extras.
     */
    val allIntervals: List<Pair<Int, String>> by lazy { intent?.extras?.getSerializable(EXTRA_ALL_INTERVALS) as List<Pair<Int, String>> }
    val recommendedIntervals: List<Pair<Int, String>> by lazy { intent?.extras?.getSerializable(EXTRA_RECOMMENDED_INTERVALS) as List<Pair<Int, String>> }
    /**
     * Falls back to false when the intent has no extras, which selects the view model mode.
     */
    val setSelectionAsResult by lazy { intent.extras?.getBoolean(EXTRA_SET_SELECTION_AS_RESULT, false) ?: false }
    @Volatile
    private var hasLoaded = false

    /**
     * Only the first call fills the lists, so repeated vehicle callbacks don't inflate duplicate
     * buttons or reset the user's choice.
     */
    override fun onVehicleReady(vehicle: Vehicle) {
        if (!hasLoaded) {
            hasLoaded = true
            populateIntervals(recommendedIntervals, allIntervals, event)
        }
    }

    fun populateIntervals(
        recommended: List<Pair<Int, String>>,
        allIntvls: List<Pair<Int, String>>,
        chosenInterval: DashboardEvent?
    ) {
        setSupportActionBar(binding.appBar.toolbar)
        binding.appBar.toolbar.title = getString(R.string.select_interval)
        binding.intervalSelectorRecommendedList.orientation = LinearLayout.VERTICAL
        recommended.forEach { p ->
            val intervalHolder =
                LayoutInflater.from(this)
                    .inflate(R.layout.holder_item_edit_interval_selector, binding.intervalSelectorRecommendedList, false) as RadioButton
            // The id is the interval value plus the offset, so for example interval 30 gets offset
            // plus 30; equal values always map to equal ids, which the duplicate check below
            // relies on.
            intervalHolder.id = p.first + INTERVAL_ID_OFFSET
            intervalHolder.text = p.second
            intervalHolder.tag = p
            // A button starts checked only when its value equals the passed event's interval().
            intervalHolder.isChecked = (chosenInterval != null && p.first == chosenInterval.interval())
            // The listener is attached after isChecked is set, so the initial check does not call
            // selectInterval or update the event.
            intervalHolder.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) binding.intervalSelectorOtherList.clearCheck()
                selectInterval(intervalHolder, isChecked)
            }
            // Skip intervals whose button is already in the list
            if (binding.intervalSelectorRecommendedList.children.none { it.id == intervalHolder.id }) {
                binding.intervalSelectorRecommendedList.addView(intervalHolder)
            }
        }
        // Drops intervals already shown as recommended: for recommended values 7 and 30 and all
        // values 7, 30 and 90, only 90 goes to the other list.
        val allIntervalsExReco = allIntvls.filter { p ->
            recommended.map { it.first }.contains(p.first).not()
        }
        allIntervalsExReco.forEach { p ->
            val intervalHolder =
                LayoutInflater.from(this)
                    .inflate(R.layout.holder_item_edit_interval_selector, binding.intervalSelectorRecommendedList, false) as RadioButton
            intervalHolder.id = p.first + INTERVAL_ID_OFFSET
            intervalHolder.text = p.second
            intervalHolder.tag = p
            intervalHolder.isChecked = (chosenInterval != null && p.first == chosenInterval.interval())
            intervalHolder.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) binding.intervalSelectorRecommendedList.clearCheck()
                selectInterval(intervalHolder, isChecked)
            }
            if (binding.intervalSelectorOtherList.children.none { it.id == intervalHolder.id }) {
                binding.intervalSelectorOtherList.addView(intervalHolder)
            }
        }
        // With no recommended intervals but some intervals overall, both section views are hidden.
        if (recommended.isEmpty() && allIntvls.isNotEmpty()) {
            binding.intervalSelectorRecommended.visibility = View.GONE
            binding.intervalSelectorOther.visibility = View.GONE
        }
    }

    fun selectInterval(holder: RadioButton, isChecked: Boolean) {
        // There are two modes. Without the result flag, a newly checked interval updates the event
        // through the view model and unchecks are ignored. With the flag, a newly checked interval
        // replaces the activity result.
        if (!setSelectionAsResult) {
            if (isChecked) {
                event?.also { evt ->
                    viewModel.updateInterval(vehicle, evt, holder.tag as Pair<Int, String>)
                }
            }
            return
        }
        // The result carries only the Int value of the pair; an uncheck leaves any earlier result
        // in place, and each new check overwrites it.
        if (isChecked) setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT_INTERVAL, (holder.tag as Pair<Int, String>).first))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Treats the toolbar's home arrow as a back press.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_EVENT_TYPE: String = "extra_event_type"
        const val EXTRA_RESULT_INTERVAL = "extra_result_interval"
        private const val EXTRA_EVENT: String = "extra_event"
        private const val EXTRA_ALL_INTERVALS: String = "extra_all_intervals"
        private const val EXTRA_RECOMMENDED_INTERVALS: String = "extra_recommended_intervals"
        private const val EXTRA_SET_SELECTION_AS_RESULT: String = "extra_set_selection_as_result"

        // Base added to an interval's value to form its radio button id
        private const val INTERVAL_ID_OFFSET = 2131298173
        /**
         * Packs the extras that the lazy properties read back; the vehicle goes under the plain
         * key vehicle, and setSelectionToActivityResult defaults to false, so callers get the view
         * model mode unless they ask for a result.
         */
        fun createIntent(
            context: Context,
            eventType: DashboardEventType,
            event: DashboardEvent?,
            vehicle: Vehicle,
            allIntervals: List<Pair<Int, String>>,
            recommendedIntervals: List<Pair<Int, String>>,
            setSelectionToActivityResult: Boolean = false
        ): Intent {
            return Intent(context, GloveboxEventIntervalSelectionIntervalsActivity::class.java).putExtras(
                bundleOf(
                    EXTRA_EVENT_TYPE to eventType,
                    EXTRA_EVENT to event,
                    "vehicle" to vehicle,
                    EXTRA_ALL_INTERVALS to allIntervals,
                    EXTRA_RECOMMENDED_INTERVALS to recommendedIntervals,
                    EXTRA_SET_SELECTION_AS_RESULT to setSelectionToActivityResult
                )
            )
        }
    }
}
