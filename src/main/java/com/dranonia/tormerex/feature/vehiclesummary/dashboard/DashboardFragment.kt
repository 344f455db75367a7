/*
 * Shows the dashboard for the active vehicle as a RecyclerView whose rows are driven by flows from
 * DashboardViewModel, which is built through a factory from the shared vehicle flow of
 * vehicleViewModel. onViewCreated starts one collector per flow on the IO dispatcher, and most of
 * them switch to Main before they touch the adapter or views. onStart reloads the favorite shop
 * and consumes navigation extras left on the activity intent, onResume sends a tracking event and
 * refreshes co-branding rows, and reload refreshes the vehicle from the network. Photo changes go
 * from the photo button through a popup menu and permission request to an activity-result
 * launcher.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.core_analytics.tracking.TrackDepartment
import com.dranonia.core_analytics.tracking.TrackState
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleWithPrice
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.ShopProfileCoupon
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.VehicleDashboardBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.DashboardEventViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxActivity
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleFragment
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsFragment
import com.dranonia.tormerex.feature.vehiclesummary.photo.FullScreenPhotoFragment
import com.dranonia.tormerex.feature.widget.DranoniaProgressView
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.dranonia.tormerex.optimizely.experiments.GloveboxToSettingsExperiment
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment
import com.dranonia.tormerex.optimizely.variations.GloveboxToSettingsVariationTypes
import com.dranonia.tormerex.util.PermissionRequest
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.util.hasCamera
import com.dranonia.tormerex.util.getMaintenanceBanner
import com.dranonia.util.context.isNetworkConnected
import com.dranonia.util.fragment.viewLifecycleLazy
import com.dranonia.util.region.RegionDetector
import com.quamevo.fragments.CarfoxCircularProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Fragment for the vehicle dashboard, a scrolling view with details and actions about the currently
 * active vehicle.
 */
class DashboardFragment : BaseSummaryFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read only in the favoriteShopState collector, where it looks up the coupon for the favorite
     * shop.
     */
    @Inject
    lateinit var vehicleDatabase: VehicleDatabase

    /**
     * Handed to the recycler adapter and to DashboardEventViewHolder.navigateForEvent when a
     * notification opens an event.
     */
    @Inject
    lateinit var oilChangePageExperiment: OilChangeLayoutExperiment

    @Inject
    lateinit var gloveboxToSettingsExperiment: GloveboxToSettingsExperiment

    /**
     * Holds the user's choice about the maintenance banner.
     */
    @Inject
    lateinit var settings: Settings

    /**
     * Read by the viewModel factory below, so it must be assigned before viewModel is first
     * accessed, or the lateinit access throws.
     */
    lateinit var dashboardVmFactory: DashboardViewModel.DashboardViewModelFactory

    /**
     * Handed to the recycler adapter only.
     */
    @Inject
    lateinit var garageRepo: GarageRepo

    /**
     * Handed to the recycler adapter; the fragment's own tracking calls go through
     * carCareTrackingHelper.
     */
    @Inject
    lateinit var trackingHelper: CarCareTrackingHelper

    /**
     * Binds to the view returned by onCreateView rather than inflating again, and is tied to the
     * view lifecycle, so it may only be used between onViewCreated and view destruction.
     */
    private val binding by viewLifecycleLazy { VehicleDashboardBinding.bind(requireView()) }
    /**
     * The factory ignores modelClass and always builds a DashboardViewModel from the vehicle flow;
     * the unchecked cast holds only because viewModels asks for that class.
     */
    internal val viewModel by viewModels<DashboardViewModel> {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return dashboardVmFactory.create(vehicleViewModel.requireVehicleWithPriceFlow()) as T
            }
        }
    }
    /**
     * Compose state read by the progress composable through isLoading, so each setSyncing call
     * recomposes the spinner.
     */
    private val loadingState = mutableStateOf(false)

    private val initialized = true
    /**
     * Building the adapter reads binding, findNavController and requireActivity, so the first
     * access must come after the view exists; onViewCreated makes that first access.
     */
    internal val recyclerAdapter by lazy { createRecyclerAdapter() }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, before it is started, as the Activity Result API requires.
     */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Every result is passed on; onPhotoResult itself ignores anything other than RESULT_OK.
        onPhotoResult(it)
    }

    /**
     * Supplies the base class with the progress view from the current binding.
     */
    override val progressView: DranoniaProgressView
        get() = binding.progressView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.srLayout

    private var events: List<DashboardEvent> = emptyList()

    private var vehicleLoaded = false

    /**
     * Delegates to the view model; the value is also passed to the adapter on every vehicle
     * update.
     */
    override val isDataSynced: Boolean
        get() = (viewModel.isVehicleSaved())

    val isLoading: Boolean
        get() = loadingState.value

    override fun setSyncing(syncing: Boolean) {
        // Only updates Compose state; the swipe-refresh spinner is handled separately in reload.
        loadingState.value = syncing
    }

    override fun reload() {
        // The swipe spinner is stopped at once, and the Compose progress indicator shows the
        // refresh instead.
        binding.srLayout.isRefreshing = false
        // Runs in the view's lifecycle scope, so the refresh is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            setSyncing(true)
            val vvm = vehicleViewModel
            // Both branches clear the syncing state first, so the progress indicator stops whether
            // the refresh succeeds or fails.
            when (val result = vvm.refreshVehicle(vvm.vehicle.id(), true)) {
                is Result.Success -> {
                    setSyncing(false)
                    onSync(false)
                    // The favorite shop is reloaded only after a successful refresh, once the
                    // vehicle data is current.
                    viewModel.loadFavoriteShop()
                }
                is Result.Failure -> {
                    setSyncing(false)
                    handleSyncError(result.exception)
                    // The cast assumes the host activity is a BaseUserActivity and throws
                    // otherwise.
                    ErrorHandler.handleError(requireActivity() as BaseUserActivity, result.exception)
                }
            }
        }
    }

    private fun createRecyclerAdapter(): DashboardRecyclerAdapter {
        // Stable ids are turned on right after construction, before the adapter is attached to the
        // RecyclerView.
        return DashboardRecyclerAdapter(
            appSettingsLazy.get(), viewModel.getVehicleWithPrice(), photoManager.photoCache, ::onVehiclePhotoClicked,
            rxDbHelper, garageRepo, dranoniaAccountManagerLazy.get().dranoniaAccount.isCanadian, stringsProvider, trackingHelper, requireActivity(),
            binding.dashboardItemsRecyclerView, viewModel, findNavController(), dranoniaAccountManagerLazy.get(), oilChangePageExperiment, carCareOptimizelyManager
        ).apply { setHasStableIds(true) }
    }

    private fun onPhotoResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The returned URI may be null, for example when a camera app writes into the supplied
            // file and returns no data; it is passed on as is.
            viewModel.postVehiclePhoto(result.data?.data)
            // The rate prompt follows a new photo unless this vehicle is already flagged in app
            // settings.
            if (appSettingsLazy.get().isRateYourCarFlagged(vehicleViewModel.vehicle.id()).not()) { showPhotoPermissionDialog() }
        }
    }

    override fun onResume() {
        Timber.d("onResume")
        super.onResume()
        // Sent on every resume with the vehicle's current values; a missing postal code is sent as
        // an empty string, and the due flags come from the adapter's current rows.
        carCareTrackingHelper.trackEvent(
            requireContext(),
            "DashboardViewed",
            mapOf(
                "vehicle_ymm" to vehicleViewModel.vehicle.getBaseTitle(),
                "zip_postal_code" to (vehicleViewModel.vehicle.postalCode() ?: ""),
                "is_well_maintained" to vehicleViewModel.vehicle.wellMaintainedQualifies(),
                "open_recall_reported" to (vehicleViewModel.vehicle.numberOfRecallRecords() > 0),
                "dashboard_meter" to vehicleViewModel.vehicle.dashboardStrength(),
                "oil_change_due" to recyclerAdapter.isOilDue(),
                "tire_rotation_due" to recyclerAdapter.isTireDue(),
                "brakes_due" to recyclerAdapter.isBrakeDue(),
            )
        )
        // check and reset whether co-branding banner should be visible
        runBlocking {
            // runBlocking holds the main thread until all three suspend calls return, so the
            // co-branding and favorite-shop rows are refreshed, in this order, before onResume
            // completes.
            viewModel.shouldShowCoBrandingBanner()
            recyclerAdapter.refreshCoBrandingBanner()
            recyclerAdapter.notifyFavoriteShopChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the dashboard reloads the favorite shop.
        viewModel.loadFavoriteShop()
        // Pending navigation extras are read and then removed, so a later start does not navigate
        // again.
        checkIfNavigateToEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for the fragment's options menu callbacks.
        setHasOptionsMenu(true)
        // The adapter is attached here, which is its first access, before the layout manager is
        // set further down.
        binding.dashboardItemsRecyclerView.adapter = recyclerAdapter

        // The composable reads isLoading inside the composition, so it tracks loadingState.
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(Modifier, isLoading)
        }

        // collectLatest cancels handling of an older vehicle value when a newer one arrives, so
        // only the latest vehicle is bound.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            viewModel.vehicleWithPriceStateFlow.collectLatest { vehicleWithPrice ->
                withContext(Dispatchers.Main) { onVehicleWithPriceChanged(vehicleWithPrice) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Each event list is handed to the adapter together with the view model's current tire
            // sets.
            viewModel.getDashboardEvents().collectLatest { events ->
                this@DashboardFragment.events = events
                withContext(Dispatchers.Main) {
                    recyclerAdapter.setDashboardEvents(events, viewModel.getTireSets())
                }
            }
        }

        // observe tire sets updates
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Keeps the adapter's tire set in step with the view model.
            viewModel.getTireSetsFlow().collectLatest { tireSet ->
                recyclerAdapter.setTireSet(tireSet)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // When the view model returns no flow, nothing is collected; otherwise each coupon is
            // paired with whatever favorite shop the state holds at that moment.
            viewModel.getFavouriteShopFlow()?.collectLatest { coupon ->
                withContext(Dispatchers.Main) { setFavoriteShop(viewModel.favoriteShopState.value, coupon) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // When the shop changes, its coupon is looked up by compCode; firstOrNull takes the
            // first emission, or null if the flow ends empty, and a null shop gives a null coupon.
            viewModel.favoriteShopState.collectLatest { favoriteShop ->
                val coupon = favoriteShop?.let {
                    vehicleDatabase.getShopProfileCouponDao().getShopCoupon(it.compCode()).firstOrNull()
                }
                // Both this collector and the coupon collector above call setFavoriteShop, so
                // whichever emits last decides what the adapter shows.
                withContext(Dispatchers.Main) { setFavoriteShop(favoriteShop, coupon) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Only the first co-branded shop is bound, and an empty list binds null.
            viewModel.coBrandShops?.collectLatest { shops ->
                withContext(Dispatchers.Main) { bindCoBrandingShop(shops.firstOrNull()) }
            }
        }

        // Each stored pair for the current vehicle is checked on its own; the prompt appears when
        // more than seven days have passed, so a reminder eight days old shows it and one exactly
        // seven days old does not.
        appSettingsLazy.get().vehiclesShownRateVehicleReminder.forEach { pair ->
            if (pair.first == vehicleViewModel.vehicle.id()) {
                val daysAgo = Utils.daysSince(pair.second)
                Timber.d("days ago : $daysAgo")
                if (daysAgo > 7)
                    showPhotoPermissionDialog()
            }
        }

        val recyclerView = binding.dashboardItemsRecyclerView
        // Lets the RecyclerView skip remeasuring itself when adapter contents change.
        recyclerView.setHasFixedSize(true)
        // An anonymous subclass with no overrides, so it acts as a plain vertical
        // LinearLayoutManager.
        recyclerView.layoutManager = object : LinearLayoutManager(recyclerView.context) {}

        val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ResourcesCompat.getDrawable(recyclerView.resources, R.drawable.divider_vertical, requireContext().theme)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)

        /*
         * Onboarding dialog
         */
        lifecycleScope.launch(Dispatchers.IO) {
            // Uses the fragment's lifecycleScope, not the view's, and stops early once this
            // vehicle id is already recorded.
            if (appSettingsLazy.get().vehiclesShownOnboardingDialog.contains(viewModel.vehicle.id())) return@launch
            // Suspends until the events flow emits once and decides from that first list.
            if (viewModel.shouldShowOnboardingDialog(viewModel.getDashboardEvents().first())) {
                // The shown date is saved through the view model before the id is recorded in app
                // settings.
                viewModel.saveOnboardingDialogShown(Date())

                /*
                 * Remember that the onboarding dialog was shown for this vehicle, making
                 * sure we don't show the onboarding dialog twice for the same vehicle.
                 */
                val shown = appSettingsLazy.get().vehiclesShownOnboardingDialog.toMutableList()
                // The stored list is copied, extended and written back as a whole, because a new
                // list has to be assigned to the setting.
                shown.add(viewModel.vehicle.id())
                appSettingsLazy.get().vehiclesShownOnboardingDialog = shown

                withContext(Dispatchers.Main) {
                    // Showing the dialog needs the main thread, so the coroutine switches there
                    // from IO.
                    DataQualityOnboardingDialog.newInstance(viewModel.vehicle).showIn(requireActivity())
                }
            }
        }
    }

    /**
     * Checks for a pending navigation during onStart. This is the case when the app is opened
     * from a notification and we need to open a specific screen.
     */
    private fun checkIfNavigateToEvent() {

        // Reads extras that were put on the activity intent; with no intent, nothing navigates.
        val navController = findNavController()
        val intent = activity?.intent

        // A parcelled event opens its screen the way a dashboard row tap would, but with
        // "Notification" as the source and no view.
        val dashboardEvent: DashboardEvent? = intent?.getParcelableExtra("open_dashboard_event")

        dashboardEvent?.let { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                DashboardEventViewHolder.navigateForEvent(
                    requireContext(), navController, event, null, vehicleViewModel.vehicle,
                    viewModel.getCurrentTireSet(), carCareTrackingHelper,
                    "Notification", NavOptions.Builder().build(), oilChangePageExperiment
                )
            }
        }

        // Opens the open-recalls screen, popping back to the dashboard tab and saving its state.
        if (intent?.getBooleanExtra("open_open_recall", false) == true) {
            // blockingFirst blocks the main thread until the vehicle observable emits.
            val vehicle = rxDbHelper.observeVehicle(vehicleViewModel.vehicle.id()).blockingFirst().get()

            // setPopUpTo keeps the dashboard tab (not inclusive) and saves its state, while
            // single-top avoids stacking a second copy.
            navController.navigate(
                R.id.openRecalls, OpenRecallsFragment.createArguments(vehicle),
                NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
                    .setPopUpTo(DashboardTabType.DASHBOARD.menuTabId, false, true).build()
            )
        }

        // Switches to the dashboard tab first, then opens the schedule tab later.
        if (intent?.getBooleanExtra("open_major_service", false) == true) {

            // Go to the dashboard tab
            navController.navigate(R.id.nav_tab_dashboard, Bundle.EMPTY)

            // The schedule navigation is posted to the main looper 1500 ms after the tab switch
            // above, and loads the vehicle fresh at that moment.
            Handler(Looper.getMainLooper()).postDelayed({
                val vehicle = rxDbHelper.observeVehicle(vehicleViewModel.vehicle.id()).blockingFirst().get()
                navController.navigate(
                    R.id.nav_tab_schedule, ServiceScheduleFragment.buildArgs(vehicle),
                    NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
                        .setPopUpTo(DashboardTabType.DASHBOARD.menuTabId, false, true).build()
                )
            }, 1500)

        }

        // Clear pending navigation extras
        clearPendingIntentExtras()
    }

    /**
     * Clears the pending intent extras that trigger navigation in the app.
     */
    private fun clearPendingIntentExtras() {
        // All three keys are removed whether or not they were used, so each extra triggers
        // navigation at most once.
        activity?.intent?.removeExtra("open_dashboard_event")
        activity?.intent?.removeExtra("open_major_service")
        activity?.intent?.removeExtra("open_open_recall")
    }

    /**
     * Shows the maintenance banner if config value says it should be shown.
     */
    private fun showMaintenanceBanner() {

        val maintenanceBanner = firebaseRemoteConfig.get().getMaintenanceBanner() ?: return

        if (!settings.isMaintenanceBannerClosedByUser && maintenanceBanner.shouldShowBanner) {
            val isFrench = RegionDetector.getLocale().let {
                it == Locale.FRENCH || it == Locale.CANADA_FRENCH
            }
            val msg = maintenanceBanner.msg?.let {
                if (isFrench) it.french else it.english
            }

            if (msg != null) {
                binding.maintenanceBanner.errorText.text = msg
                binding.maintenanceBanner.closeButton.setOnClickListener(this::onBannerDismissed)

                /*
                 * Show the maintenance banner
                 */
                binding.maintenanceBanner.root.visibility = View.VISIBLE
            }
            else {
                hideMaintenanceBanner()
            }
        }
        else {
            hideMaintenanceBanner()
        }
    }

    /**
     * Called when the maintenance banner's close button is clicked.
     */
    private fun onBannerDismissed(view: View) {
        settings.isMaintenanceBannerClosedByUser = true
        hideMaintenanceBanner()
    }

    /**
     * Hides the maintenance banner.
     */
    private fun hideMaintenanceBanner() {
        binding.maintenanceBanner.root.visibility = View.GONE
    }

    /**
     * Binds the given vehicle to the toolbar.
     *
     * @param vehicle The [Vehicle] whose data needs to be bound and displayed.
     */
    private fun bindVehicle(vehicle: Vehicle) {
        // update glovebox button
        binding.toolbarTextEnd.accessibilityDelegate = DashboardAccessibilityDelegate()
        // The listener captures the vehicle of this call; each bind replaces it, so a tap always
        // uses the latest vehicle.
        binding.toolbarTextEnd.setOnClickListener {
            onGloveboxClicked(vehicle, it)
        }

        // Extra tracking data; under DEFAULT it stays empty.
        val map = HashMap<String, String>()

        // update view state on optimizely experiment change
        when(viewModel.gloveboxToSettingsVariation) {
            // The toolbar end button is visible only for the GLOVEBOX and SETTINGS variations,
            // which differ just in the button text and the tag they send.
            GloveboxToSettingsVariationTypes.DEFAULT -> {
                binding.toolbarTextEnd.visibility = View.GONE
            }
            GloveboxToSettingsVariationTypes.GLOVEBOX -> {
                binding.toolbarTextEnd.visibility = View.VISIBLE
                binding.toolbarText.text = getString(R.string.title_dashboard)
                binding.toolbarText.contentDescription = getString(R.string.title_dashboard)
                binding.toolbarTextEnd.text = getString(R.string.title_glovebox)
                map["optimizely"] = "[gloveboxengagement | Var1]"
            }
            GloveboxToSettingsVariationTypes.SETTINGS -> {
                binding.toolbarTextEnd.visibility = View.VISIBLE
                binding.toolbarText.text = getString(R.string.title_dashboard)
                binding.toolbarText.contentDescription = getString(R.string.title_dashboard)
                binding.toolbarTextEnd.text = getString(R.string.title_settings_ab_test)
                map["optimizely"] = "[gloveboxengagement | Var2]"
            }
            GloveboxToSettingsVariationTypes.CONTROL -> {
                binding.toolbarTextEnd.visibility = View.GONE
                map["optimizely"] = "[gloveboxengagement | Control]"
            }
        }

        // Called on every vehicle update, because bindVehicle runs for each emitted vehicle.
        carCareTrackingHelper.trackState(TrackState.DASHBOARD, TrackDepartment.DASHBOARD, TrackState.GARAGE, map)
    }

    /**
     * Called when the glovebox button is clicked. Launch a new
     * [GloveboxActivity] instance.
     */
    private fun onGloveboxClicked(vehicle: Vehicle, view: View) {
        // Only the two visible variations send GloveboxTap; under DEFAULT and CONTROL the button
        // is hidden by bindVehicle.
        when(viewModel.gloveboxToSettingsVariation) {
            GloveboxToSettingsVariationTypes.DEFAULT -> {}
            GloveboxToSettingsVariationTypes.CONTROL -> {}
            GloveboxToSettingsVariationTypes.GLOVEBOX, GloveboxToSettingsVariationTypes.SETTINGS -> {
                carCareOptimizelyManager.trackEvent("GloveboxTap")
            }
        }
        // Every variation opens the glovebox screen, including SETTINGS, which only changes the
        // label.
        requireActivity().startActivity(GloveboxActivity.createIntent(requireContext(), vehicle, false))
    }

    /**
     * Returns the inflated root; the binding property later binds to this same view through
     * requireView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // create the binding object from the view layout
        return VehicleDashboardBinding.inflate(inflater, container, false).root
    }

    /**
     * Called when the vehicle photo button is clicked.
     */
    fun onVehiclePhotoClicked(view: View) {
        val vehicle = viewModel.vehicle

        // A vehicle that needs sync can only open its existing photo full screen; any other
        // vehicle gets the change-photo menu.
        if (vehicle.needsSync()) {
            if (photoManager.getPhotoFile(vehicle.id()) != null) {
                findNavController().navigate(
                    R.id.fullVehiclePhoto, FullScreenPhotoFragment.createArguments(vehicle)
                )
            }
            else {
                ViewUtils.showSnackbarMessage(
                    activity as BaseActivity, R.string.msg_no_external_storage
                )
            }
        }
        else {
            PopupMenu(requireActivity(), view).also {
                it.menuInflater.inflate(R.menu.vehicle_photo_popupmenu, it.menu)
                // Each menu item is hidden when the device cannot serve it: no camera, or no app
                // that handles the image picker intent.
                it.menu.findItem(R.id.takeNewPhoto).isVisible = requireActivity().hasCamera
                it.menu.findItem(R.id.addExistingPhoto).isVisible = Utils.canHandleIntent(
                    requireActivity(), Utils.createImagePickerIntent()
                )
                it.setOnMenuItemClickListener(this::onPhotoMenuItemClicked)
            }.show()
        }
    }

    /**
     * Returns true for any item, so the click is always consumed, even for items that match
     * neither branch.
     */
    private fun onPhotoMenuItemClicked(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.takeNewPhoto -> {
                // The callback reports a grant for the camera request, which goes on to launch the
                // capture intent.
                requestPermissionFromActivity(PermissionRequest.PHOTO_CAMERA) {
                    onPermissionResult(true, PermissionRequest.PHOTO_CAMERA)
                }
            }
            item.itemId == R.id.addExistingPhoto -> launchPhotoPicker(false)
        }
        return true
    }

    /**
     * A denied request does nothing; a granted camera request captures a new photo, and any other
     * grant opens the picker.
     */
    override fun onPermissionResult(granted: Boolean, permissionRequest: PermissionRequest) {
        if (granted) {
            launchPhotoPicker(permissionRequest == PermissionRequest.PHOTO_CAMERA)
        }
    }

    private fun launchPhotoPicker(fromCamera: Boolean) {
        // The photo file is needed for both paths, camera or picker; without it a storage error
        // snackbar is shown and nothing launches.
        photoManager.getPhotoFile(viewModel.vehicle.id()).also { photoFile ->
            if (photoFile != null) {
                photoPickerLauncher.launch(
                    if (fromCamera) Utils.createImageCaptureIntent(
                        activity, photoFile
                    ) else Utils.createImagePickerIntent()
                )
            }
            else {
                ViewUtils.showSnackbarMessage(
                    activity as BaseActivity, R.string.msg_no_external_storage
                )
            }
        }
    }

    /**
     * Runs on the main thread from the vehicle collector; the toolbar's own title is cleared so
     * only toolbarText shows the vehicle name.
     */
    private suspend fun onVehicleWithPriceChanged(vehicleWithPrice: VehicleWithPrice) {
        Timber.d("onVehicleWithPriceChanged")
        binding.toolbar.title = ""
        binding.toolbarText.text = vehicleWithPrice.vehicle.getFullDisplayName()

        // The offline flag is the negation of the current network check, taken at the moment the
        // update arrives.
        recyclerAdapter.setVehicleData(vehicleWithPrice, !requireContext().isNetworkConnected(), isDataSynced)

        if (vehicleWithPrice.vehicle.hasServerId() && vehicleLoaded && isMenuVisible) {
            viewModel.shouldShowCoBrandingBanner()
            vehicleLoaded = false
        }

        // The short status is read out only when the vehicle is due or overdue and also has a
        // server photo id; otherwise the base title is used.
        if (vehicleWithPrice.vehicle.isDueOrOverdue() && vehicleWithPrice.vehicle.photoServerId() != null) {
            binding.toolbarText.contentDescription = vehicleWithPrice.vehicle.getShortStatus()
        } else {
            binding.toolbarText.contentDescription = vehicleWithPrice.vehicle.getBaseTitle()
        }

        // Rebinds the glovebox button and tracking for every vehicle update.
        bindVehicle(vehicleWithPrice.vehicle)
    }

    private fun showPhotoPermissionDialog() {
        val account = dranoniaAccountManagerLazy.get().dranoniaAccount
        // The rate prompt is skipped for Canadian accounts and for accounts without an email.
        if (!account.isCanadian && account.email != null) {
            RateCarPromptDialog.newInstance(
                viewModel.vehicle, photoManager.photoCache,
                ::shareVehicleReport
            ).showIn(requireActivity())
        }
    }

    /**
     * Both source labels are "Dashboard", because the share starts from this screen.
     */
    private fun shareVehicleReport(){
        Utils.rateVehicle(
            viewModel.vehicle, requireActivity() as BaseActivity, dranoniaAccountManagerLazy.get(), carCareTrackingHelper,
            "Dashboard", "Dashboard", rxDbHelper
        )
    }

    /**
     * Takes the kotlin ServiceShop type, while setFavoriteShop below takes the autovalue
     * ServiceShop; the two are different classes.
     */
    internal suspend fun bindCoBrandingShop(coBrandingShop: ServiceShop?) {
        recyclerAdapter.setCoBrandingShop(coBrandingShop)
    }

    /**
     * The fully qualified type keeps this autovalue ServiceShop apart from the imported kotlin
     * one.
     */
    internal fun setFavoriteShop(favoriteShop: com.dranonia.entities.autovalue.ServiceShop?, coupon: ShopProfileCoupon?) {
        recyclerAdapter.setFavoriteShop(favoriteShop, coupon)
    }

    /**
     * Announces the toolbar end text as a button.
     */
    private class DashboardAccessibilityDelegate : View.AccessibilityDelegate() {
        /**
         * Reports the Button class name, so accessibility services announce the toolbar text as a
         * button.
         */
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }

    companion object
}
