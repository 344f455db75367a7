/*
 * Shows the details of one dashboard service event for a vehicle as a Compose screen hosted inside
 * a fragment. The vehicle, the main event and an optional secondary event come from the arguments
 * bundle that createArguments builds, and the fragment reads them lazily. onCreate initialises the
 * view model with them and starts two EventEmitter collectors whose events feed the
 * activity-result launchers. onCreateView turns the view model's UI model stream into Compose
 * state, and populateLazyList picks the section order from the event status. Each section's
 * callbacks start activities, navigate or send tracking, and onStart/onStop bracket a service-shop
 * subscription used only for tracking.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.entities.kotlin.ServiceShop as KotlinServiceShop
import com.dranonia.entities.kotlin.ShopProfile as KotlinShopProfile
import com.dranonia.entities.kotlin.Vehicle as KotlinVehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.sidemenu.feedback.activities.FeedbackActivity
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.createServiceCtaHandler
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItem
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsUiModel
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsViewModel
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.DashboardEventGetHelp
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.DashboardEventHistorySection
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.DashboardEventLearnMore
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.DashboardEventNextService
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.DashboardEventScheduleWithShop
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.DashboardEventSinceLastService
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.DashboardEventStatus
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.DashboardEventStatusHeader
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.common_dashboard_event_views.DashboardEventHistoryItem
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.serviceHistory.NonServiceHistoryFragment
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxEventMilesAndMonthsActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxMaintSettingsActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptSourceType
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.application.eventemitter.subscribeEvents
import com.dranonia.util.theme.DranoniaTheme
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.TirePartition
import timber.log.Timber

/**
 * Tracking and the experiment helpers (carCareTrackingHelper, carCareOptimizelyManager) and
 * viewModelFactory are inherited from BaseFragment; this class only calls them.
 */
class DashboardEventDetailsFragmentCompose : BaseFragment() {

    /**
     * The view model is scoped to this fragment, so it survives configuration changes together
     * with the state it was initialised with in onCreate.
     */
    private val viewModel: DashboardEventDetailsViewModel by viewModels { viewModelFactory }

    /**
     * Cleared in onDestroy, after the view and its Compose content are already gone.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * The keys must match those written by createArguments. The `!!` makes a missing main event
     * fail at first access, while the secondary event is optional and stays null when
     * createArguments got none.
     */
    private val mainEvent: DashboardEvent by lazy { requireArguments().getParcelable<DashboardEvent>("extra_main_event")!! }
    private val secondaryEvent: DashboardEvent? by lazy { requireArguments().getParcelable<DashboardEvent>("extra_secondary_event") }
    /**
     * Required like mainEvent; a bundle without "vehicle" throws on first access. Several handlers
     * use this argument vehicle, while others use the vehicle in the UI model.
     */
    internal val vehicle: Vehicle by lazy { requireArguments().getParcelable<Vehicle>("vehicle")!! }

    /**
     * Result launchers must be registered while the fragment is being constructed, so they are
     * property initialisers and not set up in onCreate. The result updates the record of the most
     * recent shop-pick event.
     */
    internal val findShopLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        lifecycleScope.launch {
            handleFindShopResult(result)
        }
    }

    /**
     * Only result code 1 is handled; any other code is ignored. With a "user_record" extra the
     * user is asked whether to edit the linked record, and confirming calls confirmEditUserRecord.
     * A code-1 result with no data or no record falls through to the oops toast.
     */
    internal val editRecordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1) {
            val resultIntent = result.data
            if (resultIntent != null) {
                val userRecord = resultIntent.getParcelableExtra<VehicleRecord>("user_record")
                if (userRecord != null) {
                    ConfirmDialog.newInstance(
                        R.string.msg_edit_associated_record,
                        R.string.title_update_svc_history
                    )
                        .setPositiveButton(R.string.btn_edit_record_yes)
                        .setNegativeButton(R.string.btn_edit_record_no_thanks)
                        .setPositiveAction { confirmEditUserRecord(userRecord) }
                        .show(requireActivity())
                    // Leaves the result lambda so the error toast below is shown only when no
                    // record came back.
                    return@registerForActivityResult
                }
            }
            ViewUtils.makeToast(requireActivity(), R.string.msg_oops, Toast.LENGTH_LONG)
        }
    }

    /**
     * Set in onStart and disposed in onStop. The lifecycle always calls onStart before onStop, so
     * the lateinit field is set before it is disposed.
     */
    private lateinit var nextDueShopDisposable: Disposable

    /**
     * Both are assigned by the event collectors in onCreate just before their launchers start. The
     * result handlers and confirmEditUserRecord read them, and they throw if no event has arrived
     * yet.
     */
    internal lateinit var tireSetResultData: TireSetDetailsData
    internal lateinit var findShopResultData: EventHolderBaseEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The last flag is true only on a fresh creation and false when the fragment is rebuilt
        // from saved state. The view model gets the main and secondary events wrapped together as
        // one DashboardItem.
        viewModel.initialize(vehicle, DashboardItem(mainEvent, secondaryEvent), savedInstanceState == null)

        // One tracking call per onCreate, keyed by the main event's type. A recreated fragment
        // therefore tracks again.
        carCareTrackingHelper.trackEvent(
            requireContext(),
            mainEvent.type().apptentiveKey
        )

        // Each collect suspends for as long as the stream runs, so the two streams need separate
        // launches. Both are cancelled when the fragment's lifecycle is destroyed. The collectors
        // get this fragment so they can set its lateinit result fields.
        lifecycleScope.launch {
            EventEmitter.subscribeEvents<EventHolderBaseEvent>().collect(FindShopEventCollector(this@DashboardEventDetailsFragmentCompose))
        }

        lifecycleScope.launch {
            EventEmitter.subscribeEvents<TireSetDetailsData>().collect(TireEventCollector(this@DashboardEventDetailsFragmentCompose))
        }
    }

    /**
     * TopAppBar and its colour defaults are experimental Material 3 API, so the opt-in is needed
     * for them to compile.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val context = LocalContext.current
                // The model given here is the value shown until the view model's observable first
                // emits. After that every emission replaces state.value and recomposes the
                // Scaffold content.
                val state = viewModel.getUiModelObservable().subscribeAsState(
                    DashboardEventDetailsUiModel(
                        null, null, emptyList(), emptyList(), null,
                        emptyList(), emptyList(), null, null, false, false, true
                    )
                )

                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                Text(
                                    text = (secondaryEvent?.getTypeLabel(context) ?: mainEvent.getTypeLabel(context))!!,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Light
                                )
                            },
                            navigationIcon = {
                                IconButton(onClick = { findNavController().popBackStack() }) {
                                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = colorResource(R.color.toolbar_background),
                                titleContentColor = colorResource(R.color.icon_on_fab)
                            )
                        )
                    },
                    content = { composeScreenContent(it, state) }
                )
            }
        }
    }

    /**
     * Disposables are cleared before super.onDestroy so no subscription outlives the fragment.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Subscribes again on every onStart. Work runs on the io scheduler and results come back
        // on the main thread. Each shop emission tracks the status of the view model's current
        // main event, and orNull turns an absent shop into null. An error is only logged and ends
        // the stream until the next onStart.
        nextDueShopDisposable = viewModel.serviceShopObservable
            .subscribeOn(Schedulers.io())
            .doOnNext { shopOptional -> Timber.d("serviceShop: $shopOptional") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { shopOptional -> trackServiceEventStatus(viewModel.currentDashboardItem?.mainEvent, shopOptional.orNull()) },
                { e -> Timber.e(e, "onCreate: error when getting service shop") })
    }

    override fun onStop() {
        // Disposing here keeps the tracking subscription to the started period. A return to the
        // screen subscribes again in onStart.
        nextDueShopDisposable.dispose()
        super.onStop()
    }

    @Composable
    fun composeScreenContent(
        padding: PaddingValues,
        state: State<DashboardEventDetailsUiModel>,
    ) {
        // While the model is loading only the progress indicator is drawn; the list appears once
        // isLoading is false.
        DranoniaTheme {
            if (state.value.isLoading)
                CarfoxCircularProgress(Modifier, state.value.isLoading)
            else {
                val context = LocalContext.current
                // The Scaffold padding keeps the list clear of the top app bar. The extra 8dp
                // horizontal padding is added inside it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.background))
                        .padding(padding)
                        .padding(horizontal = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = { populateLazyList(context, state) }
                )
            }
        }
    }

    /**
     * The view model maps the context and the current model to one of four statuses, and each
     * section goes into its own lazy item. Only the position of the schedule-with-shop card
     * changes: GOOD shows header, next service, learn more, since last service, schedule, history,
     * help. The other three statuses move schedule up to follow the header.
     */
    fun LazyListScope.populateLazyList(context: Context, state: State<DashboardEventDetailsUiModel>) {
        val status = viewModel.getDashboardEventStatus(context, state.value)
        when (status) {
            DashboardEventStatus.GOOD -> {
                item { showStatusHeader(status, state.value) }
                item { showNextService(state.value) }
                item { showLearnMore(state.value) }
                item { showSinceLastService(state.value) }
                item { showScheduleWithShop(state.value) }
                item { showHistorySection(state.value) }
                item { showGetHelp() }
            }
            // GET_READY, ACT_NOW and OVERDUE use the same order, with the shop card right after
            // the header.
            DashboardEventStatus.GET_READY -> {
                item { showStatusHeader(status, state.value) }
                item { showScheduleWithShop(state.value) }
                item { showNextService(state.value) }
                item { showLearnMore(state.value) }
                item { showSinceLastService(state.value) }
                item { showHistorySection(state.value) }
                item { showGetHelp() }
            }
            DashboardEventStatus.ACT_NOW -> {
                item { showStatusHeader(status, state.value) }
                item { showScheduleWithShop(state.value) }
                item { showNextService(state.value) }
                item { showLearnMore(state.value) }
                item { showSinceLastService(state.value) }
                item { showHistorySection(state.value) }
                item { showGetHelp() }
            }
            DashboardEventStatus.OVERDUE -> {
                item { showStatusHeader(status, state.value) }
                item { showScheduleWithShop(state.value) }
                item { showNextService(state.value) }
                item { showLearnMore(state.value) }
                item { showSinceLastService(state.value) }
                item { showHistorySection(state.value) }
                item { showGetHelp() }
            }
        }
    }

    // ========== SubComposables ==========

    @Composable
    fun showStatusHeader(
        dashboardEventStatus: DashboardEventStatus,
        state: DashboardEventDetailsUiModel
    ) {
        // Without a main event type the header item renders nothing, but its list slot still
        // exists.
        val eventType = state.dashboardItem?.mainEvent?.type()

        eventType?.let {
            DashboardEventStatusHeader(Modifier, dashboardEventStatus, it)
        }
    }

    @Composable
    fun showSinceLastService(state: DashboardEventDetailsUiModel) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()

        // Shown only when the main event has a type and a dated last service record. With no
        // vehicle the current mileage is 0 and metric is false. Details split on "<br/>", so
        // "Oil<br/>Filter" becomes ["Oil", "Filter"]. The has-details flag is true for any
        // non-empty string.
        if (state.dashboardItem?.mainEvent?.type() != null &&
            state.dashboardItem.mainEvent.lastServiceRecord()?.date() != null
        ) {
            val event = state.dashboardItem.mainEvent
            DashboardEventSinceLastService(
                Modifier,
                event.type()!!,
                event.lastServiceRecord()!!.date()!!,
                state.vehicle?.mileage?.toLong() ?: 0L,
                event.lastServiceRecord()!!.odometer().toLong(),
                state.vehicle?.metric() ?: false,
                event.intervalMonth(),
                event.interval().toLong(),
                !event.lastServiceRecord()?.details().isNullOrEmpty(),
                event.lastServiceRecord()?.isDiy() == true,
                event.lastServiceRecord()?.details()?.split("<br/>") ?: emptyList(),
                event.lastServiceRecord()?.summary,
                { navigateToLastRecordsShopPage(context, state, coroutineScope) }
            )
        }
    }

    @Composable
    fun showNextService(state: DashboardEventDetailsUiModel) {
        val context = LocalContext.current
        // Both mileage values fall back to 0 when missing. For example, a vehicle at 45000 with a
        // last service at 40000 gives 5000 since the last service.
        val dueDate = state.dashboardItem?.mainEvent?.nextDueDate()
        val lastServiceMileage = state.dashboardItem?.mainEvent?.lastServiceRecord()?.odometer() ?: 0
        val milesSinceLastService = state.vehicle?.let { it.mileage - lastServiceMileage } ?: 0
        // With no vehicle the mileage is -1, so isMileageDue is false for any non-negative due
        // odometer. With a vehicle at 45000 and a due odometer of 45000 it is true.
        val currentMileage = state.vehicle?.mileage ?: -1
        val isMileageDue = currentMileage >= (state.dashboardItem?.mainEvent?.nextDueOdometer() ?: 0)
        val timeInterval = EntitiesUtils.formatMonths(state.dashboardItem?.mainEvent?.intervalMonth() ?: 0)

        // The section needs a due date. The interval is passed only for miles-and-months event
        // types; other types send 0.
        if (dueDate != null) {
            val event = state.dashboardItem!!.mainEvent
            DashboardEventNextService(
                Modifier,
                dueDate,
                milesSinceLastService.toLong(),
                state.vehicle?.metric() ?: false,
                event.isDueSoon(),
                isMileageDue,
                timeInterval,
                if (event.type().isWithMilesAndMonths) event.interval().toLong() else 0L,
                { editOilChangeInterval(state, context) }
            )
        }
    }

    @Composable
    fun showScheduleWithShop(state: DashboardEventDetailsUiModel) {
        val context = LocalContext.current
        // The whole shop card is skipped when the main event has no type.
        val eventType = state.dashboardItem?.mainEvent?.type() ?: return

        // Mounted and unmounted tire sets are checked as one partition, and a null list counts as
        // empty.
        val isTireRotationDue = viewModel.isTireRotationDue(
            TirePartition((state.mountedTireSets ?: emptyList()) + (state.unmountedTireSets ?: emptyList()))
        )
        val isPreferred = state.serviceShop?.isPreferred() ?: false
        val isVerified = state.serviceShop?.isProfileFlagged() ?: false
        val name = state.serviceShop?.companyName()
        val isSchedulable = state.serviceShop?.hasProfileLabel()
        // A zero or negative rating and a zero review count become null, so 0 reviews and 0.0
        // stars are handled the same as a missing shop. ratingCount is taken from the same review
        // number as reviewCount.
        val rating = state.serviceShop?.averageRating()?.takeIf { it > 0f }
        val reviewCount = state.serviceShop?.numberOfReviews()?.takeIf { it > 0 }
        val ratingCount = state.serviceShop?.numberOfReviews()?.takeIf { it > 0 }
        val phone = state.serviceShop?.phoneNumber()
        val shopHours = formatShopHours(state.serviceShop)
        // formatShopHours always starts with a space, so an unrecognised status gives " ", which
        // is blank and becomes null here, like a shop with no profile.
        val hours = if (shopHours == null || shopHours.isBlank()) null else shopHours
        val isOpen = state.serviceShop?.isOpen()
        val isCertified = state.serviceShop?.isCertified()

        // Four callbacks in order: start the service flow, open a shop from the schedule, add a
        // service record or registration, and open the shop's details page.
        DashboardEventScheduleWithShop(
            Modifier,
            eventType,
            isTireRotationDue,
            isPreferred,
            isVerified,
            name,
            isSchedulable,
            rating,
            reviewCount,
            ratingCount,
            phone,
            hours,
            isOpen,
            isCertified,
            { openServiceShopFlow(context, state) },
            { openShopFromSchedule(context, state) },
            { startAddServiceOrRegistration(eventType, context, state) },
            { openShopDetails(state, context) }
        )
    }

    @Composable
    fun showHistorySection(state: DashboardEventDetailsUiModel) {
        val context = LocalContext.current
        val mainEvent = state.dashboardItem?.mainEvent
        // At most the first three records of allEvents are listed. A source "Quick Lube<br/>Main
        // St<br/>Suite 2" gives the title "Quick Lube Main St", and a single-line source is used
        // as it is.
        val recentRecords = state.allEvents.take(3).map { record ->
            var title = record.source()?.split("<br/>")?.let { lines ->
                when {
                    lines.size >= 2 -> lines[0] + " " + lines[1]
                    lines.size == 1 -> lines[0]
                    else -> record.getCompCode() ?: ""
                }
            } ?: ""
            // A null or empty source gives an empty title, which is replaced by the self-reported
            // label.
            if (title.isEmpty()) {
                title = stringResource(R.string.label_self_reported)
            }
            DashboardEventHistoryItem(
                title,
                record.date() ?: record.loadDate(),
                record.details()?.split("<br/>") ?: emptyList(),
                { openServiceRecordDetails(mainEvent, context, record) },
                { openReceiptForRecord(mainEvent, state, context, record) }
            )
        }

        // The section needs a main event. hasMore is true only beyond three records, so 5 records
        // show 3 and offer "show more", while exactly 3 do not.
        if (mainEvent != null) {
            val hasMore = state.allEvents.size > 3
            DashboardEventHistorySection(
                Modifier,
                mainEvent.type(),
                recentRecords,
                hasMore,
                { openNonServiceHistory(mainEvent, mainEvent) }
            )
        }
    }

    @Composable
    fun showGetHelp() {
        val context = LocalContext.current
        DashboardEventGetHelp(Modifier) { openFeedback(context) }
    }

    @Composable
    fun showLearnMore(state: DashboardEventDetailsUiModel) {
        // The cast throws if the composition's context is not a BaseActivity, because the article
        // opener needs one.
        val activity = LocalContext.current as BaseActivity
        val eventType = state.dashboardItem?.mainEvent?.type() ?: return
        // The learn-more action opens the same article whatever the event type.
        DashboardEventLearnMore(Modifier, eventType) { openSqueakyBrakesArticle(activity) }
    }

    // ========== Helper Functions ==========

    fun formatShopHours(serviceShop: ServiceShop?): AnnotatedString? {
        // Returns null when there is no shop or the shop has no profile. Otherwise the profile is
        // converted to the Kotlin entity, its service hours are parsed, and ShopModel decides the
        // opening status. The text built from that status always starts with a space.
        val profile = serviceShop?.shopProfile() ?: return null
        val openStatus = ShopModel.determineHoursStatus(KotlinShopProfile.fromAutoValue(profile).parseServiceHours())
        val builder = AnnotatedString.Builder()
        val formatter = DateTimeFormatter.ofPattern("hh:mm a")
        builder.append(" ")
        when (openStatus) {
            is OpeningStatus.OpenStatus -> {
                builder.append(
                    requireContext().resources.getString(
                        R.string.closes_at,
                        String.format(openStatus.closesAt, formatter)
                    )
                )
            }
            is OpeningStatus.ClosedStatus -> {
                builder.append(requireContext().resources.getString(R.string.closed_now))
                builder.append(", ")
                builder.append(
                    requireContext().resources.getString(
                        R.string.opens_at,
                        String.format(openStatus.opensAt, formatter)
                    )
                )
            }
            is OpeningStatus.ClosedForTheDay -> {
                // Closed for the day: the text says when the shop next opens. It names the weekday
                // unless that day is tomorrow, and otherwise uses the "tomorrow" wording.
                builder.append(requireContext().resources.getString(R.string.closed_today))
                val currentDay = WeekDay.getCurrentDay()
                val nextOpening = openStatus.opensAt
                // the next opening day is not tomorrow
                if (nextOpening.first.ordinal != currentDay.ordinal + 1 &&
                    (currentDay != WeekDay.sun || nextOpening.first != WeekDay.mon)
                ) {
                    builder.append(" ")
                    val resources = requireContext().resources
                    val time = String.format(nextOpening.second, formatter)
                    // Only the first letter of the enum name is capitalised, so "mon" becomes
                    // "Mon".
                    val day = nextOpening.first.name.replaceFirstChar { it.uppercase() }
                    builder.append(resources.getString(R.string.open_at_on, time, day))
                } else {
                    builder.append(", ")
                    builder.append(
                        requireContext().resources.getString(
                            R.string.open_at_tomorrow,
                            String.format(nextOpening.second, formatter)
                        )
                    )
                }
            }
            is OpeningStatus.TemporarilyClosed -> {
                builder.append(requireContext().resources.getString(R.string.temporarily_closed))
            }
            else -> builder.append("")
        }
        return builder.toAnnotatedString()
    }

    /**
     * Needs a vehicle and a typed main event in the state, otherwise it does nothing. When the
     * last record has a company code and its source is not the self-reported label
     * (case-insensitive), a shop is built from that code and the record summary and its details
     * page opens directly.
     */
    fun navigateToLastRecordsShopPage(
        context: Context,
        state: DashboardEventDetailsUiModel,
        coroutineScope: CoroutineScope
    ) {
        if (state.vehicle != null && state.dashboardItem?.mainEvent?.type() != null) {
            val event = state.dashboardItem.mainEvent
            if (event.lastServiceRecord()?.hasCompCode() == true) {
                val isSelfReported = event.lastServiceRecord()?.source()
                    ?.equals(context.getString(R.string.label_self_reported), ignoreCase = true) == true
                if (!isSelfReported) {
                    val record = event.lastServiceRecord()
                    if (record != null && record.hasCompCode()) {
                        val shop = ServiceShop.ofNameAndAddress(record.compCode(), record.summary)
                        context.startActivity(
                            ShopDetailsActivity.newIntent(
                                context,
                                KotlinServiceShop.fromAutoValue(shop),
                                KotlinVehicle.fromAutoValue(state.vehicle)
                            )
                        )
                        // Returns so the shop-picker fallback below is not also started.
                        return
                    }
                }
            }
            // Otherwise the shop picker is asked for the record's shop.
            val record = event.lastServiceRecord()
            // The fallback covers a self-reported record or one without a company code. It runs in
            // the composition's coroutine scope, so it is cancelled if the calling composable
            // leaves the composition.
            if (record != null) {
                coroutineScope.launch {
                    navigateToLastRecordsShopPage(record, state)
                }
            }
        }
    }

    /**
     * Builds a service call-to-action handler for the argument vehicle and invokes it with the
     * main event paired with the state's shop, which may be null. The `!!` assumes the model
     * already holds a dashboard item.
     */
    private fun openServiceShopFlow(context: Context, state: DashboardEventDetailsUiModel) {
        createServiceCtaHandler(
            context,
            KotlinVehicle.fromAutoValue(vehicle),
            true,
            carCareTrackingHelper,
            findNavController(),
            carCareOptimizelyManager
        ).invoke(state.dashboardItem!!.mainEvent to state.serviceShop)
    }

    /**
     * Builds and invokes the same handler with the same inputs as openServiceShopFlow, reached
     * from the shop card's second callback.
     */
    private fun openShopFromSchedule(context: Context, state: DashboardEventDetailsUiModel) {
        createServiceCtaHandler(
            context,
            KotlinVehicle.fromAutoValue(vehicle),
            true,
            this.carCareTrackingHelper,
            findNavController(),
            carCareOptimizelyManager
        ).invoke(state.dashboardItem!!.mainEvent to state.serviceShop)
    }

    /**
     * Always sends the experiment event first. Service-type events open the add-service screen
     * with the main event and its tracking value as the previous track state. All other event
     * types open the registration screen.
     */
    private fun startAddServiceOrRegistration(dashboardEventType: DashboardEventType, context: Context, state: DashboardEventDetailsUiModel) {
        carCareOptimizelyManager.trackEvent("ServiceRecordTapOilChange")

        if (dashboardEventType.isWithServiceType()) {
            // service/maintenance-event related
            context.startActivity(
                AddServiceEventActivityRx.createIntent(
                    context, vehicle,
                    state.dashboardItem!!.mainEvent,
                    previousTrackState = dashboardEventType.trackingValue
                )
            )
        } else {
            // registration-event related
            context.startActivity(
                AddRegistrationActivity.createIntent(
                    context,
                    vehicle,
                    dashboardEventType.trackingValue
                )
            )
        }
    }

    private fun openShopDetails(state: DashboardEventDetailsUiModel, context: Context) {
        val shop = state.serviceShop
        val shopVehicle = state.vehicle
        if (shop != null && shopVehicle != null) {
            context.startActivity(
                ShopDetailsActivity.newIntent(
                    context,
                    KotlinServiceShop.fromAutoValue(shop),
                    KotlinVehicle.fromAutoValue(shopVehicle)
                )
            )
        }
    }

    /**
     * The experiment event is always sent, but the screen opens only when the state holds a
     * vehicle. That state vehicle, not the argument vehicle, is what the settings screens get.
     */
    private fun editOilChangeInterval(state: DashboardEventDetailsUiModel, context: Context) {
        carCareOptimizelyManager.trackEvent("EditIntervalTapOilChange")

        state.vehicle?.let { vehicle ->
            carCareTrackingHelper.trackEvent("EditServiceInterval", "Dashboard", "Dashboard")
            val event = state.dashboardItem!!.mainEvent
            // Miles-and-months types open an editor that receives the whole event. Other types
            // open the general maintenance settings with only the type's tracking value.
            if (event.type().isWithMilesAndMonths) {
                context.startActivity(
                    GloveboxEventMilesAndMonthsActivity.createIntent(
                        context,
                        vehicle,
                        event
                    )
                )
            } else {
                context.startActivity(
                    GloveboxMaintSettingsActivity.newIntent(
                        context, vehicle,
                        event.type().trackingValue
                    )
                )
            }
        }
    }

    private fun openFeedback(context: Context) {
        // Feedback uses the argument vehicle, not the one in the UI model.
        context.startActivity(FeedbackActivity.helpServiceRemindersIntent(context, vehicle))
    }

    private fun openSqueakyBrakesArticle(activity: BaseActivity) {
        Utils.openBrowser(
            activity,
            "https://www.autocare.example/blog/squeaky-brakes",
            true
        )
    }

    private fun openServiceRecordDetails(
        dashboardEvent: DashboardEvent?,
        context: Context,
        vehicleRecord: VehicleRecord
    ) {
        // The tracking value is empty when the history section has no main event. The activity
        // then starts with an empty options bundle.
        val trackingValue = dashboardEvent?.type()?.trackingValue ?: ""
        carCareTrackingHelper.trackEvent(
            "Service Record Details",
            "Service History",
            trackingValue
        )

        context.startActivity(
            ServiceRecordDetailsActivity.createIntent(
                context,
                vehicle,
                vehicleRecord
            ),
            bundleOf()
        )
    }

    private fun openReceiptForRecord(
        dashboardEvent: DashboardEvent?,
        state: DashboardEventDetailsUiModel,
        context: Context,
        record: VehicleRecord
    ) {
        // Sends the same tracking event as the record-details path. The receipt opens only when
        // the state holds a vehicle. It uses the service-history source and the previous page from
        // the arguments, or an empty string if none was saved.
        val trackingValue = dashboardEvent?.type()?.trackingValue ?: ""
        carCareTrackingHelper.trackEvent(
            "Service Record Details",
            "Service History",
            trackingValue
        )

        state.vehicle?.let { vehicle ->
            startActivity(
                ReceiptActivity.newIntent(
                    context,
                    vehicle,
                    record,
                    0,
                    ReceiptSourceType.SERVICE_HISTORY,
                    requireArguments().getString("extra_prev_page") ?: ""
                )
            )
        }
    }

    private fun openNonServiceHistory(
        dashboardEvent: DashboardEvent,
        secondaryEvent: DashboardEvent
    ) {
        // Tracks the show-more tap with the first event's type. It then navigates to the
        // non-service history destination with arguments built from the argument vehicle and the
        // second event.
        carCareTrackingHelper.trackEvent(
            "servicehistoryrecord - show more click",
            dashboardEvent.type().trackingValue,
            "Dashboard"
        )

        findNavController().navigate(
            R.id.nonServiceHistory,
            NonServiceHistoryFragment.newArguments(
                vehicle,
                secondaryEvent
            )
        )
    }

    private fun trackServiceEventStatus(
        event: DashboardEvent?,
        serviceShop: ServiceShop?
    ) {
        // Compares the label of the fragment's argument main event with five service labels. It
        // does not use the event parameter. Fragment.context is nullable, so the comparisons run
        // on whatever the labels return for a null context.
        val isMainService =
            mainEvent.getTypeLabel(context).equals(context?.getString(R.string.event_label_oil_change)) ||
                mainEvent.getTypeLabel(context).equals(context?.getString(R.string.event_label_tire_rotation)) ||
                mainEvent.getTypeLabel(context).equals(context?.getString(R.string.event_label_registration)) ||
                mainEvent.getTypeLabel(context).equals(context?.getString(R.string.event_label_safety_inspection)) ||
                mainEvent.getTypeLabel(context).equals(context?.getString(R.string.event_label_emission_inspection))

        val dimensions = HashMap<String, Any>()

        // The widget source dimension is added only when createArguments was called with
        // isLaunchFromWidgets set to true.
        if (requireArguments().getBoolean("is_launch_from_widget")) {
            dimensions["sourceid"] = "appwidget|CarCare|Services Due"
        }

        if (isMainService) {
            dimensions["dashboardstrength"] = vehicle.dashboardStrength()
        }

        // Shop info is added only when the event is due soon and a shop is known. The first part
        // of the shop info is an empty string.
        if (event != null && event.isDueSoon() && serviceShop != null) {
            dimensions["shopinfo"] = carCareTrackingHelper.buildShopInfo("", serviceShop.companyName(), serviceShop.compCode())
        }

        dimensions["optimizely"] = "Oil Change Status | Treatment"

        // Without an event nothing is tracked at all. The dimensions built above are then dropped.
        if (event != null) {
            carCareTrackingHelper.trackState(
                event.type()?.trackingValue,
                "Dashboard",
                requireArguments().getString("extra_prev_page") ?: "",
                dimensions
            )
        }
    }

    private fun confirmEditUserRecord(vehicleRecord: VehicleRecord) {
        Timber.d("onConfirmEditUserRecord")

        requireContext().let {
            // The vehicle comes from the stored tire-set event, not from this fragment's arguments.
            val vehicle: Vehicle = tireSetResultData.vehicle.toAutoValue()
            // Reopens the add-service screen in edit mode for the returned record. The previous
            // page also comes from the stored tire-set event.
            startActivity(
                AddServiceEventActivityRx.createIntentForRecord(
                    it,
                    vehicle,
                    vehicleRecord,
                    tireSetResultData.prevPage
                )
            )
        }
    }

    companion object {
        /**
         * Writes the keys that the lazy properties read. Main event, vehicle, previous page and
         * the widget flag are always present.
         */
        fun createArguments(
            vehicle: Vehicle,
            mainEvent: DashboardEvent,
            secondaryEvent: DashboardEvent? = null,
            previousPage: String,
            isLaunchFromWidgets: Boolean = false
        ): Bundle {
            val args = bundleOf(
                "extra_main_event" to mainEvent,
                "vehicle" to vehicle,
                "extra_prev_page" to previousPage,
                "is_launch_from_widget" to isLaunchFromWidgets
            )

            // The secondary event is stored only when non-null, so a missing key is read back as
            // null by secondaryEvent.
            secondaryEvent?.let {
                args.putParcelable("extra_secondary_event", it)
            }

            return args
        }
    }
}
