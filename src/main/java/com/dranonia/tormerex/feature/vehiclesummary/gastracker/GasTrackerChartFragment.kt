/*
 * Draws a vehicle's fill-up history as a chart, or a placeholder when it cannot. renderData
 * filters and sorts the fill-ups with ChartUtils. It then either gives chartView the vehicle and
 * its data or puts it in placeholder mode with the missing-fill-ups message, and sets the fox
 * bubble's prompt to match. binding is created in onCreateView, so renderData depends on that
 * having run first; onViewCreated hides the bubble's got-it action.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.component1
import androidx.core.util.component2
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GasTrackerChartBinding
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart.ChartUtils

class GasTrackerChartFragment : GasTrackerBaseFragment() {
    companion object {
        fun newInstance(
        ) = GasTrackerChartFragment()
    }

    private lateinit var binding: GasTrackerChartBinding

    override fun renderData(data: Pair<Vehicle, MutableList<GasFillUp>>) {
        val (vehicle, fillUps) = data
        val chartData = ChartUtils.filterAndSortFuelUps(fillUps)
        val foxBubble = binding.foxBubble.bubble
        // The message text is set on every call but is only visible in the placeholder branch;
        // stringsProvider maps the resource id before it is looked up.
        binding.missingFillupsText.text = getString(stringsProvider.getStringId(R.string.msg_not_enough_fillUps_yet))
        // A chart needs both a rating on the vehicle and at least one fill-up left after
        // filtering. For example, a rated vehicle whose fill-ups are all filtered out still gets
        // the placeholder.
        if (vehicle.hasRating() && chartData.isNotEmpty()) {
            binding.chartView.setVehicleData(vehicle, chartData)
            binding.missingFillupsText.visibility = View.GONE
            // When there is data but not several unflagged fill-ups, the bubble asks for another
            // fill-up; otherwise the bubble is hidden.
            if (!ChartUtils.hasMultipleUnflagged(chartData)) {
                foxBubble.setBubbleTitle(R.string.fillups_add_another_bubble_title)
                foxBubble.setBubbleContent(R.string.fillups_add_another_bubble_content)
                foxBubble.visibility = View.VISIBLE
            } else {
                foxBubble.visibility = View.GONE
            }
        } else {
            binding.chartView.setPlaceholderMode()
            binding.missingFillupsText.visibility = View.VISIBLE
            foxBubble.setBubbleTitle(R.string.fillups_add_more_bubble_title)
            // Only the content id passes through stringsProvider here; the title id is used
            // directly.
            foxBubble.setBubbleContent(stringsProvider.getStringId(R.string.fillups_add_more_bubble_content))
            foxBubble.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = GasTrackerChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.foxBubble.bubble.setGotItActionVisible(false)
    }
}
