/*
 * Shows a vehicle's open recalls in a RecyclerView and drives the list from the view model's state
 * flow, which is collected only between onResume and onPause. onViewCreated starts loading the
 * data, listens on the global EventEmitter and records a tracking state. A mark-completed event
 * opens a confirm dialog that queues a DismissRecallJob, and a dismissal event pops the screen.
 * Each view state rebuilds the adapter, handing over the expanded recalls. reload and setSyncing
 * drive loadingState, which the Compose progress indicator reads.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityOpenRecallsBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.viewModelProviderFactoryOf
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import com.dranonia.tormerex.network.job.DismissRecallJob
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.fragment.viewLifecycleLazy
import com.quamevo.fragments.CarfoxCircularProgress
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class OpenRecallsFragment : BaseSummaryFragment() {
    /**
     * Read on first use from the "vehicle" argument written by createArguments. The !! throws if
     * the fragment was created without that argument.
     */
    private val vehicle: Vehicle by lazy { requireArguments().getParcelable("vehicle")!! }

    @Inject
    lateinit var vmFactory: OpenRecallsViewModel.Factory
    /**
     * Built lazily with the vehicle id, so vmFactory must already be injected when viewModel is
     * first touched.
     */
    private val viewModel: OpenRecallsViewModel by viewModels {
        viewModelProviderFactoryOf { vmFactory.create(vehicle.id()) }
    }
    /**
     * Bound to the existing view, not inflated, so it is only usable between onCreateView and the
     * destruction of that view.
     */
    private val binding by viewLifecycleLazy { ActivityOpenRecallsBinding.bind(requireView()) }

    override val progressView by lazy { binding.progressView }

    override val swipeRefreshLayout: SwipeRefreshLayout by lazy { binding.srLayout }

    /**
     * Compose state, so every change made through setSyncing recomposes the progress indicator
     * that reads it through isLoading.
     */
    private val loadingState = mutableStateOf(false)

    private lateinit var recyclerAdapter: OpenRecallsRecyclerAdapter
    private val refreshEnabledState by lazy {
        true
    }

    /**
     * Always true, because refreshEnabledState is a constant true.
     */
    override val isDataSynced: Boolean
        get() = refreshEnabledState

    /**
     * Turns off the swipe spinner at once and shows progress through loadingState instead. Both
     * result branches clear syncing, and a failure is reported through ErrorHandler only when the
     * host is a BaseUserActivity.
     */
    override fun reload() {
        viewLifecycleOwner.lifecycleScope.launch {
            binding.srLayout.isRefreshing = false
            setSyncing(true)
            val result = vehicleViewModel.refreshVehicle(vehicle.id(), true)
            when (result) {
                is Result.Success<Unit> -> {
                    setSyncing(false)
                }
                is Result.Failure -> {
                    setSyncing(false)
                    (activity as? BaseUserActivity)?.let { ErrorHandler.handleError(it, result.exception) }
                }
            }
        }
    }

    override fun setSyncing(syncing: Boolean) {
        loadingState.value = syncing
    }

    /**
     * Called inside the setContent lambda, so reading the state value there subscribes the
     * composition to its changes.
     */
    fun isLoading(): Boolean {
        return loadingState.value
    }

    /**
     * Assigned in each onResume. onPause relies on it being set, which holds because resume always
     * comes before pause.
     */
    private lateinit var job: Job

    private var savedState: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Kept so that the first adapter built in showViewState can restore the expanded recalls
        // saved by onSaveInstanceState.
        savedState = savedInstanceState
        requireActivity().setTitle(stringsProvider.getString(R.string.title_open_recalls))

    }

    /**
     * The base result is discarded and this screen's own layout is inflated. The binding later
     * binds to that root through requireView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return ActivityOpenRecallsBinding.inflate(inflater, container, false).root
    }

    override fun onPause() {
        job.cancel()
        super.onPause()
    }

    override fun onResume() {
        // Collects view states only while resumed; onPause cancels this job, so each onResume
        // starts a fresh collection. Only states with a recall list, empty or not, get through.
        job = viewModel.stateFlow
            .filter { it.openRecalls != null }
            .onEach { viewState ->
                showViewState(viewState, savedState)
            }
            .launchIn(this.viewLifecycleOwner.lifecycleScope)

        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The adapter exists only after the first state has been shown, so saving before
        // that would throw on the lateinit field.
        if (this::recyclerAdapter.isInitialized) {
            recyclerAdapter.saveExpandedRecalls(outState)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * A new layout manager and adapter are created on every emitted state. On the first state the
     * expanded recalls come from savedState. On a later state, for example after a refresh, the
     * previous adapter writes them into a fresh Bundle, so the old savedState is no longer used.
     */
    private fun showViewState(viewState: OpenRecallsViewState, savedState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager

        val adapterState = if (this::recyclerAdapter.isInitialized) {
            Bundle().also { recyclerAdapter.saveExpandedRecalls(it) }
        } else {
            savedState
        }
        recyclerAdapter = OpenRecallsRecyclerAdapter(
            linearLayoutManager,
            vehicle,
            dranoniaAccountManagerLazy.get(),
            carCareTrackingHelper,
            adapterState,
            viewModel,
            this,
            findNavController()
        )

        binding.recyclerView.adapter = recyclerAdapter


        // The flow filter already removes null lists. The null check here keeps the smart cast and
        // guards direct calls.
        val recordEntries = viewState.openRecalls
        if (recordEntries != null) {
            recyclerAdapter.records = recordEntries
            // The empty message is shown only when vehicleManager reports the vehicle as fully
            // synced. Otherwise the message is left as it was rather than hidden.
            if (recordEntries.isEmpty()) {
                val cached = vehicleManager.isFullySynced(vehicle.id())
                if (cached) {
                    setEmptyVisible(true)
                }
            } else {
                setEmptyVisible(false)
                // Recalls are now on screen, so any pending open-recalls notification for this
                // vehicle is removed.
                NotificationService.NotificationIntentFactory.cancelOpenRecallsNotification(
                    requireContext(), vehicle.id()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(
                Modifier,
                isLoading()
            )
        }

        // Runs each time the view is created, including when it returns from the back stack.
        viewModel.loadData(requireContext(), vehicle)

        // Both collectors use the view lifecycle scope, so they stop when the view is destroyed
        // and are started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.events
                .filterIsInstance<VehicleRecordEvent>()
                .collect { vehicleRecordEvent ->
                    onVehicleRecordMarkCompleted(vehicleRecordEvent)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.events
                .filterIsInstance<OpenRecallsEventEmitter>()
                .collect {
                    // A dismissed recall (DismissRecallJob done or undone) closes this screen.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
        }

        // The sourceid attribute is added only when the widget flag argument is true. Otherwise
        // just the dashboard strength is tracked.
        val attr = HashMap<String, Any>()
        attr["dashboardstrength"] = vehicle.dashboardStrength()

        if (this.requireArguments().getBoolean("IS_LAUNCH_FROM_WIDGETS")) {
            attr["sourceid"] = "appwidget|CarCare|Services Due"
        }
        this.carCareTrackingHelper.trackState("Recalls", "Dashboard", "Dashboard", attr)
    }

    // Asks for confirmation before dismissing the recall.
    private fun onVehicleRecordMarkCompleted(vehicleRecordEvent: VehicleRecordEvent) {
        Timber.d("onVehicleRecordMarkCompleted")
        // The cancel button only closes the dialog. The recall is taken from the event when the
        // user presses continue, and the job is queued in the background, so completion arrives
        // later as an event.
        ConfirmDialog.newInstance(R.string.msg_mark_recall_completed, R.string.label_mark_recall_as_complete)
            .setNegativeButton(R.string.btn_cancel)
            .setPositiveAction {
                val openRecall = vehicleRecordEvent.vehicleRecord
                Timber.d("onConfirmMarkCompleted: openRecall=$openRecall")
                jobManager.addJobInBackground(DismissRecallJob(openRecall))
            }
            .setPositiveButton(R.string.label_continue)
            .show(requireActivity())
    }

    /**
     * Text is set only when showing, so hiding leaves the last text in place and changes only the
     * visibility.
     */
    fun setEmptyVisible(isVisible: Boolean) {
        binding.statusListTextView.also {
            if (isVisible) {
                it.text = stringsProvider.getString(R.string.msg_empty_open_recalls)
            }
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * The keys must match the ones read by the vehicle property and by onViewCreated. The
         * widget flag defaults to false.
         */
        fun createArguments(vehicle: Vehicle, isLaunchFromWidgets: Boolean = false): Bundle {
            return bundleOf("vehicle" to vehicle, "IS_LAUNCH_FROM_WIDGETS" to isLaunchFromWidgets)
        }
    }
}
