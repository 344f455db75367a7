/*
 * Shows the details of one dashboard event for a vehicle and keeps them up to date. It reads the
 * vehicle and the main and optional secondary events from its arguments, then hands them to
 * DashboardEventDetailsViewModel. It renders the view model's Rx UI-model and request-status
 * streams into DashboardEventDetailsRecyclerAdapter and a Compose progress indicator. App-wide
 * EventEmitter events for postal codes, shop requests and tire sets are collected on the
 * fragment's lifecycleScope and can open other screens through the activity-result launchers
 * declared here. Screen-state analytics, with extra experiment tags for oil-change events outside
 * Canada, are sent each time the service-shop stream emits between onStart and onStop.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityRecyclerViewBinding
import com.dranonia.tormerex.feature.common.uimodel.RequestsStatusUiModel
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItem
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous.TirePreviousSetsActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.UpdatePostalCodeEvent
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.tormerex.optimizely.variations.CalendarReminderOilChangeVariationTypes
import com.dranonia.tormerex.optimizely.variations.GeneralVariationTypes
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.application.eventemitter.subscribeEvents
import com.dranonia.CarCareNetwork.repository.Result.Failure
import com.dranonia.CarCareNetwork.repository.Result.Success
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DashboardEventDetailsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Required argument: createArguments always stores it, and the non-null assertion throws on
     * first access if the fragment was built without it.
     */
    private val mainEvent by lazy { requireArguments().getParcelable<DashboardEvent>(EXTRA_MAIN_EVENT)!! }
    /**
     * Optional, because createArguments stores it only when non-null. When present, its label
     * takes priority as the screen title.
     */
    private val secondaryEvent by lazy { requireArguments().getParcelable<DashboardEvent>(EXTRA_SECONDARY_EVENT) }
    internal val vehicle by lazy { requireArguments().getParcelable<Vehicle>(EXTRA_VEHICLE)!! }
    /**
     * Holds the two view-model subscriptions made in onCreate. They are cleared in onDestroy, so
     * rendering stops once the fragment is destroyed.
     */
    internal val disposables = CompositeDisposable()
    /**
     * Built on first access. The builder calls findNavController() and requireActivity(), so it
     * must not be read before the fragment is attached inside a navigation host.
     */
    internal val recyclerAdapter: DashboardEventDetailsRecyclerAdapter
            by lazy {
                DashboardEventDetailsRecyclerAdapter(
                    vehicle,
                    dranoniaAccountManagerLazy.get(),
                    carCareTrackingHelper,
                    stringsProvider,
                    viewModel,
                    findNavController(),
                    rxDbHelper,
                    requireActivity(),
                    vehicleRepo,
                    carCareOptimizelyManager
                )
            }

    internal val viewModel: DashboardEventDetailsViewModel by viewModels { viewModelFactory }
    private lateinit var binding: ActivityRecyclerViewBinding

    /**
     * Compose state read by the progress content set in onViewCreated. Writing it through
     * setLoadingState recomposes the indicator.
     */
    private val loadingState = mutableStateOf(false)

    /**
     * Assigned in every onStart and disposed in every onStop, so the service-shop subscription
     * lives only while the fragment is started.
     */
    private lateinit var nextDueShopDisposable: Disposable
    /**
     * Records whether the latest rendered UI model had any mounted tire sets. It is updated in
     * renderUiModel.
     */
    private var hasMountedTires = false

    /**
     * Forces the view model to reload only when the launched screen returns RESULT_OK. Any other
     * result leaves the shown data as it is.
     */
    private val shopResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        lifecycleScope.launch {
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.forceRefresh()
            }
        }
    }

    /**
     * Must be assigned before it is read. Reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var findShopResultData: EventHolderBaseEvent

    /**
     * Each result is handed, together with this fragment, to a FindShopResultHandler, which is
     * invoked inside a lifecycleScope coroutine.
     */
    internal val findShopLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        lifecycleScope.launch { FindShopResultHandler(result, this@DashboardEventDetailsFragment)() }
    }
    /**
     * Set through updateTireSetRecord and read by onConfirmEditUserRecord. An edit confirmation
     * before any update throws, because the property is lateinit.
     */
    private lateinit var tireSetResultData: TireSetDetailsData

    internal fun updateTireSetRecord(data: TireSetDetailsData) {
        tireSetResultData = data
    }

    /**
     * Gives callers outside this class the private edit-record launcher. It is a function, so it
     * can appear above that property's initialiser.
     */
    internal fun tireDetailsLauncher() = editRecordLauncher

    /**
     * Acts only on result code 1 (not RESULT_OK, which is -1). The returned "user_record"
     * parcelable, if any, opens a confirmation dialog that leads to onConfirmEditUserRecord. A
     * result without one shows an error toast.
     */
    private val editRecordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1) {
            val data: Intent? = result.data
            val userRecord = data?.getParcelableExtra<VehicleRecord>("user_record")
            if (userRecord != null) {
                ConfirmDialog.newInstance(R.string.title_update_svc_history, R.string.msg_edit_associated_record)
                    .setPositiveButton(R.string.btn_edit_record_yes)
                    .setNegativeButton(R.string.btn_edit_record_no_thanks)
                    .setPositiveAction { onConfirmEditUserRecord(userRecord) }
                    .addTo(requireActivity())
            } else {
                ViewUtils.makeToast(requireActivity(), R.string.msg_oops, Toast.LENGTH_LONG)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The last flag is true only on a fresh creation. When the fragment is recreated with
        // saved state, it is false.
        viewModel.initialize(vehicle, DashboardItem(mainEvent, secondaryEvent), savedInstanceState == null)
        // Every UI model is rendered on the main thread. Stream errors are only logged, and the
        // subscription ends after the first error.
        disposables.add(viewModel.getUiModelObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { uiModel ->
                    Timber.d("renderUiModel: $uiModel")
                    renderUiModel(uiModel)
                },
                { error -> Timber.e(error, "onCreate: error before rendering ui model") }
            ))
        disposables.add(viewModel.getRequestsStatusObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { uiModel ->
                    Timber.d("renderRequestsStatusUiModel: $uiModel")
                    renderRequestsStatusUiModel(uiModel)
                },
                { error -> Timber.e(error, "onCreate: error before rendering requests status ui model") }
            ))
        // Tracked only for event types that carry a non-null key.
        mainEvent.type().apptentiveKey?.let { carCareTrackingHelper.trackEvent(requireContext(), it) }

        // collect suspends for as long as the flow stays open, so each event type gets its own
        // coroutine. All three are cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            EventEmitter.subscribeEvents<UpdatePostalCodeEvent>().collect { event ->
                refreshZipData(event)
            }
        }
        lifecycleScope.launch {
            EventEmitter.subscribeEvents<EventHolderBaseEvent>().collect(ShopRequestCollector(this@DashboardEventDetailsFragment))
        }
        lifecycleScope.launch {
            EventEmitter.subscribeEvents<TireSetDetailsData>().collect(TireDetailsLauncherCollector(this@DashboardEventDetailsFragment))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here. The fragment manager adds the returned root view
        // itself.
        binding = ActivityRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * clear(), not dispose(), so the container could accept new subscriptions afterwards.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reads the view model's current item rather than the argument. If it has no main event,
        // every menu item is consumed after an error toast.
        val mainEvent = viewModel.currentDashboardItem?.mainEvent
        if (mainEvent == null) {
            ViewUtils.makeToast(requireActivity(), R.string.msg_oops, Toast.LENGTH_LONG)
            return true
        }
        return when (item.itemId) {
            android.R.id.home -> {
                // Uses the argument event (this.mainEvent), not the local one that shadows it.
                trackBackNavigation(this.mainEvent.type())
                super.onOptionsItemSelected(item)
            }

            R.id.menuAddTires -> {
                carCareTrackingHelper.trackEvent(
                    "AddTireMenu",
                    "Tire Rotation",
                    "Dashboard"
                )
                startActivity(
                    createTireIntent(
                        vehicle,
                        TireAddInfoPreviousScreen.TIRE_ROTATION,
                        null
                    )
                )
                true
            }

            R.id.menuViewPreviousTires -> {
                startActivity(
                    TirePreviousSetsActivity.createIntent(
                        requireContext(),
                        vehicle,
                        mainEvent.type()?.trackingValue ?: ""
                    )
                )
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The stream is subscribed on the IO scheduler and delivered on the main thread. An empty
        // Optional-like value becomes a null shop for tracking.
        nextDueShopDisposable = viewModel.serviceShopObservable
            .subscribeOn(Schedulers.io())
            .doOnNext { serviceShop -> Timber.d("serviceShop: $serviceShop") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { serviceShop -> trackDashboardEvent(viewModel.currentDashboardItem?.mainEvent, serviceShop.orNull()) },
                { error -> Timber.e(error, "onCreate: error when getting service shop") }
            )
    }

    override fun onStop() {
        // Stops any swipe spinner still showing when the fragment leaves the screen.
        binding.swipeRefreshLayout.isRefreshing = false

        nextDueShopDisposable.dispose()
        super.onStop()
    }

    /**
     * Only emission, safety and oil events send a back-navigation event. Every other type sends
     * nothing.
     */
    private fun trackBackNavigation(eventType: DashboardEventType) {
        when (eventType) {
            DashboardEventType.EMISSION -> carCareTrackingHelper.trackEvent(requireContext(), "emission_inspection_back")
            DashboardEventType.SAFETY -> carCareTrackingHelper.trackEvent(requireContext(), "safety_inspection_back")
            DashboardEventType.OIL -> carCareTrackingHelper.trackEvent(requireContext(), "oil_change_back")
            else -> {
                //no-op
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading loadingState.value inside the composition subscribes this content to it, so the
        // indicator follows setLoadingState.
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(Modifier, loadingState.value)
        }
        // The secondary event's label wins when that event exists. For example, main oil plus
        // secondary tire rotation titles the screen with the tire-rotation label.
        requireActivity().title =
            secondaryEvent?.getTypeLabel(requireContext()) ?: mainEvent.getTypeLabel(requireContext())
        binding.recyclerView.apply {
            setupVerticalList()
            adapter = recyclerAdapter
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)

        setUpCostEstimateForOilChange()

    }

    /**
     * The built-in spinner is hidden at once. Progress for the reload is shown by the Compose
     * indicator when the request-status stream reports it.
     */
    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
        viewModel.forceRefresh()
    }

    private fun renderUiModel(uiModel: DashboardEventDetailsUiModel) {
        // A missing vehicle means the local data no longer matches. The user is told and the
        // screen exits without touching the adapter.
        if (uiModel.vehicle == null) {
            ErrorHandler.showOutOfSyncAndExit(requireActivity())
            return
        }

        val dashboardItem = uiModel.dashboardItem
        // Exits when the main event is missing; a tracked (pinned) event is what this screen details,
        // and the adapter shows only the card for an untracked one.
        if (dashboardItem?.mainEvent == null) {
            ErrorHandler.showVehicleOutOfSyncAndExit(requireActivity())
            activity?.onBackPressedDispatcher?.onBackPressed()
            return
        }

        // False both for a null list and for an empty one.
        val hasTires = !uiModel.mountedTireSets.isNullOrEmpty()
        if (hasMountedTires != hasTires) {
            hasMountedTires = hasTires
        }

        //Clear notification on open
        NotificationService.NotificationIntentFactory.cancelDashboardEventNotification(
            requireContext(),
            uiModel.vehicle.id(),
            dashboardItem.mainEvent!!.type()
        )

        // The adapter gets the whole UI model plus the view model's current tire-set list.
        recyclerAdapter.setData(uiModel, viewModel.tireSetsList)
    }

    private fun renderRequestsStatusUiModel(uiModel: RequestsStatusUiModel) {
        // Every status update hides the swipe spinner. showProgress then decides whether the
        // Compose indicator is visible.
        binding.swipeRefreshLayout.isRefreshing = false
        setLoadingState(uiModel.showProgress)

        if (uiModel.hasError) {
            setLoadingState(false)
            // The host activity must be a BaseUserActivity, or this cast throws. After handling,
            // the error is cleared in the view model.
            ErrorHandler.handleError(requireActivity() as BaseUserActivity, uiModel.error)
            viewModel.clearError()
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        loadingState.value = isLoading
    }

    private fun trackDashboardEvent(event: DashboardEvent?, serviceShop: ServiceShop?) {
        // The label comes from the argument event, while types below come from the event
        // parameter. The parameter must be non-null when it is dereferenced.
        val label = mainEvent.getTypeLabel(context)
        // True when the label equals one of five standard event labels. Only those events add the
        // vehicle's dashboard strength to the tracking data.
        val isStandardrEvent =
            (label == context?.getString(R.string.event_label_oil_change) || label == context?.getString(
                R.string.event_label_tire_rotation
            )
                    || label == context?.getString(R.string.event_label_registration)
                    || label == context?.getString(R.string.event_label_safety_inspection)
                    || label == context?.getString(R.string.event_label_emission_inspection))

        val data: MutableMap<String, Any?> = HashMap()

        // Widget launches are tagged with a fixed source id. Every other launch sends no source
        // entry.
        if (requireArguments().getBoolean(EXTRA_IS_LAUNCH_FROM_WIDGETS)) {
            data["sourceid"] = "appwidget|CarCare|Services Due"
        }

        if (isStandardrEvent) {
            data["dashboardstrength"] = vehicle.dashboardStrength()
        }
        // Shop info is added only for event types with a service type, and only when a shop was
        // emitted.
        if (event!!.type().isWithServiceType && serviceShop != null) {
            data["shopinfo"] = carCareTrackingHelper.buildShopInfo("", serviceShop.companyName(), serviceShop.compCode())
        }
        carCareTrackingHelper.trackState(
            event.type()?.trackingValue,
            "Dashboard",
            requireArguments().getString(EXTRA_PREV_PAGE) ?: "",
            data
        )

        val data1: MutableMap<String, Any?> = HashMap()
        // Only non-Canadian accounts viewing an oil event send the experiment calls that follow. A
        // non-Canadian oil view with VARIATION_2 and CALENDAR_CTA sends four trackState calls in
        // total: the base map, the cost-estimate tag, the calendar tag, and the fixed oil-status
        // tag.
        if (!dranoniaAccountManagerLazy.get().dranoniaAccount.isCanadian) {
            if (event.type() == DashboardEventType.OIL) {
                when (viewModel.costEstimateVariation) {
                    GeneralVariationTypes.VARIATION_1 -> data1["optimizely"] =
                        "[App | Repair Costs | noestimateshown | Variation1]"

                    GeneralVariationTypes.VARIATION_2 -> data1["optimizely"] =
                        "[App | Repair Costs | costestimatelink | Variation2]"

                    // The default variation, and any variation not listed, leaves data1 empty. The
                    // following trackState call therefore sends no experiment tag.
                    GeneralVariationTypes.DEFAULT -> Timber.d("Variation default")
                    else -> {}
                }
                carCareTrackingHelper.trackState(
                    event.type()?.trackingValue,
                    "Dashboard",
                    requireArguments().getString(EXTRA_PREV_PAGE) ?: "",
                    data1
                )
                // Cleared so that a calendar variation without a matching branch does not resend
                // the cost-estimate tag.
                data1.clear()

                when (viewModel.calendarReminderVariation) {
                    CalendarReminderOilChangeVariationTypes.CONTROL ->
                        data1["optimizely"] =
                            "[mobile | calendarReminderCta | control | 1]"

                    CalendarReminderOilChangeVariationTypes.CALENDAR_CTA ->
                        data1["optimizely"] =
                            "[mobile | calendarReminderCta | addCalendarCta | 4]"

                    CalendarReminderOilChangeVariationTypes.CALENDAR_SECTION ->
                        data1["optimizely"] =
                            "[mobile | calendarReminderCta | addCalendarSection | 3]"

                    CalendarReminderOilChangeVariationTypes.REMINDER_CTA ->
                        data1["optimizely"] =
                            "[mobile | calendarReminderCta | addReminderCta | 2]"

                    else -> {}
                }
                carCareTrackingHelper.trackState(
                    event.type()?.trackingValue,
                    "Dashboard",
                    requireArguments().getString(EXTRA_PREV_PAGE) ?: "",
                    data1
                )
                // Overwrites any calendar tag under the same key, so this last call always carries
                // only the fixed oil-status value.
                data1["optimizely"] =
                    "Oil Change Status | Control"

                carCareTrackingHelper.trackState(
                    event.type()?.trackingValue,
                    "Dashboard",
                    requireArguments().getString(EXTRA_PREV_PAGE) ?: "",
                    data1
                )
            }
        }
    }

    /**
     * Launches its own coroutine, so the emitter collector that calls it returns immediately and
     * can receive the next event.
     */
    internal fun refreshZipData(data: UpdatePostalCodeEvent) {
        lifecycleScope.launch {
            // The host must be VehicleSummaryActivity or the cast throws. On success the adapter
            // gets the refreshed vehicle from the summary's vehicle view model, once its database
            // flow, which can lag the refresh, holds the new postal code.
            val vehicleVM = (requireActivity() as VehicleSummaryActivity).vehicleViewModel
            when (val result = vehicleVM.refreshVehicle(vehicle.id())) {
                is Success -> {
                    // first suspends until an emitted vehicle's postal code equals the event's. If
                    // that never happens, it waits until lifecycleScope is cancelled.
                    recyclerAdapter.setVehicle(vehicleVM.vehicleFlow.first { it.postalCode() == data.postalCode })
                }

                is Failure -> {
                    ErrorHandler.handleError(
                        requireActivity() as VehicleSummaryActivity,
                        result.exception
                    )
                }
            }
        }
    }

    private fun onConfirmEditUserRecord(userRecord: VehicleRecord) {
        Timber.d("onConfirmEditUserRecord")
        // The vehicle and previous page come from the last data passed to updateTireSetRecord, not
        // from this fragment's arguments.
        startActivity(
            AddServiceEventActivityRx
                .createIntentForRecord(
                    requireContext(),
                    tireSetResultData.vehicle.toAutoValue(),
                    userRecord,
                    tireSetResultData.prevPage
                )
        )
    }

    private fun setUpCostEstimateForOilChange() {
        // Only oil events of non-Canadian accounts look up a repair job. All others show no cost
        // estimate.
        if (mainEvent.type() == DashboardEventType.OIL) {
            if (!dranoniaAccountManagerLazy.get().dranoniaAccount.isCanadian) {
                // fetch job id
                lifecycleScope.launch(Dispatchers.IO) {
                    // The lookup runs on the IO dispatcher. A missing job, or a job id of null or
                    // 0, ends the coroutine without rendering.
                    val repairJob = viewModel.getRepairJobId(vehicle.id())
                    val jobId: Long? = repairJob?.jobId()

                    Timber.d("JOB ID IS $jobId")
                    // if job id isn't set, do nothing

                    if (jobId != null && jobId != 0L) {
                        // Rendering touches views, so it switches back to the main dispatcher
                        // first.
                        withContext(Dispatchers.Main) {
                            renderOilChangeCostEstimate(this@DashboardEventDetailsFragment, jobId, repairJob)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val EXTRA_MAIN_EVENT = "extra_main_event"
        private const val EXTRA_SECONDARY_EVENT = "extra_secondary_event"
        private const val EXTRA_VEHICLE = "vehicle"
        private const val EXTRA_PREV_PAGE = "extra_prev_page"
        private const val EXTRA_IS_LAUNCH_FROM_WIDGETS = "is_launch_from_widget"

        /**
         * Builds the bundle read by the lazy properties above. The secondary event is stored only
         * when given, so a missing key reads back as null.
         */
        fun createArguments(
            vehicle: Vehicle,
            mainEvent: DashboardEvent,
            secondaryEvent: DashboardEvent? = null,
            previousPage: String,
            isLaunchFromWidgets: Boolean = false
        ): Bundle {
            val bundle = bundleOf(
                EXTRA_MAIN_EVENT to mainEvent,
                EXTRA_VEHICLE to vehicle,
                EXTRA_PREV_PAGE to previousPage,
                EXTRA_IS_LAUNCH_FROM_WIDGETS to isLaunchFromWidgets
            )
            if (secondaryEvent != null) {
                bundle.putParcelable(EXTRA_SECONDARY_EVENT, secondaryEvent)
            }
            return bundle
        }
    }

}
