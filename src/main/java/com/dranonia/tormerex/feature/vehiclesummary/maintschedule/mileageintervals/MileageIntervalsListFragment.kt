/*
 * Shows a vehicle's maintenance schedule as a list, with two tabs for normal and severe driving
 * conditions, and a major-service card that can show the vehicle's favourite or most recent shop.
 * Schedule records come from the view model through collectScheduleRecordFlow, which cancels and
 * replaces its collecting job each time the tab changes, and bindScheduleList feeds them to the
 * adapter. Each vehicle emission from vehicleViewModel.vehicleFlow updates mVehicle and the
 * adapter's unit setting. reload refreshes the vehicle and the schedule at the same time, merges
 * the two results and switches the refreshing state that drives the Compose progress indicator.
 * Shops arriving through EventEmitter, or read from the store when the major-service section is
 * built, fill the shop card and decide what the schedule-service button does.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.databinding.FragmentScheduleMiBinding
import com.dranonia.tormerex.databinding.MajorServiceItemBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ActionInfoDialog
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel
import com.dranonia.tormerex.feature.widget.DranoniaProgressView
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.fragment.viewLifecycleLazy
import com.dranonia.util.resources.resolveThemeColour
import com.dranonia.util.view.AccessibilityUtils
import com.quamevo.fragments.CarfoxCircularProgress
import com.google.android.material.tabs.TabLayout
import com.bradalor.adapter.DividerItemDecoration as TpgDividerItemDecoration
import com.dranonia.tormerex.R
import com.dranonia.core_analytics.EmptySingleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.HashMap
import java.util.Locale

/**
 * Fragment that shows the service schedule for a given vehicle and driving condition.
 */
class MileageIntervalsListFragment : BaseSummaryFragment() {

    companion object {
        /**
         * Creates the fragment with the vehicle stored as a parcelable under the "vehicle"
         * argument key.
         */
        @JvmStatic
        fun newInstance(vehicle: Vehicle): MileageIntervalsListFragment {
            return MileageIntervalsListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("vehicle", vehicle)
                }
            }
        }
    }

    /**
     * The adapter is built on first access from the vehicle at that moment. Metric and odometer
     * are fixed then; only metric is later updated, through updateVehicle.
     */
    val adapter: MileageIntervalsAdapter by lazy {
        MileageIntervalsAdapter(vehicleViewModel.vehicle.metric(), vehicleViewModel.vehicle.estimatedCurrentOdometer()).apply {
            // The adapter gets its major-service label and interval here, and again in
            // onServiceAddedResult after a major service has been recorded.
            setMajorService(vehicleViewModel.vehicle.majorServiceLabel(), vehicleViewModel.vehicle.majorServiceInterval())
        }
    }

    /**
     * Assigned in onCreate and used by onMarkAsDoneClick to start the add-service screen.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Scoped to this fragment and built with viewModelFactory, so it is kept across configuration
     * changes for as long as the fragment lives.
     */
    val viewModel: MileageIntervalsViewModel by viewModels { viewModelFactory }

    /**
     * Holds the latest vehicle, set by updateVehicle on each vehicleFlow emission and replaced
     * after a service is added. Reading it before either has happened throws
     * UninitializedPropertyAccessException, and updateMajorServiceCard, the click handlers and
     * bindShopCard all read it.
     */
    lateinit var mVehicle: Vehicle
    /**
     * Binds to the root that onCreateView already inflated instead of inflating again. Because it
     * calls requireView, the first access must come after onCreateView.
     */
    val binding: FragmentScheduleMiBinding by viewLifecycleLazy {
        FragmentScheduleMiBinding.bind(requireView())
    }

    /**
     * Compose state that the progress composable reads through isRefreshing. A write from
     * setSyncing therefore recomposes the indicator.
     */
    val refreshing = mutableStateOf(false)
    /**
     * The one active schedule collection. It is replaced on every tab change so that only one
     * driving condition's records reach the list.
     */
    var collectJob: Job? = null

    val isRefreshing: Boolean get() = refreshing.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activity-result callers must be registered before the fragment is started, so
        // registration happens here and not at click time. Each result goes to
        // onServiceAddedResult.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onServiceAddedResult(it)
        }
    }

    /**
     * Only inflates the layout. The binding property later binds to this same root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentScheduleMiBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.carfoxProgressBar.apply {
            setContent {
                // isRefreshing reads refreshing.value inside the composition, so the indicator
                // follows every setSyncing call.
                CarfoxCircularProgress(Modifier, isRefreshing)
            }
        }

        // Each vehicle emission updates mVehicle and the adapter's metric flag. An error is logged
        // and ends this collection, and the collection stops with the view lifecycle.
        vehicleViewModel.vehicleFlow
            .onEach { updateVehicle(it) }
            .catch { Timber.e(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Tab position 1 means severe driving conditions. The saved tab is restored further down
        // without reaching the listener, so the initial condition is taken from the saved state.
        val severe = savedInstanceState?.getInt(SELECTED_TAB, 0) == 1
        collectScheduleRecordFlow(severe)
        binding.divider.setOnClickListener { navigateToDrivingConditions(it) }
        binding.intervalsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
            // Two decorations are stacked: the imported divider decoration, built with this
            // fragment's adapter, and then the platform vertical divider.
            addItemDecoration(TpgDividerItemDecoration(requireContext(), this@MileageIntervalsListFragment.adapter))
            addItemDecoration(
                androidx.recyclerview.widget.DividerItemDecoration(
                    requireContext(),
                    androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
                ).apply {
                    // The custom drawable is applied only if it resolves for the current theme.
                    // Otherwise the platform divider keeps its default drawable.
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.divider_vertical,
                        requireContext().theme
                    )?.let { setDrawable(it) }
                }
            )
            // The qualified this is needed because inside apply the plain name adapter would mean
            // the RecyclerView's own adapter property.
            adapter = this@MileageIntervalsListFragment.adapter
        }
        binding.scheduleTabLayout.setTabTextColors(
            ContextCompat.getColorStateList(
                view.context,
                R.color.tab_schedule_selector
            )
        )
        val selected = if (savedInstanceState != null) {
            savedInstanceState.getInt(SELECTED_TAB, 0)
        } else {
            0
        }
        // getTabAt returns null for an index that has no tab, and then nothing is selected.
        if (selected >= 0) {
            binding.scheduleTabLayout.getTabAt(selected)?.select()
        }
        // Each new selection resets the adapter's expanded rows and restarts collection for the
        // chosen condition. Tapping the tab that is already selected does nothing.
        binding.scheduleTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                adapter.resetExpandedState(tab.position == 1)
                collectScheduleRecordFlow(binding.scheduleTabLayout.selectedTabPosition == 1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // No-op
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // No-op
            }
        })

        // Only ServiceShop events pass the filter, and each one is shown on the shop card. The
        // collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            EventEmitter.events.filterIsInstance<ServiceShop>().collect {
                showShopCard(it)
            }
        }
    }

    /**
     * Hands the layout's progress view to the base fragment.
     */
    override val progressView: DranoniaProgressView get() = binding.progressView

    /**
     * Hands the layout's swipe-refresh layout to the base fragment.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    /**
     * The major-service card is rebuilt on every resume, reading mVehicle, which must already have
     * been set by then.
     */
    override fun onResume() {
        super.onResume()

        updateMajorServiceCard()
    }

    override fun onPause() {
        super.onPause()

        // Clears any pending scroll when the screen leaves the foreground.
        adapter.setPendingScroll(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Timber.d("onSaveInstanceState")
        // The tab position is saved only while a view exists, because binding would fail without
        // one. If nothing is saved, restoring falls back to tab 0.
        view?.let {
            outState.putInt(SELECTED_TAB, binding.scheduleTabLayout.selectedTabPosition)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Stops the swipe spinner at once and shows the Compose indicator instead. It then runs the
     * vehicle refresh and the schedule refresh at the same time and reports one combined outcome.
     */
    override fun reload() {
        binding.swipeRefreshLayout.isRefreshing = false
        viewLifecycleOwner.lifecycleScope.launch {
            setSyncing(true)
            val vehicleRefresh = async {
                vehicleViewModel.refreshVehicle(vehicleViewModel.vehicle.id(), true)
            }
            // This refresh is started in the view model's scope, so it keeps running if the view
            // is destroyed while the awaiting coroutine is cancelled.
            val serviceRecordsRefresh = viewModel.viewModelScope.async {
                viewModel.refreshServiceSchedule(vehicleViewModel.vehicle.id())
            }

            val refreshCalls = listOf(vehicleRefresh, serviceRecordsRefresh).awaitAll()

            // The two results are folded into one. It is a success only if both succeed; otherwise
            // the first failure is kept. For example, [Failure(a), Failure(b)] gives Failure(a),
            // and [Success, Failure(b)] gives Failure(b).
            val totalResult = refreshCalls.reduce { acc, next ->
                when {
                    acc is Result.Success && next is Result.Success -> {
                        Result.Success(Unit)
                    }

                    acc is Result.Failure -> {
                        acc
                    }

                    else -> {
                        next
                    }
                }
            }

            // The indicator is switched off before the outcome is handled, so it also stops on
            // failure.
            setSyncing(false)
            when (totalResult) {
                is Result.Success -> {
                    onSync(false)
                }

                is Result.Failure -> {
                    // The error goes first to the base fragment's sync error handling and then to
                    // ErrorHandler, which needs the host to be a BaseUserActivity.
                    handleSyncError(totalResult.exception)

                    ErrorHandler.handleError(requireActivity() as BaseUserActivity, totalResult.exception)
                }
            }
        }
    }

    /**
     * Only the metric flag is passed on to the adapter. The odometer and major-service values it
     * was built with stay as they were.
     */
    fun updateVehicle(vehicle: Vehicle) {
        this.mVehicle = vehicle
        adapter.setVehicleMetric(vehicle.metric())
    }

    /**
     * Sends one of two experiment events depending on whether the phone was tapped, and always
     * records the shop click through the view model.
     */
    fun trackShopAction(isPhoneTap: Boolean, serviceShop: ServiceShop) {
        if (isPhoneTap) {
            carCareOptimizelyManager.trackEvent("phoneTap", "serviceConnection")
        } else {
            carCareOptimizelyManager.trackEvent("scheduleServiceCTAClick", "serviceConnection")
        }
        viewModel.trackServiceShopClick("ScheduleAppointment", "Appointment: ", serviceShop)
    }

    /**
     * The divider is hidden only when the list is empty and no schedule has been synced yet. An
     * empty list with a stored schedule checksum still shows it.
     */
    fun bindScheduleList(intervals: List<ServiceScheduleRecordModel>) {
        adapter.updateItemList(intervals)
        val empty = showListOrEmpty(intervals, getString(R.string.msg_empty_service_schedule))
        val synced = isDataSynced
        binding.divider.visibility = if (empty && !synced) View.GONE else View.VISIBLE
    }

    /**
     * The previous job is cancelled first so that the old condition's emissions cannot overwrite
     * the new list. distinctUntilChanged skips emissions equal to the last bound list.
     */
    fun collectScheduleRecordFlow(severe: Boolean) {
        collectJob?.cancel()
        collectJob = viewModel.observeServiceRecords(vehicleViewModel.vehicle.id(), severe)
            .distinctUntilChanged()
            .onEach { bindScheduleList(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * With a shop, the button reads schedule or contact depending on whether the shop has a
     * profile, and the shop info starts expanded. Without one, the button leads to the shops tab
     * and the info toggle is hidden.
     */
    fun bindShopSection(enabled: Boolean, serviceShop: ServiceShop?) {
        if (enabled && serviceShop != null) {
            val profile = serviceShop.hasProfileLabel()
            val hasPhone = serviceShop.hasPhone()
            binding.majorServiceLayout.apply {
                scheduleServiceButton.text =
                    if (profile) getString(R.string.btn_schedule_service) else getString(R.string.contact_shop)
                showShopInfoButton.isVisible = true
                majorFavShopLayout.isVisible = true
                showShopInfoButton.text = getString(R.string.hide_shop_info)
                showShopInfoButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_expand_less_blue_24dp,
                    0
                )
                // Shops with a profile open directions to the shop when the profile has an address;
                // otherwise nothing happens. Shops without a phone open their details. Otherwise the
                // number is dialled if it is not blank. Tracking fires only when an action is
                // taken.
                scheduleServiceButton.setOnClickListener {
                    if (profile) {
                        val street = serviceShop.profile?.address
                        if (street != null) {
                            //Tracking action
                            trackShopAction(false, serviceShop)
                            activity?.baseActivity()?.let { baseActivity ->
                                Utils.openDirections(com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop), baseActivity)
                            }
                        }
                    } else if (!hasPhone) {
                        openShopDetails(serviceShop)
                    } else {
                        val phone = serviceShop.phoneNumber()
                        // The phone presence is checked again here, together with the number
                        // itself, so a null or blank number dials nothing and is not tracked.
                        if (serviceShop.hasPhone() && !phone.isNullOrBlank()) {
                            activity?.baseActivity()?.let { baseActivity ->
                                serviceShop.phoneNumber()?.let { number ->
                                    Utils.dialPhone(
                                        baseActivity,
                                        number,
                                        BranchEventType.ACTION_CALL_SERVICE_SHOP
                                    )
                                }
                            }

                            //tracking action
                            trackShopAction(true, serviceShop)
                        }
                    }
                }
            }
        } else {
            // The no-shop state also resets the toggle's label and arrow to collapsed, so a later
            // shop binding starts from a known look.
            binding.majorServiceLayout.apply {
                scheduleServiceButton.text = getString(R.string.btn_find_shop_majorService)
                showShopInfoButton.isVisible = false
                majorFavShopLayout.isVisible = false
                showShopInfoButton.text = getString(R.string.show_shop_info)
                showShopInfoButton.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_expand_more_blue_24dp, 0
                )
                scheduleServiceButton.setOnClickListener { navigateToShops(it) }
            }
        }
    }

    /**
     * Goes to the shops destination of the navigation graph.
     */
    private fun navigateToShops(view: View) {
        findNavController().navigate(R.id.nav_tab_shops)
    }

    /**
     * Goes to the driving-conditions destination of the navigation graph.
     */
    private fun navigateToDrivingConditions(view: View) {
        findNavController().navigate(R.id.drivingConditions)
    }

    /**
     * Flips the shop details between shown and hidden and brings the toggle label, arrow, divider
     * and card background into line with the new state.
     */
    private fun toggleShopInfo(s: MajorServiceItemBinding, view: View) =
        with(s) {
            majorFavShopLayout.isVisible = !majorFavShopLayout.isVisible
            if (s.majorFavShopLayout.isVisible) {
                divider.isVisible = true
                showShopInfoButton.text = getString(R.string.hide_shop_info)
                showShopInfoButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_expand_less_blue_24dp,
                    0
                )
                context?.let {
                    root.setBackgroundColor(it.resolveThemeColour(R.attr.content_background))
                }
            } else {
                // isInvisible keeps the divider's space in the layout, unlike the GONE state used
                // elsewhere.
                divider.isInvisible = true
                showShopInfoButton.text = getString(R.string.show_shop_info)
                showShopInfoButton.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_expand_more_blue_24dp,
                    0
                )
                context?.let {
                    root.setBackgroundColor(
                        ContextCompat.getColor(
                            it,
                            R.color.transparent
                        )
                    )
                }
            }
        }

    /**
     * Returns early when the fragment is detached. Otherwise it records the pop-up view with the
     * vehicle's dashboard strength, which needs the host to be a VehicleSummaryActivity and
     * mVehicle to be set.
     */
    private fun onMajorServiceInfoClick(view: View) {
        val activity = activity ?: return
        carCareTrackingHelper.trackState(
            "Major Service Info PopUp",
            "Dashboard",
            (this.activity as VehicleSummaryActivity).trackingScreenName,
            mapOf(
                "pagename" to "Maintenance Schedule Main",
                "dashboardstrength" to mVehicle.dashboardStrength()
            )
        )

        showMajorServiceInfo(activity)
    }

    /**
     * Records the event, then starts the add-service screen for mVehicle through the launcher, so
     * the outcome returns to onServiceAddedResult.
     */
    private fun onMarkAsDoneClick(view: View) {
        carCareTrackingHelper.trackEvent(
            "Major Service - Mark as Done",
            "Major Service Info PopUp",
            "Maintenance Schedule Main"
        )

        val intent = AddServiceEventActivityRx.createIntent(
            view.context, mVehicle, null, true,

            "Maintenance Schedule Main"
        )
        activityResultLauncher.launch(intent)
    }

    /**
     * Acts only on RESULT_OK. It shows a snackbar with the current mileage, fetches the vehicle
     * again, and then refreshes the list, the card and the adapter's major-service data.
     */
    private fun onServiceAddedResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            ViewUtils.showSnackbarText(
                activity as BaseActivity, getString(
                    R.string.info_major_service_is_added,
                    EntitiesUtils.formatMileageWithUnit(
                        requireContext(),
                        mVehicle.estimatedCurrentOdometer(),
                        mVehicle.metric()
                    )
                )
            )

            viewLifecycleOwner.lifecycleScope.launch {
                val vehicleResult = vehicleRepo.fetchVehicle(mVehicle.id(), true)
                // mVehicle is replaced only when the fetch succeeds with remote data. In any other
                // case the old vehicle stays, and the steps below still run with it.
                if (vehicleResult is Result.Success && vehicleResult.data is RemoteVehicleData) {
                    mVehicle = vehicleResult.data.toUIVehicleObject()
                }
                reload()
                updateMajorServiceCard()
                adapter.setMajorService(mVehicle.majorServiceLabel(), mVehicle.majorServiceInterval())
                // Every row is redrawn because the major-service label and interval can affect any
                // row.
                adapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Makes the section visible and fills the header with the formatted odometer and the make in
     * lower case. It then picks the shop to show and wires the info and mark-as-done buttons.
     */
    fun updateMajorServiceSection() {
        with(binding.majorServiceLayout) {
            root.isVisible = true
            majorHeaderText.text = getString(
                R.string.major_header_text,
                context?.let {
                    EntitiesUtils.formatMileageSimple(
                        it,
                        vehicleViewModel.vehicle.estimatedCurrentOdometer(),
                        vehicleViewModel.vehicle.metric()
                    )
                },
                vehicleViewModel.vehicle.make?.lowercase(Locale.ROOT)
            )
            showShopInfoButton.setOnClickListener { v ->
                toggleShopInfo(
                    this,
                    v
                )
            }
        }

        // The car's favourite shop, else its most recent shop, read once from the store.
        val serviceShopById =
            rxDbHelper.observeFavoriteShop(vehicleViewModel.vehicle.id()).blockingFirst().orNull()
        // blockingFirst holds the calling thread until each store query emits. Only the first
        // recent shop is used, and an empty list gives null.
        val serviceShopByName =
            rxDbHelper.observeRecentShops(vehicleViewModel.vehicle.id()).blockingFirst().firstOrNull()

        // With neither a favourite nor a recent shop, the section falls back to the find-a-shop
        // state.
        if(serviceShopById == null && serviceShopByName == null){
            bindShopSection(false, null)
        }else{
            // The favourite shop takes precedence over the recent one.

            if(serviceShopById != null) {
                bindShopCard(serviceShopById)
                bindShopSection(true, serviceShopById)
            }else if (serviceShopByName != null){
                bindShopCard(serviceShopByName)
                bindShopSection(true, serviceShopByName)
            }
        }


        with(binding.majorServiceLayout) {
            // These listeners are set again each time the section is rebuilt, which replaces the
            // earlier ones.
            infoMajorMilesButton.setOnClickListener { v -> onMajorServiceInfoClick(v) }
            binding.majorServiceLayout.markAsDoneButton.setOnClickListener { v ->
                onMarkAsDoneClick(
                    v
                )
            }
        }
    }

    /**
     * Converts the shop and the vehicle to the kotlin entity types that the details screen takes.
     * Nothing happens while the fragment is detached.
     */
    fun openShopDetails(serviceShop: ServiceShop) {
        context?.let {
            startActivity(
                ShopDetailsActivity.newIntent(
                    it,
                    com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop),
                    com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicleViewModel.vehicle)
                )
            )
        }
    }

    /**
     * Shows the major-service explanation dialog on the given activity.
     */
    fun showMajorServiceInfo(fragmentActivity: FragmentActivity) {
        ActionInfoDialog.newInstance(
            R.string.why_is_this_important,
            R.string.tooltip_message_majorservice,
            getString(R.string.btn_ok)
        )
            .show(fragmentActivity)
    }

    /**
     * Called for shops arriving through EventEmitter. It switches the section into the shop state
     * and then fills the card.
     */
    fun showShopCard(serviceShop: ServiceShop) {
        bindShopSection(true, serviceShop)
        bindShopCard(serviceShop)
    }

    /**
     * The rating views appear only for a favourite shop with a rating above zero, so a favourite
     * rated 0 hides them. The cost estimate appears when favouritesToday exceeds
     * favouritesLastWeek, for example 5 minus 3 is 2, which is above zero.
     */
    fun bindShopCard(serviceShop: ServiceShop) {
        val hasDistance = serviceShop.distance > 0
        val isFav = serviceShop.isVehicleRelFavorite() && serviceShop.averageRating() > 0
        // The distance unit follows the vehicle's metric flag, km or mi.
        val unit = context?.resources?.getString(
            if (vehicleViewModel.vehicle.metric()) R.string.unit_km else R.string.unit_mi
        )
        val enrolled = serviceShop.isVehicleRelFavorite()
        with(binding.majorServiceLayout.serviceShopOld) {
            shopAddress.text = serviceShop.getFullAddress()
            AccessibilityUtils.setAccessibilityDelegate(shopAddress) { info ->
                info.setContentDescription(Utils.formatDetails(serviceShop.fullAddress))
            }
            shopRatingBar.isVisible = isFav
            shopRating.isVisible = isFav
            shopReviews.isVisible = isFav

            shopRatingBar.rating = serviceShop.averageRating()
            shopRating.text =
                serviceShop.averageRating().toString()
            shopReviews.text =
                context?.resources?.getQuantityString(
                    R.plurals.shop_reviews,
                    serviceShop.numberOfReviews(),
                    serviceShop.numberOfReviews()
                )
            notEnrolled.isVisible = !enrolled

            // The banner title needs a non-blank web address, but the logo is loaded for any
            // address that is not null.
            txtBannerTitle.isVisible = !serviceShop.webAddress().isNullOrBlank()
            serviceShop.webAddress()?.let {
                ViewUtils.loadShopLogo(requireContext(), shopLogo, it)
            }

            lifetimeDealerBadge.root.isVisible = false
            layoutCostEstimate.root.isVisible = serviceShop.favoritesToday() - serviceShop.favoritesLastWeek() > 0
            // A distance of zero or less hides the view, although its text is still set below.
            shopDistance.isVisible = hasDistance
            shopDistance.text = requireContext().resources.getString(
                R.string.shop_distance,
                serviceShop.distance,
                unit
            )

            shopCompName.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary))
            shopCompName.text = serviceShop.companyName()
            shopCompName.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.text_size_title)
            )

            rightIconView.isVisible = serviceShop.isProfileFlagged

            // Favourites get the favourite icon and other shops the clock icon.
            val icon =
                if (serviceShop.isVehicleRelFavorite()) R.drawable.ic_favorite_fucsia_16dp else R.drawable.ic_access_time_gray_16dp
            shopCompName.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)

            shopCompName.setOnClickListener {
                openShopDetails(serviceShop)
            }

            // The card's content description is built from a shop model that uses mVehicle's
            // metric flag.
            root.contentDescription =
                Utils.buildShopSubtext(
                    requireContext(),
                    ShopModel.fromServiceShop(
                        com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop),
                        mVehicle.metric()
                    )
                )

            // The company name is announced as a button, since tapping it opens the shop details.
            AccessibilityUtils.setAccessibilityDelegate(shopCompName) {
                it.className = Button::class.java.name
            }
        }
    }

    /**
     * The section is built and tracked only when the vehicle has a major-service label. With a
     * null or empty label it is hidden.
     */
    fun updateMajorServiceCard() {
        if (!mVehicle.majorServiceLabel().isNullOrEmpty()) {
            updateMajorServiceSection()
            val majorService = mVehicle.majorServiceLabel()
            if (majorService != null) {
                // A one-entry map carrying the label for the tracking call.
                val map = HashMap<String, String>(1)
                map["majorservice"] = majorService
                carCareTrackingHelper.trackState(
                    "Maintenance Schedule Main",
                    "Maintenance Schedule",
                    (activity as VehicleSummaryActivity).trackingScreenName,
                    map
                )
                Timber.d("Major Tracking Maint. Sched. $EmptySingleton.STATE_MAINT_SCHED  Maintenance Schedule $map")
            }
            return
        }
        binding.majorServiceLayout.root.visibility = View.GONE
    }

    /**
     * Counts as synced once the vehicle manager holds a schedule checksum for this vehicle.
     */
    override val isDataSynced: Boolean get() = vehicleManager.hasScheduleMd5(vehicleViewModel.vehicle.id())

    /**
     * Writing the Compose state is all that is needed to show or hide the indicator.
     */
    override fun setSyncing(isSyncing: Boolean) {
        refreshing.value = isSyncing
    }
}

/**
 * The key shared by onSaveInstanceState and the restore steps in onViewCreated.
 */
private const val SELECTED_TAB = "selected_tab"
