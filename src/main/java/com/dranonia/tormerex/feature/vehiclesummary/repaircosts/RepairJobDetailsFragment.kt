/*
 * Shows the repair cost estimate for one repair job on one vehicle, along with a card for a nearby
 * service shop and a button to schedule service there. The vehicle and either a repair job or a
 * category repair job come in through the fragment arguments. They are handed to the view model,
 * whose UI model stream drives `renderUiModel` and `renderCostBreakdown` on the main thread. The
 * shop card is bound once, when the view is created, from the favourite or most recent shop. A
 * separate activity edits the postal code and sends it back through `getResult`.
 * `repairCostsPending`, `repairName` and `noRepairCostError` link the lifecycle callbacks, event
 * collection, rendering and analytics.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.autovalue.RepairJobCosts
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.kotlin.CategoryRepairJob
import com.dranonia.entities.kotlin.ServiceShop as KServiceShop
import com.dranonia.entities.kotlin.Vehicle as KVehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.FragmentRepairJobDetailsBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragment
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel
import com.dranonia.tormerex.network.job.util.NoRepairCostError
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.fragment.viewLifecycleLazy
import com.dranonia.util.resources.resolveThemeColour
import com.dranonia.util.view.AccessibilityUtils
import com.quamevo.fragments.CarfoxCircularProgress
import com.google.android.material.button.MaterialButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import timber.log.Timber

class RepairJobDetailsFragment : BaseSummaryFragment() {

    /**
     * Built through `viewModelFactory` and scoped to this fragment, so it outlives view
     * recreation.
     */
    val viewModel: RepairJobDetailsViewModel by viewModels { viewModelFactory }

    /**
     * Cleared in both `onDestroyView` and `onDestroy`. `clear()` disposes the current
     * subscriptions but leaves the container usable, so the stream can be subscribed again when
     * the view is recreated.
     */
    private val disposables by lazy { CompositeDisposable() }

    private val navController by lazy { findNavController() }

    /**
     * Binds to the root that `onCreateView` inflated, so it can be read only after that view
     * exists.
     */
    val binding by viewLifecycleLazy { FragmentRepairJobDetailsBinding.bind(requireView()) }

    /**
     * Required argument: `!!` throws if the bundle has no "vehicle" entry.
     */
    private val vehicle by lazy { requireArguments().getParcelable<Vehicle>("vehicle")!! }
    /**
     * Exactly one of this and `repairJob` is set by the companion builders. `onCreate` and
     * `onViewCreated` fall back from one to the other with `!!`, so at least one must be present.
     */
    val categoryRepairJob by lazy { requireArguments().getParcelable<CategoryRepairJob?>("category_repair_job") }
    val repairJob by lazy { requireArguments().getParcelable<RepairJob?>("repair_job") }

    override val progressView: Nothing? = null

    /**
     * Set on every `onStart` and cleared by the first render that has details. This sends the
     * detail tracking state once per start.
     */
    private var repairCostsPending = false
    /**
     * Filled when `renderUiModel` tracks the detail state, and sent with the event in
     * `openServiceShops`.
     */
    private var repairName: String? = null
    /**
     * Set by the event collection and read only in `renderUiModel`, so it takes effect on the next
     * emitted model.
     */
    private var noRepairCostError = false

    /**
     * Registered in `onCreate`, because AndroidX requires result launchers to be registered before
     * the fragment is started.
     */
    private lateinit var getResult: ActivityResultLauncher<Intent>

    override val swipeRefreshLayout: SwipeRefreshLayout by lazy { binding.swipeRefreshLayout }

    // State for Compose
    private val loadingState = mutableStateOf(false)

    /**
     * Fixed at true; this fragment reports no unsynced state of its own.
     */
    override val isDataSynced: Boolean = true

    override fun reload() {
    }

    /**
     * Writes the Compose state that the progress indicator in `onViewCreated` reads, which
     * recomposes it.
     */
    override fun setSyncing(syncing: Boolean) {
        loadingState.value = syncing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The title prefers the repair job's name and falls back to the category job's repair
        // name.
        requireActivity().title = repairJob?.name() ?: categoryRepairJob!!.repairName
        // `RESULT_OK` with a postal code extra asks the view model to fetch for that code.
        // `RESULT_FIRST_USER` leaves this screen. Any other result code, such as a cancel, is
        // ignored.
        getResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> result.data?.getStringExtra("repairCostsPostalCode")?.let { viewModel.requestPostalFetch(it) }
                Activity.RESULT_FIRST_USER -> navController.popBackStack()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached to the container here; `binding` later rebinds to this returned root.
        return FragmentRepairJobDetailsBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup Compose legend
        binding.carfoxProgressBar.setContent {
            // The delegated read subscribes the composable to `loadingState`, so `setSyncing`
            // redraws the indicator.
            val isLoading by loadingState
            CarfoxCircularProgress(Modifier, isLoading)
        }

        binding.findAShopButton.setOnClickListener { openServiceShops() }
        binding.zipCodeValueText.setOnClickListener { launchZipCodeUpdate() }

        // A category job's server id wins. Otherwise the plain repair job's id is used.
        val repairId = categoryRepairJob?.repairServerId ?: repairJob!!.jobId()
        // The third argument tells the view model whether this is a restore after recreation
        // rather than a first load.
        viewModel.load(vehicle.id(), repairId, savedInstanceState != null)

        // Only on first creation, so a configuration change does not reopen the postal code
        // screen. A null or empty postal code sends the user to enter one.
        if (savedInstanceState == null) {
            if (viewModel.currentVehicle().repairCostsPostalCode().isNullOrEmpty()) {
                launchZipCodeUpdate()
            }
        }

        // Logging runs on the emitting thread; rendering is switched to the main thread. The
        // subscription is disposed with the view.
        viewModel.uiModelStream()
            .doOnNext { Timber.d("renderUiModel: $it") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ renderUiModel(it) }, { Timber.e(it) })
            .also { disposables.add(it) }

        ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)
        // The swipe spinner is hidden at once; progress appears through the Compose indicator via
        // `showProgress` instead.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.refresh()
        }

        // Announces the tappable postal code as a button.
        AccessibilityUtils.setAccessibilityDelegate(binding.zipCodeValueText) { it.setClassName(Button::class.java.name); it.setContentDescription("zipcode update") }

        // Initial Shop Card Binding
        val favoriteShop = rxDbHelper.observeFavoriteShop(vehicle.id()).blockingFirst().orNull()
        // Both reads block the calling thread until each stream emits its first value. Only the
        // first recent shop is used.
        val otherShop = rxDbHelper.observeRecentShops(vehicle.id()).blockingFirst().firstOrNull()

        // The favourite shop takes priority over the recent one. With neither, the card is hidden
        // and the find-a-shop button is shown.
        if (favoriteShop != null) {
            binding.findAShopButton.visibility = View.GONE
            bindShopCard(favoriteShop, true, vehicle)
            bindScheduleButton(favoriteShop)
        } else if (otherShop != null) {
            binding.findAShopButton.visibility = View.GONE
            bindShopCard(otherShop, false, vehicle)
            bindScheduleButton(otherShop)
        } else {
            binding.findAShopButton.visibility = View.VISIBLE
            binding.itemRepairCostBinding.root.visibility = View.GONE
        }

        // Must run after the view exists, because it launches in `viewLifecycleOwner`'s scope.
        subscribeToNoRepairCostError()
    }

    override fun onStart() {
        super.onStart()
        repairCostsPending = true
    }

    override fun onStop() {
        // Stops any spinner left running when the fragment is no longer visible.
        binding.swipeRefreshLayout.isRefreshing = false
        super.onStop()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Repeats the clear for the case where subscriptions remain after the view is gone.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The collection runs until the fragment's view is destroyed. The flag is never reset here, so once
     * it is set the status text stays on the empty-costs message.
     */
    fun subscribeToNoRepairCostError() = viewLifecycleOwner.lifecycleScope.launch {
        EventEmitter.events
            .filterIsInstance<NoRepairCostError>()
            .collect {
                // Does not re-render by itself; the status text changes only when the next UI
                // model arrives.
                noRepairCostError = true
            }
    }

    fun openServiceShops() {
        carCareTrackingHelper.trackEvent(
            "Service Shop", "Repair Costs Main", "Repair Costs",
            mapOf(
                "app" to "App - Android",
                "accountid" to dranoniaAccountManagerLazy.get().dranoniaAccount.accountId,
                "repairname" to repairName.toString()
            )
        )
        // Opens the shop list filtered to this vehicle's make.
        navController.navigate(R.id.nav_tab_shops, ServiceShopsFragment.createArguments(make = vehicle.make()))
    }

    fun launchZipCodeUpdate() {
        // The edited postal code comes back in the `getResult` callback registered in `onCreate`.
        getResult.launch(UpdateZipCodeActivity.createIntent(requireContext(), viewModel.currentVehicle()))
    }

    private fun openShopDetails(shop: ServiceShop) {
        // Does nothing once the fragment is detached.
        val context = context ?: return
        startActivity(ShopDetailsActivity.newIntent(context, KServiceShop.fromAutoValue(shop), KVehicle.fromAutoValue(vehicle)))
    }

    fun renderUiModel(model: RepairJobDetailsUiModel) {
        // A missing vehicle is checked before missing details. Both show an out-of-sync error and
        // exit, so nothing below runs without a vehicle.
        if (model.isVehicleNull) {
            ErrorHandler.showOutOfSyncAndExit(requireActivity())
            return
        } else if (model.isRepairJobDetailsNull) {
            ErrorHandler.showVehicleOutOfSyncAndExit(requireActivity())
            return
        }

        // Title
        val details = model.repairJobDetails
        binding.repairJobNameText.text = details?.repairJob?.name()
        binding.repairJobSummaryText.text = details?.repairJob?.description()
        // Set before the zip label's description, which reads this text back. For example, " 90210
        // " is normalized into the description, while blank text adds an empty suffix.
        binding.zipCodeValueText.text = model.vehicle?.repairCostsPostalCode()

        // Zip Code
        binding.zipLabel.contentDescription = " " + getString(R.string.content_desc_repair_estimates_in_zip_code) + ", " +
                (if (binding.zipCodeValueText.text.toString().trim().isNotEmpty()) Utils.normalizeText(binding.zipCodeValueText.text.toString()) else "")

        // Chart & Labels
        val costs = details?.costs
        if (costs != null) {
            // Costs count as unknown when they carry neither notes nor a message.
            val isUnknown = (!costs.hasNotes() && costs.message().isNullOrEmpty())
            // The error flag wins over the unknown case, and that wins over the server message.
            // For example, with the flag false, no notes and a null message, the text is the
            // "getting estimation" string.
            binding.statusText.text = if (noRepairCostError) {
                getString(R.string.msg_empty_repair_costs)
            } else if (isUnknown) {
                getString(R.string.msg_getting_estimation)
            } else {
                costs.message()
            }
            // Whichever text was chosen, the status is visible only when there are no costs.
            binding.statusText.visibility = if (costs.hasCosts()) View.GONE else View.VISIBLE

            renderCostBreakdown(costs)
        }

        val isLoading = model.showProgress
        setSyncing(isLoading)

        // Runs at most once per start, and only after details exist. For example, category
        // "Brakes" and name "Pads" are tracked as "Brakes - Pads". A null or empty category tracks
        // just "Pads".
        if (repairCostsPending && details != null) {
            val categoryName = details.categoryName
            val currentRepairName = trackedRepairName(categoryName, details.repairJob.name())
            carCareTrackingHelper.trackState("Repair Costs Detail", "Repair Costs", "Repair Costs Main", hashMapOf("repairname" to currentRepairName))
            repairCostsPending = false
            repairName = currentRepairName
        }
    }

    /**
     * Both labor and parts costs show the pie chart with its legend. Only one of them shows just a
     * matching title. No costs hides the estimate block. If costs exist but neither part does, the
     * legend keeps its previous visibility.
     */
    fun renderCostBreakdown(costs: RepairJobCosts) {
        if (costs.hasCosts()) {
            binding.estimateLayout.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE

            binding.estimateValue1Text.text = getString(R.string.repair_estimate_value, costs.totalMin())
            binding.estimateValue2Text.text = getString(R.string.repair_estimate_value, costs.totalMax())

            if (costs.hasLaborCost() && costs.hasPartsCost()) {
                binding.pieLegendLayout.visibility = View.VISIBLE
                // Cleared first, so repeated renders replace the slices instead of adding to them.
                binding.pieChart.clearSlices()
                val laborVal = costs.laborPercentage()
                // The cast assumes the host is `VehicleSummaryActivity`; any other host throws
                // `ClassCastException`.
                binding.pieChart.addSlice(getString(R.string.repair_percentage_value, laborVal), laborVal, (requireActivity() as VehicleSummaryActivity).resolveThemeColour(R.attr.colorPrimaryDark))
                val partsVal = costs.partsPercentage()
                binding.pieChart.addSlice(getString(R.string.repair_percentage_value, partsVal), partsVal, (requireActivity() as VehicleSummaryActivity).resolveThemeColour(R.attr.colorPrimaryLight))

                binding.estimateTitleText.text = getString(R.string.label_total_cost)
                binding.legendPartsValue.text = getString(R.string.repair_formatted_cost, costs.partsMin(), costs.partsMax())
                binding.legendLaborValue.text = getString(R.string.repair_formatted_cost, costs.laborMin(), costs.laborMax())
                // Spoken descriptions are only written in this branch, where every field they use
                // is shown.
                setCostDescriptions(costs)
            } else if (costs.hasPartsCost()) {
                binding.pieLegendLayout.visibility = View.GONE
                binding.estimateTitleText.text = getString(R.string.label_parts_estimate)
            } else if (costs.hasLaborCost()) {
                binding.pieLegendLayout.visibility = View.GONE
                binding.estimateTitleText.text = getString(R.string.label_labor_estimate)
            }
        } else {
            binding.pieLegendLayout.visibility = View.GONE
            binding.estimateLayout.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }
    }

    /**
     * Label, icon and click action all follow from name and phone. A shop with a name shows
     * "schedule service" and sends an email, but only if its profile has an email. A shop with no
     * name but a phone shows a call icon and dials. Otherwise the tap opens shop details.
     */
    fun bindScheduleButton(shop: ServiceShop) {
        val hasName = shop.hasName()
        val hasPhone = shop.hasPhone()
        val scheduleButton = binding.itemRepairCostBinding.repCostScheduleScheduleButton

        scheduleButton.text = if (hasName) getString(R.string.btn_schedule_service) else getString(R.string.contact_shop)
        scheduleButton.setIconResource(if (!hasName && hasPhone) R.drawable.ic_call_24dp else R.drawable.ic_web_white_24dp)
        scheduleButton.setIconTintResource(R.color.color_on_primary)
        scheduleButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        scheduleButton.setOnClickListener {
            if (hasName) {
                shop.shopProfile()?.getEmail()?.let { address ->
                    trackScheduleCall(false, shop)
                    activity?.let { it.baseActivity() }?.let { Utils.sendEmail(it, address, "", "") }
                }
            } else if (hasPhone) {
                shop.phoneNumber()?.let { phone ->
                    trackScheduleCall(true, shop)
                    Utils.dialPhone(activity as BaseActivity, phone, BranchEventType.ACTION_CALL_SERVICE_SHOP)
                }
            } else {
                openShopDetails(shop)
            }
        }
    }

    /**
     * A null shop hides the card. The card is otherwise made visible before its fields are filled.
     */
    fun bindShopCard(shop: ServiceShop?, isFavorite: Boolean, vehicle: Vehicle) {
        if (shop == null) {
            binding.itemRepairCostBinding.root.visibility = View.GONE
            return
        }

        binding.itemRepairCostBinding.root.visibility = View.VISIBLE

        // Distance shows only when positive. Rating shows only for shops with a profile and an
        // average above zero.
        val showDistance = shop.distance() > 0f
        val isEnrolled = shop.shopProfile() != null
        val showRating = isEnrolled && shop.averageRating() > 0f
        val unitDistance = getString(if (vehicle.metric()) R.string.unit_km else R.string.unit_mi)

        binding.itemRepairCostBinding.repCostScheduleShop.apply {
            shopAddress.text = shop.getFullAddress()
            AccessibilityUtils.setAccessibilityDelegate(shopAddress) { it.setContentDescription(Utils.formatSearchInput(shop.getFullAddress())) }
            shopRatingBar.visibility = if (showRating) View.VISIBLE else View.GONE
            shopRating.visibility = if (showRating) View.VISIBLE else View.GONE
            shopReviews.visibility = if (showRating) View.VISIBLE else View.GONE
            // Values are written even when hidden, so the views always hold the current shop's
            // data.
            shopRatingBar.rating = shop.averageRating()
            shopRating.text = "${shop.averageRating()}"
            // Uses the plural form chosen by review count; it yields null while the card's view
            // has no context.
            shopReviews.text = context?.resources?.getQuantityString(R.plurals.shop_reviews, shop.numberOfReviews(), shop.numberOfReviews())
            notEnrolled.visibility = if (!isEnrolled) View.VISIBLE else View.GONE
            // The logo is shown only for a non-blank name, and loaded whenever the name is
            // non-null.
            shopLogo.visibility = if (shop.serviceAdvantageName?.isNotBlank() == true) View.VISIBLE else View.GONE
            shop.serviceAdvantageName?.let { ViewUtils.loadShopLogo(binding.root.context, shopLogo, it) }
            rightIconView.visibility = View.GONE
            couponAvailableView.root.visibility = if (shop.isProfileFlagged) View.VISIBLE else View.GONE
            shopDistance.visibility = if (showDistance) View.VISIBLE else View.GONE
            shopDistance.text = binding.root.context.resources.getString(R.string.shop_distance, shop.distance(), unitDistance)
            shopCompName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.primary))
            shopCompName.text = shop.companyName()
            shopCompName.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.root.context.resources.getDimension(R.dimen.text_size_title))
            lifetimeDealerBadge.root.visibility = if (shop.dranonia4Life()) View.VISIBLE else View.GONE
            // A heart marks the favourite shop and a clock marks a recent one.
            val actionIcon = if (isFavorite) R.drawable.ic_favorite_fucsia_16dp else R.drawable.ic_access_time_gray_16dp
            shopCompName.setCompoundDrawablesWithIntrinsicBounds(actionIcon, 0, 0, 0)
            shopCompName.setOnClickListener { openShopDetails(shop) }
            // The card's spoken text is built from the shop model, using the vehicle's metric
            // setting for distance units.
            root.contentDescription = Utils.buildShopSubtext(root.context, ShopModel.fromServiceShop(KServiceShop.fromAutoValue(shop), vehicle.metric()))
            AccessibilityUtils.setAccessibilityDelegate(shopCompName) { it.setClassName(Button::class.java.name) }
        }
    }

    /**
     * Null costs leave the existing descriptions unchanged.
     */
    fun setCostDescriptions(costs: RepairJobCosts?) {
        if (costs != null) {
            binding.estimateTitleText.contentDescription = getString(R.string.label_total_cost) + getString(R.string.cost_is_between) + getString(R.string.repair_formatted_cost_and, costs.totalMin(), costs.totalMax())
            binding.legendPartsValue.contentDescription = getString(R.string.label_parts_estimate) + getString(R.string.cost_is_between) + getString(R.string.repair_formatted_cost_and, costs.partsMin(), costs.partsMax()) + getString(R.string.percentage_is, costs.partsPercentage())
            binding.legendLaborValue.contentDescription = getString(R.string.label_labor_estimate) + getString(R.string.cost_is_between) + getString(R.string.repair_formatted_cost_and, costs.laborMin(), costs.laborMax()) + getString(R.string.percentage_is, costs.laborPercentage())
        }
    }

    /**
     * A phone tap and a schedule tap send different experiment events. Both also send the same
     * appointment analytics event with the shop's name and city.
     */
    private fun trackScheduleCall(isPhoneTap: Boolean, shop: ServiceShop) {
        if (isPhoneTap) {
            carCareOptimizelyManager.trackEvent("phoneTap", "serviceConnection")
        } else {
            carCareOptimizelyManager.trackEvent("scheduleServiceCTAClick", "serviceConnection")
        }
        carCareTrackingHelper.trackEvent("ScheduleAppointment", "Repair Costs Main", "Repair Costs", mapOf("shopinfo" to carCareTrackingHelper.buildShopInfo("Appointment: ", shop.companyName(), shop.city())))
    }

    /** The repair as tracked: its category and name, or the name alone without a category. */
    private fun trackedRepairName(categoryName: String?, name: String?): String =
        if (categoryName.isNullOrEmpty()) name.orEmpty() else "$categoryName - ${name.orEmpty()}"

    companion object {
        /**
         * The keys must match the ones the argument readers above look up.
         */
        fun newArgs(vehicle: Vehicle, repairJob: RepairJob): Bundle =
            bundleOf("vehicle" to vehicle, "repair_job" to repairJob)

        /**
         * Builds the category variant; `categoryRepairJob` then wins over `repairJob` when the id
         * and title are chosen.
         */
        fun newCategoryArgs(vehicle: Vehicle, categoryRepairJob: CategoryRepairJob): Bundle =
            bundleOf("vehicle" to vehicle, "category_repair_job" to categoryRepairJob)
    }
}
