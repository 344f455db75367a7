/*
 * Robolectric test of `TireArrangementsRecyclerAdapter` with four mounted tires and one unmounted
 * tire. It checks the row layout the adapter builds and binds single rows outside any
 * RecyclerView. A fake `TireArrangementsActions` records the order of the callbacks that clicks
 * produce.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement

import android.content.Context
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement.TireArrangementsRecyclerAdapter.ItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TireArrangementsRecyclerAdapterTest {

    /**
     * Parent for `onCreateViewHolder`; the holders are never attached to a list.
     */
    private val parent = FrameLayout(ApplicationProvider.getApplicationContext<Context>())
    /**
     * Records each callback the adapter fires, in order.
     */
    private val calls = mutableListOf<String>()
    private val actions = object : TireArrangementsActions {
        override fun onDoneClicked() { calls += "done" }
        override fun selectTire(tireItem: TireItem) { calls += "select" }
        override fun deselectTire(tireItem: TireItem) { calls += "deselect" }
    }

    /**
     * The fourth argument is `mounted`, the only value that differs between the test's tires.
     */
    private fun tire(mounted: Boolean) = TireItem(ColorPriority.BLUE, "12,000 mi", false, mounted, 7L)

    @Test
    fun fourTiresOnTheCarEnableDoneAndNoFifthCanBeAdded() {
        val adapter = TireArrangementsRecyclerAdapter()
        adapter.setTireItems(List(4) { tire(true) }, listOf(tire(false)), actions)

        // The expected rows are INFO, a header, 4 mounted tires, a header, 1 unmounted tire and
        // DONE: 9 in all. That puts DONE at position 8, the unmounted tire at 7 and the mounted
        // tires at 2 to 5.
        val types = (0 until adapter.itemCount).map { ItemType.fromOrdinal(adapter.getItemViewType(it)) }
        assertEquals(listOf(ItemType.INFO, ItemType.HEADER_TIRES_MOUNTED) + List(4) { ItemType.TIRE_MOUNTED } +
            listOf(ItemType.HEADER_TIRES_UNMOUNTED, ItemType.TIRE_UNMOUNTED, ItemType.DONE_BTN), types)

        val done = adapter.onCreateViewHolder(parent, ItemType.DONE_BTN.ordinal)
        // The done holder is bound at its real position 8; with four tires mounted, its button
        // must be enabled.
        adapter.onBindViewHolder(done, 8)
        val doneButton = (done as TireArrangementsRecyclerAdapter.DoneButtonViewHolder).itemView
            .findViewById<android.widget.Button>(com.dranonia.tormerex.R.id.doneButton)
        assertTrue(doneButton.isEnabled)

        val spare = adapter.onCreateViewHolder(parent, ItemType.TIRE_UNMOUNTED.ordinal)
        // The unmounted tire at position 7 is disabled, so clicking it must record no "select".
        adapter.onBindViewHolder(spare, 7)
        assertFalse(spare.itemView.isEnabled)
        spare.itemView.performClick()
        val mounted = adapter.onCreateViewHolder(parent, ItemType.TIRE_MOUNTED.ordinal)
        adapter.onBindViewHolder(mounted, 2)
        // A mounted tire at position 2 is clicked. Together with done, the only calls recorded
        // must be "deselect" and then "done".
        mounted.itemView.performClick()
        doneButton.performClick()
        assertEquals(listOf("deselect", "done"), calls)
    }
}
