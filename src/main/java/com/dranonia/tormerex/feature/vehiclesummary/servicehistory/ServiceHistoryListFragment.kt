/*
 * Shows a vehicle's service records in a list that narrows as the user types search words. It also
 * starts the detail, receipt, review, add-record and find-shops screens. The vehicle is read from
 * the fragment arguments in onCreate, so every member that reads vehicle must run after that; the
 * adapter is built lazily on its first use in onViewCreated for the same reason. The vehicle,
 * filtered-record, notification and emitted-event flows are collected in the view lifecycle scope,
 * so they stop when the view goes away. When the account is not logged in, a coroutine drives the
 * verification overlay, which hides the tab actions until clearVerification or refresh runs.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.AccountVerificationViewModel
import com.dranonia.tormerex.databinding.FragmentServiceHistoryBinding
import com.dranonia.tormerex.feature.common.view.custom.NotificationBanner
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseSummaryFragment
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview.RateServiceRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.ReceiptActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptSourceType
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.viewmodel.ServiceHistoryViewModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import com.dranonia.tormerex.feature.widget.DranoniaProgressView
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.fragment.viewLifecycleLazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * Service history tab: the vehicle's records, filtered by the search keywords, with the review or
 * invite-a-shop banner and, for unverified accounts, the verification overlay.
 */
class ServiceHistoryListFragment : BaseSummaryFragment() {

    companion object {
        /**
         * Returns only the argument bundle, not a fragment. onCreate reads the vehicle back under
         * the same "vehicle" key, so both places must keep that key.
         */
        fun newInstance(vehicle: Vehicle) = bundleOf("vehicle" to vehicle)
    }

    internal val viewModel: ServiceHistoryViewModel by viewModels()
    internal val verificationViewModel: AccountVerificationViewModel by viewModels()

    /**
     * Binds the view already inflated by onCreateView rather than inflating again. requireView
     * makes any read throw when the fragment has no view.
     */
    private val binding by viewLifecycleLazy { FragmentServiceHistoryBinding.bind(requireView()) }

    /**
     * Set from the arguments in onCreate and replaced by setVehicle. Reading it before onCreate
     * throws, because it is lateinit.
     */
    lateinit var vehicle: Vehicle
        private set

    /**
     * The last search words typed. They are kept here because showRecords passes them to the
     * adapter and uses them to pick the empty message, while the view model receives the same
     * list.
     */
    private var keywords: List<String> = emptyList()

    private val notificationBanner = NotificationBanner()

    /**
     * Created on first access, after onCreate has set vehicle. It captures the vehicle as it was
     * at that moment, so later vehicle changes must go through setVehicle to reach it.
     */
    private val adapter by lazy {
        ServiceHistoryAdapter(
            vehicle.toAutoValue(),
            (requireActivity().application as TormeRexApplication).hasBrowser(),
            dranoniaAccountManagerLazy.get(),
            stringsProvider,
            ::openReview,
            rxDbHelper
        )
    }

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.srLayout

    override val progressView: DranoniaProgressView
        get() = binding.progressView

    /**
     * The base class treats the history as synced once vehicleManager reports hasHistoryMd5 for
     * this vehicle id.
     */
    override val isDataSynced: Boolean
        get() = vehicleManager.hasHistoryMd5(vehicle.id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes a missing "vehicle" argument crash here, before any view work starts.
        vehicle = requireArguments().getParcelable("vehicle")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentServiceHistoryBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scope = viewLifecycleOwner.lifecycleScope

        binding.recordsList.layoutManager = LinearLayoutManager(requireContext())
        binding.recordsList.adapter = adapter
        binding.addRecordBtn.setOnClickListener { addServiceRecord() }
        binding.requestShopBtn.setOnClickListener { onMissingRecordsClicked() }
        // Splits on single spaces only and drops blank pieces. For example, "oil  change " gives
        // "oil", "", "change", "", and the filter leaves ["oil", "change"]. A null text gives an
        // empty list.
        binding.serviceHistoryListSearch.doAfterTextChanged { text ->
            keywords = text?.split(' ')?.filter { it.isNotBlank() } ?: emptyList()
            viewModel.setKeywords(keywords)
        }
        // The dismiss action clears the stored notifications for this vehicle and removes the
        // banner at once, without waiting for the notifications flow to emit again.
        notificationBanner.setParent(binding.historyContainer)
            .setDismissAction {
                viewModel.clearNotifications(vehicle.id)
                notificationBanner.removeBanner()
            }

        // The Rx click streams are turned into flows so they are cancelled with the view lifecycle
        // scope, like the other collectors below.
        adapter.itemClicks.asFlow().onEach { record ->
            startActivity(ServiceRecordDetailsActivity.createIntent(requireContext(), vehicle.toAutoValue(), record))
        }.launchIn(scope)
        adapter.receiptClicks.asFlow().onEach { record ->
            startActivity(
                ReceiptActivity.newIntent(
                    requireContext(), vehicle.toAutoValue(), record, 0, ReceiptSourceType.SERVICE_HISTORY, "Service History Main"
                )
            )
        }.launchIn(scope)

        // Each vehicle emission goes to a new VehicleCollector and each record list to a new
        // RecordsUpdate, both built on this fragment. All four collectors end when the view
        // lifecycle scope is cancelled.
        vehicleViewModel.vehicleFlow.onEach { VehicleCollector(this).collect(it) }.launchIn(scope)
        viewModel.observeFilteredRecords(vehicle.id).onEach { RecordsUpdate(this, it).run() }.launchIn(scope)
        viewModel.observeNotifications(vehicle.id).onEach { updateNotification(it, notificationBanner) }.launchIn(scope)
        SubscribeEventsFlow(EventEmitter.events).let(::RateServiceEventsFlow).onEach {
            RateServiceEventCollector(this).emit(it)
        }.launchIn(scope)

        // The logged-in value is read once, when the view is created. Logging in later does not
        // start or stop the overlay coroutine from here.
        if (!dranoniaAccountManagerLazy.get().dranoniaAccount.loggedInFlow.value) {
            scope.launch(Dispatchers.IO) {
                with(UnverifiedAccountOverlayCoroutine(this@ServiceHistoryListFragment)) { invoke() }
            }
        }
    }

    /**
     * Requests a fresh verification check first. It then combines the verified and pending flows,
     * so a change in either one yields a new flag pair for VerificationStateHandler. collect keeps
     * this coroutine suspended for as long as the combined flow runs.
     */
    internal suspend fun showUnverifiedAccountLoginOverlay() {
        verificationViewModel.checkAccountVerified()
        val combiner = FlagPairCombiner()
        val handler = VerificationStateHandler(this)
        verificationViewModel.verified.combine(verificationViewModel.pendingState) { verified, pending ->
            with(combiner) { verified.invoke(pending) }
        }.collect { flags -> with(handler) { flags.invoke() } }
    }

    /**
     * Shows the verification composable over the list and hides the tab actions; clearVerification
     * undoes both. The send button launches its request on the IO dispatcher inside the view
     * lifecycle scope, so the request is cancelled if the view goes away.
     */
    internal fun showVerification(isVerificationSent: Boolean, vehicleId: Long, email: String?) {
        binding.unverifiedHistoryLayout.isVisible = true
        binding.unverifiedHistoryLayout.setContent {
            UnverifiedAccountComposable(
                context = requireContext(),
                isAccountVerificationSent = isVerificationSent,
                email = email,
                verifyEmailClickListener = {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        verificationViewModel.sendVerificationEmail()
                    }
                }
            )
        }
        binding.tabActions.isVisible = false
    }

    internal fun clearVerification() {
        binding.unverifiedHistoryLayout.isVisible = false
        binding.tabActions.isVisible = true
    }

    /**
     * The steps run in order: record the pending email, hide the overlay, then ask for a fresh
     * vehicle load.
     */
    internal fun refresh() {
        verificationViewModel.addPendingEmail()
        clearVerification()
        reload()
    }

    /**
     * Updates both the field and the adapter's copy, because the adapter keeps the vehicle it was
     * created with.
     */
    fun setVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
        adapter.setVehicle(vehicle.toAutoValue())
    }

    /**
     * Example: no records with keywords ["brake"] keeps the search bar visible and shows the
     * no-results message. No records and no keywords hides the search bar and shows the
     * empty-history message.
     */
    fun showRecords(records: List<VehicleRecord>) {
        adapter.updateRecords(records, keywords)
        val emptyMessage = getString(if (keywords.isEmpty()) R.string.msg_empty_service_history else R.string.msg_no_results_service_history)
        binding.serviceHistoryListSearchLayout.isVisible = records.isNotEmpty() || keywords.isNotEmpty()
        showListOrEmpty(records, emptyMessage)
    }

    internal fun openReview(record: VehicleRecord) {
        startActivity(
            RateServiceRecordActivity.createIntent(
                requireContext(), vehicle.toAutoValue(), record, 0, false, "Service History Main"
            )
        )
    }

    private fun addServiceRecord() {
        startActivity(
            AddServiceEventActivityRx.createIntent(
                requireContext(), vehicle.toAutoValue(), previousTrackState = "Service History Main"
            )
        )
    }

    private fun onMissingRecordsClicked() {
        startActivity(FindShopsActivity.createInviteIntent(requireContext(), vehicle, source = "Service History Main"))
    }

    /**
     * Refreshes this vehicle on the IO dispatcher. Nothing is returned here, so any new data must
     * reach the screen through the collectors set up in onViewCreated.
     */
    override fun reload() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            vehicleViewModel.refreshVehicle(vehicle.id, true)
        }
    }

    override fun setSyncing(syncing: Boolean) {
        binding.progressView.isVisible = syncing
    }
}
