/*
 * Exposes each entry of a LineChart or BarChart to accessibility services as a virtual view, so
 * touch exploration can focus on and read out single points or bars. A virtual view's id is the
 * entry's index in chartEntries. getVisibleVirtualViews lists every index, and getVirtualViewAt
 * maps a touch to an index. onPopulateNodeForVirtualView turns an index back into a spoken
 * description and on-screen bounds.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker.chart

import android.graphics.Rect
import android.os.Bundle
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.widget.ExploreByTouchHelper
import com.dranonia.util.helper.dpToPixels
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * A collection of items in a BarChart bar or LineChart are instances of Entry class
 */
class ChartAccessibilityHelper<T: ChartData<out IDataSet<out Entry>>>(
    private val mChart: Chart<T>,
    private val chartEntries: List<Entry>,
    private val provideEntryDescription: (chart: Chart<T>,
                                          entries: List<Entry>,
                                          currentEntry: Entry) -> String) : ExploreByTouchHelper(
    mChart) {

    /**
     * Every onPopulateNodeForVirtualView call reuses this rectangle, overwriting its edges before
     * handing it to the node.
     */
    private val nodeBounds: Rect = Rect()

    /**
     * This method returns the id of the entry selected
     */
    override fun getVirtualViewAt(x: Float, y: Float): Int {
        // The touched entry is looked up by equality in chartEntries, so a touch resolves only
        // when that list holds the same entries the chart draws.
        val id = when (mChart) {
            is LineChart -> chartEntries.indexOf(mChart.getEntryByTouchPoint(x,
                                                          y))
            is BarChart -> chartEntries.indexOf(mChart.getEntryByTouchPoint(
                x, y))
            else -> return -1
        }

        // Int.MIN_VALUE is ExploreByTouchHelper's invalid id, reported when the touch hits no
        // entry of the list.
        return if (id == -1) Int.MIN_VALUE else id
    }

    /**
     * Ids run from 0 to chartEntries.size - 1, and an empty list exposes no virtual views.
     */
    override fun getVisibleVirtualViews(virtualViewIds: MutableList<Int>?) {
        // virtualViewIds can be null
        virtualViewIds?.addAll(chartEntries.indices)
    }

    /**
     * No action on a single entry is handled, so every request reports false.
     */
    override fun onPerformActionForVirtualView(virtualViewId: Int, action: Int, arguments: Bundle?) = false

    override fun onPopulateNodeForVirtualView(virtualViewId: Int, node: AccessibilityNodeInfoCompat) {
        // virtualViewId comes from the indices listed above, so it is expected to lie within
        // chartEntries.
        val entry = chartEntries[virtualViewId]
        node.setContentDescription(provideEntryDescription(mChart, chartEntries, entry))

        when (mChart) {
            is LineChart -> {
                // The node is a 48 dp square centred on the entry's drawn position, measured
                // against the left axis. For example, if 48 dp is 96 px, the half size is 48, and
                // a point at (100, 200) gives left 52, top 152, right 148 and bottom 248.
                val point = mChart.getPosition(entry, YAxis.AxisDependency
                                             .LEFT)
                val halfDpSize = 48f.dpToPixels(mChart.context) / 2
                nodeBounds.top = (point.y - halfDpSize).roundToInt()
                nodeBounds.bottom = (point.y + halfDpSize).roundToInt()
                nodeBounds.left = (point.x - halfDpSize).roundToInt()
                nodeBounds.right = (point.x + halfDpSize).roundToInt()
                node.setBoundsInParent(nodeBounds)
            }

            is BarChart ->
                mChart.getBarBounds(entry as BarEntry).round(nodeBounds).let {
                // For a bar chart the entry must be a BarEntry; the bar's float bounds are rounded
                // into nodeBounds before being set.
                node.setBoundsInParent(nodeBounds)
            }

            else -> Timber.d("onPopulateNodeForVirtualView is not implemented for this type of chart %s",
                               mChart.javaClass.name)
        }
    }

    /**
     * Any chart other than LineChart or BarChart is rejected at construction with
     * IllegalArgumentException, and mChart cannot change afterwards.
     */
    init {
        when(mChart) {
            is LineChart -> Timber.d("The chart is LineChart")
            is BarChart -> Timber.d("The chart is BarChart")
            else -> throw IllegalArgumentException("This type or chart isn't implemented yet")
        }
    }
}
