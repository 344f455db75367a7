/*
 * Shows a vehicle's repair costs either as expandable categories built from all jobs or, while
 * filter text is entered, as a flat list of matching jobs. The view model's state flow drives the
 * progress indicator, error handling and both adapters, and filter text events feed its search
 * query and switch which list is visible. Taps from the job adapter and RepairJobSelectedEvent
 * from the shared EventEmitter both open the job details destination, while FocusRequestEvent
 * moves accessibility focus to a category row. Screen tracking runs once the fragment is added;
 * otherwise pendingRefresh defers it until a vehicle emission arrives while the menu is visible.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.kotlin.CategoryRepairJob
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentRepairBinding
import com.dranonia.tormerex.expandablerecyclerview.DividerItemDecoration as ExpandableDividerItemDecoration
import com.dranonia.tormerex.feature.common.event.FilterEvent
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter.RepairJobAdapter
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter.RepairCostsAdapter
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.event.RepairJobSelectedEvent
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.event.FocusRequestEvent
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.model.ExpandableCategory
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.model.RepairCategoryType
import com.dranonia.tormerex.feature.widget.DranoniaProgressView
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.fragment.viewLifecycleLazy
import com.quamevo.fragments.CarfoxCircularProgress
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class RepairCostsFragment : BaseSummaryFragment() {

    companion object {
        fun createArguments(vehicle: Vehicle) = bundleOf("vehicle" to vehicle)
    }

    override val progressView: DranoniaProgressView
        get() = binding.progressView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.srLayout

    /**
     * Held by the fragment rather than the view, so the adapter outlives view recreation; its own
     * state is written in onSaveInstanceState and read back in onViewCreated.
     */
    private val categoryAdapter by lazy {
        RepairCostsAdapter()
    }

    private val jobAdapter by lazy {
        // Row taps navigate with RepairJobDetailsFragment.newArgs, while selection events navigate
        // with newCategoryArgs.
        RepairJobAdapter { repairJob -> navigateToJob(repairJob) }
    }

    private val navController by lazy { findNavController() }

    @Inject
    lateinit var repairCostsVMFactory: RepairCostsViewModel.Factory

    /**
     * Holds the syncing flag set by setSyncing and is read by the progress composable, so changing
     * it recomposes that indicator.
     */
    private val emptyFilterState = mutableStateOf(false)

    /**
     * The factory reads repairCostsVMFactory and the current vehicle's id when the view model is
     * first created, so injection must be done and vehicleViewModel must have a vehicle before
     * first access in onViewCreated.
     */
    private val viewModel: RepairCostsViewModel by viewModels {
        RepairCostsViewModelFactory(this)
    }

    private class RepairCostsViewModelFactory(private val fragment: RepairCostsFragment) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val factory = fragment.repairCostsVMFactory
            val vehicle = fragment.vehicleViewModel.vehicle
            @Suppress("UNCHECKED_CAST")
            return factory.create(vehicle.id()) as T
        }
    }

    /**
     * Set when refreshOrDefer runs before the fragment is added and cleared by trackScreenView, so
     * deferred tracking fires at most once per deferral.
     */
    private var pendingRefresh = false

    /**
     * Binds to the view returned by onCreateView via requireView, so it is only usable while that
     * view exists.
     */
    private val binding by viewLifecycleLazy { FragmentRepairBinding.bind(requireView()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentRepairBinding.inflate(inflater, container, false).root

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        categoryAdapter.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before the state collectors below call setGroups.
        categoryAdapter.onRestoreInstanceState(savedInstanceState)

        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(Modifier, emptyFilterState.value)
        }

        // Collected in the view lifecycle scope, so filter events stop arriving when the view is
        // destroyed.
        binding.filterRepairsView.filterTextChangedEvent.asFlow()
            .onEach(::handleFilterText)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each list gets two decorations: the one passed here plus the drawable divider added in
        // setupRecyclerView.
        setupRecyclerView(binding.recyclerViewCategories, ExpandableDividerItemDecoration(requireContext(), categoryAdapter), categoryAdapter)
        setupRecyclerView(binding.recyclerViewJobs, DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL), jobAdapter)

        // A vehicle emission only retries deferred screen tracking; it does not reload repair
        // jobs.
        vehicleViewModel.vehicleFlow.onEach {
            refreshIfVisible()
        }.catch {
            Timber.e(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The catch sits after onEach, so an exception thrown while rendering is logged and this
        // collection then ends.
        viewModel.stateFlow
            .onEach(::renderViewState)
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Skips states where only the request status or filter changed, so category groups are not
        // rebuilt on every loading toggle.
        viewModel.stateFlow
            .distinctUntilChangedBy { it.repairJobsWithCategories }
            .map { it.repairJobsWithCategories }
            .onEach { repairJobsWithCategories ->
                categoryAdapter.setGroups(groupJobsByCategory(repairJobsWithCategories))
                val shouldHideSearch = showListOrEmpty(repairJobsWithCategories, getString(R.string.msg_empty_repair_costs))
                binding.filterRepairsView.isGone = shouldHideSearch
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Separate collector so the flat job list updates only when the filtered jobs change.
        viewModel.stateFlow
            .distinctUntilChangedBy { it.filteredRepairJobs }
            .map { it.filteredRepairJobs }
            .onEach(jobAdapter::setRepairJobs)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // EventEmitter is shared, so a matching event from any sender triggers navigation while
        // this view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.events.filterIsInstance<RepairJobSelectedEvent>().collect { event ->
                navigateToJobDetails(event)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.events.filterIsInstance<FocusRequestEvent>().collect {
                onFocusRequested(it)
            }
        }

        // Initial load without forcing a fetch; reload passes forceFetch = true.
        viewModel.refreshRepairJobs(vehicleViewModel.vehicle.id(), false)
        refreshOrDefer()
    }

    /**
     * Pairs each job with its position before filtering, so the limit uses original order: with
     * ten common-repair jobs at indexes 0 to 9, indexes 0 to 6 are kept and 7 to 9 dropped, while
     * jobs of other categories pass regardless of index. groupBy keeps categories in order of
     * first appearance and jobs in their original order.
     */
    private fun groupJobsByCategory(jobs: List<CategoryRepairJob>): List<ExpandableCategory<*>> =
        jobs.mapIndexed { index, repairJob -> index to repairJob }
            .filter { (index, repairJob) ->
                repairJob.categoryName != RepairCategoryType.COMMON_REPAIRS.categoryName || index <= 6 // common repairs are kept only among the first 7 jobs
            }
            .groupBy { (_, repairJob) -> repairJob.categoryName }
            .map { (categoryName, list) -> ExpandableCategory(categoryName, list.map { (_, repairJob) -> repairJob }) }

    private fun onFocusRequested(event: FocusRequestEvent) {
        // Falls back to 200 ms when the list has no item animator.
        val delay = binding.recyclerViewCategories.itemAnimator?.changeDuration ?: 200L
        // wait for the item animation before moving accessibility focus to the requested row
        Utils.runDelayed(delay, vehicleViewModel) {
            // event.position is used as an index among currently attached child views; when no
            // child exists there, nothing is focused.
            binding.recyclerViewCategories.getChildAt(event.position)?.let { child ->
                child.requestFocus()
                child.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        decoration: RecyclerView.ItemDecoration,
        adapter: RecyclerView.Adapter<*>
    ) {
        with(recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(decoration)
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                ResourcesCompat.getDrawable(resources, R.drawable.divider_vertical, context.theme)?.let { setDrawable(it) }
            })

            this.adapter = adapter
        }
    }

    private fun navigateToJobDetails(event: RepairJobSelectedEvent) {
        navController.navigate(
            R.id.repairJobDetails,
            RepairJobDetailsFragment.newCategoryArgs(vehicleViewModel.vehicle, event.categoryRepairJob)
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Restored filter text produces no change event, so list visibility is synced from the
        // filter view's current content here.
        updateListVisibility(binding.filterRepairsView.isFilterEmpty())
    }

    private fun handleFilterText(event: FilterEvent) {
        // Events from other filter views share this stream and are ignored by comparing view ids.
        if (binding.filterRepairsView.id != event.id) return

        val filterText = event.filterText

        Timber.d("onFilterTextChangedEvent=$filterText")

        // Empty text shows the category list; any text shows the flat filtered job list.
        updateListVisibility(filterText.isEmpty())

        viewModel.setSearchQuery(filterText)
    }

    private fun navigateToJob(repairJob: RepairJob) {
        navController.navigate(
            R.id.repairJobDetails,
            RepairJobDetailsFragment.newArgs(vehicleViewModel.vehicle, repairJob)
        )
    }

    private fun renderViewState(viewState: RepairCostsViewState) {
        // Loading turns the indicator on; Success and Idle turn it off and log a search success
        // event for each such state that has filtered results; Failure turns it off and passes the
        // exception to the base sync handler and then to ErrorHandler.
        when (val requestStatus = viewState.requestStatus) {
            is AsyncResult.Loading -> {
                setSyncing(true)
                onSync(true)
            }
            is AsyncResult.Success,
            is AsyncResult.Idle -> {
                setSyncing(false)
                onSync(false)

                if (viewState.filteredRepairJobs.isNotEmpty()) {
                    carCareTrackingHelper.trackEvent(requireContext(), "costs_search_success")
                }
            }
            is AsyncResult.Failure -> {
                setSyncing(false)
                handleSyncError(requestStatus.exception)

                // The cast requires the host activity to be a BaseUserActivity, otherwise it
                // throws ClassCastException.
                ErrorHandler.handleError(requireActivity() as BaseUserActivity, requestStatus.exception)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun refreshIfVisible() {
        // Tracks only when a deferral is pending and the fragment's menu is visible.
        if (pendingRefresh && isMenuVisible) {
            trackScreenView()
        }
    }

    private fun updateListVisibility(filterEmpty: Boolean) {

        if (filterEmpty) {
            binding.recyclerViewCategories.visibility = android.view.View.VISIBLE
            binding.recyclerViewJobs.visibility = android.view.View.GONE
        } else {
            binding.recyclerViewJobs.visibility = android.view.View.VISIBLE
            binding.recyclerViewCategories.visibility = android.view.View.GONE
        }
    }

    /**
     * Counts as synced when the vehicle manager holds a repair jobs md5 for this vehicle id.
     */
    override val isDataSynced: Boolean get() = vehicleManager.hasRepairJobsMd5(vehicleViewModel.vehicle.id())

    override fun reload() {
        // Clears the swipe spinner at once; loading progress is then shown through the view state
        // instead.
        binding.srLayout.isRefreshing = false
        val vehicle = vehicleViewModel.vehicle

        viewModel.refreshRepairJobs(vehicle.id(), forceFetch = true)
    }

    override fun setSyncing(progress: Boolean) {
        emptyFilterState.value = progress
    }

    /**
     * When already added, tracking runs immediately; otherwise it waits for refreshIfVisible.
     */
    fun refreshOrDefer() {
        if (isAdded) {
            trackScreenView()
        } else {
            pendingRefresh = true
        }
    }

    private fun trackScreenView() {
        // The cast requires the host to be a VehicleSummaryActivity, whose screen name is reported
        // as the previous page.
        val parentScreenName = (activity as VehicleSummaryActivity).trackingScreenName
        carCareTrackingHelper.trackState(
            state = "Repair Costs Main",
            department = "Repair Costs",
            previousPage = parentScreenName
        )

        pendingRefresh = false
    }

}
