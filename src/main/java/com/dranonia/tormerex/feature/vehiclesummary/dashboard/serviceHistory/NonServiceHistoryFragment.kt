/*
 * Shows the history records of one dashboard event for a vehicle in a vertical list. The vehicle
 * and event come from fragment arguments built by newArguments. The event's type chooses which
 * NonServiceHistoryViewModel flow loads its history, and each emitted list is handed to the
 * adapter. The flow is created lazily once per fragment but collected in the view lifecycle scope,
 * so collection stops when the view is destroyed and starts again with a new view.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.databinding.FragmentServiceHistoryListBinding
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.VehicleRecordsAdapter
import com.dranonia.util.fragment.viewLifecycleLazy
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class NonServiceHistoryFragment : BaseFragment() {
    private val vehicle by lazy { readVehicle() }

    private val dashboardEvent by lazy { readDashboardEvent() }

    private val viewModel by viewModels<NonServiceHistoryViewModel> { viewModelFactory }

    /**
     * Binds the view that onCreateView returned, so it may be read only after the view exists.
     */
    private val binding by viewLifecycleLazy { FragmentServiceHistoryListBinding.bind(requireView()) }

    private val recordAdapter: VehicleRecordsAdapter by lazy {
        VehicleRecordsAdapter(carCareTrackingHelper, "")
    }

    private val recordsFlow by lazy { createRecordsFlow() }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return FragmentServiceHistoryListBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = dashboardEvent.getHistoryLabel(requireContext())
        recordsFlow.onEach {
            recordAdapter.updateData(vehicle, it)
        }.catch {
            Timber.d(it.message)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding.eventHistoryRecyclerView.apply {
            setupVerticalList()
            adapter = recordAdapter
        }
    }

    /**
     * requireArguments throws when no arguments are set, and !! throws when the key is missing.
     * newArguments supplies both keys.
     */
    private fun readVehicle(): Vehicle = requireArguments().getParcelable(VEHICLE)!!

    private fun readDashboardEvent() = requireArguments().getParcelable<DashboardEvent>(DASHBOARD_EVENT)!!


    /**
     * REG events load records by the history ids, and all other types load them sorted. A null
     * history becomes an empty list.
     */
    private fun createRecordsFlow() = if (dashboardEvent.type() == DashboardEventType.REG) {
        viewModel.loadRecordsByIds(vehicle,dashboardEvent.history() ?: emptyList())
    } else {
        viewModel.loadRecordsSorted(vehicle, dashboardEvent.history() ?: emptyList())
    }

    companion object {
        private const val VEHICLE = "vehicle"
        private const val DASHBOARD_EVENT = "dashboard_event"

        /**
         * Builds the arguments that readVehicle and readDashboardEvent expect.
         */
        fun newArguments(vehicle: Vehicle, dashboardEvent: DashboardEvent) = bundleOf(
            VEHICLE to vehicle,
            DASHBOARD_EVENT to dashboardEvent
        )
    }
}
