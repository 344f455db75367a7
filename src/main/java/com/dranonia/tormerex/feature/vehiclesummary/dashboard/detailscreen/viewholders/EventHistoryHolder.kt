/*
 * Shows a short, non-scrolling nested list of a vehicle's non-recall records for one dashboard
 * event, plus a button that opens the full history screen. Construction wires up the adapter, the
 * layout manager and the click handler. After that, updateItems must be called with the event's
 * record ids. It loads records from VehicleStore and decides which of the list, the button and the
 * empty-state text are visible. The label derived from the event type feeds both the adapter and
 * the analytics call.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.EventHistoryBinding
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.VehicleRecordsAdapter
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory.NonServiceHistoryFragment

class EventHistoryHolder(
    val binding: EventHistoryBinding,
    private val navController: NavController,
    private val vehicle: Vehicle,
    private val dashboardEvent: DashboardEvent,
    private val rxDbHelper: VehicleStore,
    private val carCareTrackingHelper: CarCareTrackingHelper
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Registration, emission and safety types get a readable label, and any other type gets an
     * empty one. It is declared before adapter and init so it is already set when the lazy adapter
     * reads it.
     */
    private val eventLabel = when (dashboardEvent.type()) {
        DashboardEventType.REG -> "Registration"
        DashboardEventType.EMISSION -> "Emission Inspection"
        DashboardEventType.SAFETY -> "Safety Inspection"
        else -> ""
    }

    private val adapter by lazy { VehicleRecordsAdapter(carCareTrackingHelper, eventLabel) }

    init {
        binding.eventHistoryRecyclerView.adapter = adapter
        binding.eventHistoryRecyclerView.setupVerticalList()
        // This replaces any layout manager set earlier. Vertical scrolling is turned off so the
        // nested list does not scroll on its own.
        binding.eventHistoryRecyclerView.layoutManager =
            object : LinearLayoutManager(binding.root.context) {
                override fun canScrollVertically() = false
            }
        binding.showMoreButton.setOnClickListener { view -> onShowMoreClick(view) }
    }

    private fun onShowMoreClick(view: View) {
        carCareTrackingHelper.trackEvent(
            "servicehistoryrecord - show more click",
            eventLabel,
            "Dashboard"
        )

        navController.navigate(
            R.id.nonServiceHistory,
            NonServiceHistoryFragment.newArguments(vehicle, dashboardEvent)
        )
    }

    fun updateItems(eventItemIds: List<Long>) {
        // blockingFirst waits on the calling thread for the first emission and uses that list.
        val itemsList =
            rxDbHelper.observeNonRecallRecords(vehicle.id(), 3, eventItemIds).blockingFirst()

        adapter.updateData(vehicle, itemsList)
        // Example: 5 ids show the button and 3 ids hide it. With 0 ids the list is hidden and the
        // no-items text is shown.
        binding.showMoreButton.isVisible = eventItemIds.size > 3
        binding.eventHistoryRecyclerView.isVisible = eventItemIds.isNotEmpty()
        binding.noItemsFoundText.isVisible = eventItemIds.isEmpty()
    }
}
