/*
 * Shows one vehicle's tire set as an editable list and routes every edit to TireDetailsViewModel.
 * The tire set, vehicle record and optional shop come from the launching Intent and are given to
 * the view model in onCreate. Each TireDetailsUiModel the view model emits is drawn into the
 * RecyclerView adapter, and a Compose spinner shows while a job runs. Adapter callbacks open
 * editor screens or dialogs, or call view-model methods. Shop and notes results come back through
 * result launchers, and interval picks come back as TireSelectedValue events, so viewModel must be
 * initialized before any of these arrive.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullTireSet
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityRecyclerViewBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsValueEditActivity.TireEditableType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size.TireSizeActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.NotesEditActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.quamevo.fragments.CarfoxCircularProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import timber.log.Timber

class TireDetailsActivity : BaseVehicleActivity() {

    private lateinit var viewModel: TireDetailsViewModel
    private lateinit var recyclerAdapter: TireDetailsAdapter
    /**
     * Written by onPositionChanged and read by focusPendingItem after an expand or collapse; null
     * means there is no item to refocus.
     */
    private var focusPosition: Int? = null //Set to focus UI on the position of group the user selects

    /**
     * Holds the UI-model subscription so onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    private val binding by lazy { ActivityRecyclerViewBinding.inflate(layoutInflater) }

    /**
     * Registered as field initializers because AndroidX requires result launchers to be registered
     * before the activity is started.
     */
    private val findShopsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onShopResult)
    private val notesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onNotesResult)

    /**
     * Each lambda wraps one handler below and is handed to the adapter in onCreate.
     */
    private val onIntervalClick: (TireIntervalType) -> Unit = { showIntervalDialog(it) }
    private val onPositionChanged: (Int) -> Unit = { focusPosition = it }
    private val onExpandedChanged: (Boolean) -> Unit = { applyExpanded(it) }
    private val onShopSelected: (ServiceShop?) -> Unit = { selectShop(it) }
    private val onNotesClick: () -> Unit = { openNotesEditor() }
    private val onValueEditClick: (TireEditableType) -> Unit = { openValueEditor(it) }
    private val onTinsClick: () -> Unit = { openTinsEditor() }
    private val onSizeClick: () -> Unit = { openTireSizeEditor() }

    /**
     * Compose state read inside the spinner's setContent, so writing it through setLoading
     * recomposes the spinner.
     */
    private val isLoadingState = mutableStateOf(false)

    companion object TireDetailsIntentFactory {

        /**
         * @param context the Context for Intent creation
         * @param tireSet the TireSet to select
         * @param vehicleRecord the vehicleRecord for the vehicle
         * @param serviceShop the shop the user selected for service center or null
         * @param vehicle the VR
         * @param prevPage the previous page user was on before getting to this page
         */
        fun newIntent(
            context: Context,
            tireSet: TireSet,
            vehicleRecord: VehicleRecord,
            serviceShop: ServiceShop?,
            vehicle: Vehicle,
            prevPage: String
        ): Intent {
            val intent = Intent(context, TireDetailsActivity::class.java)

            // The Parcelable cast selects the Parcelable putExtra overload; the keys must match
            // the ones onCreate reads back.
            intent.putExtra("extra_tire_set", tireSet as Parcelable)
            intent.putExtra("extra_vehicle_record", vehicleRecord as Parcelable)

            // The shop extra is left out when null, so onCreate's getParcelableExtra then returns
            // null.
            serviceShop?.let {
                intent.putExtra("extra_service_shop", it as Parcelable)
            }
            intent.putExtra("vehicle", vehicle.toAutoValue() as Parcelable)

            intent.putExtra("extra_prev_page", prevPage)

            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The tire set and record are required: if either extra is missing, the !! throws
        // NullPointerException.
        val tireSet = intent.getParcelableExtra<TireSet>("extra_tire_set")!!
        val vehicleRecord = intent.getParcelableExtra<VehicleRecord>("extra_vehicle_record")!!
        val originalShop = intent.getParcelableExtra<ServiceShop?>("extra_service_shop")

        recyclerAdapter = TireDetailsAdapter(this, getVehicle())
        recyclerAdapter.setCallbacks(
            onIntervalClick,
            onExpandedChanged,
            onShopSelected,
            onValueEditClick,
            onTinsClick,
            onNotesClick,
            onSizeClick,
            onPositionChanged
        )

        binding.recyclerView.setupVerticalList()

        binding.recyclerView.adapter = recyclerAdapter
        // Pull-to-refresh is turned off because nothing here reloads on a swipe.
        binding.swipeRefreshLayout.isEnabled = false

        // Loading spinner
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(
                Modifier,
                isVisible = isLoading()
            )
        }

        viewModel = ViewModelProvider(this, viewModelFactory).get(TireDetailsViewModel::class.java)
        // Bundles the three extras into one FullTireSet; this must run before getUiModels and
        // before any callback touches viewModel.
        viewModel.initialize(accountId, getVehicle(), FullTireSet(tireSet, vehicleRecord, originalShop))

        // doOnNext sits before observeOn, so logging runs on the emitting thread and only
        // rendering moves to the main thread. An error is only logged, and because it ends the
        // stream, later changes are no longer rendered.
        viewModel.getUiModels()
            .doOnNext { uiModel ->
                Timber.d(uiModel.toString())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ uiModel: TireDetailsUiModel ->
                renderState(uiModel)
            }, { error: Throwable ->
                Timber.e(error)
            }).also {
                disposables.add(it)
            }

        //Listen for selected tire values
        lifecycleScope.launch {
            // Runs in lifecycleScope, so collection stops when the activity is destroyed; all
            // other event types are ignored.
            EventEmitter.events.collect {
                if (it is TireSelectedValue) {
                    forwardEvent(it)
                }
            }
        }

        ViewMarginHelper.adjust(binding.recyclerView, AdjustmentEdge.MARGIN_BOTTOM)
    }

    override fun onVehicleReady(vehicle: com.dranonia.entities.autovalue.Vehicle) {

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds the delete item that onOptionsItemSelected handles as R.id.menuDelete.
        inflateDeleteMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Forward a selected tire value to the view model
     */
    fun forwardEvent(event: TireSelectedValue) {
        // The view model applies the new interval value and emits a fresh UI model, which
        // renderState then draws.
        viewModel.updateInterval(event.intervalType, event.value)
    }

    /**
     * Update UI with value changes
     */
    fun renderState(uiModel: TireDetailsUiModel) {
        // A null tire set means the screen has nothing valid to show, so it shows a message and
        // closes instead of rendering.
        if (uiModel.fullTireSet == null) {
            ViewUtils.showToast(this, getString(R.string.msg_vehicle_out_of_synch), 1)
            finish()
            return
        }
        recyclerAdapter.setTireSet(uiModel.fullTireSet, uiModel.hasWarranty)
        // The spinner shows only while the job is RUNNING; every other status hides it.
        setLoading(uiModel.jobProgress == JobStatus.JobProgress.RUNNING)
    }

    private fun setLoading(isLoading: Boolean) {
        isLoadingState.value = isLoading
    }

    private fun isLoading(): Boolean {
        return isLoadingState.value
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The keyboard is hidden before any menu item is handled, including items passed on to
        // super.
        ViewUtils.hideKeyboardForActivity(this)
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menuDelete -> {
                carCareTrackingHelper.trackEvent("DeleteTireSet", "Edit Tires Details", "Dashboard")
                // The tire set is deleted only from the positive button; cancelling leaves it
                // unchanged.
                ConfirmDialog.newInstance(R.string.msg_confirm_delete_tire_set, R.string.title_are_you_sure)
                    .setNegativeButton(R.string.btn_cancel)
                    .setPositiveButton(R.string.btn_delete)
                    .setPositiveAction { onConfirmDelete() }
                    .addTo(this)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for home and delete; all other items return super's answer.
        return true
    }

    /**
     * Tracked in onStart, so the state is recorded each time the screen becomes visible, including
     * on return from an editor.
     */
    override fun onStart() {
        super.onStart()
        // Falls back to an empty string when the extra is absent.
        val prevPage = intent.getStringExtra("extra_prev_page") ?: ""
        carCareTrackingHelper.trackState("Edit Tires Details", "Dashboard", prevPage)
    }

    /**
     * Pass the shop picked in the shop finder to the view model
     */
    private fun onShopResult(result: ActivityResult) {
        // Cancelled or other results are ignored. On RESULT_OK the data and shop are asserted
        // non-null, and the shop is converted to the autovalue type the view model takes.
        if (result.resultCode == RESULT_OK) {
            val shop = result.data!!
                .getParcelableExtra<com.dranonia.entities.kotlin.ServiceShop>("result_shop")
                ?.toAutoValue()
            viewModel.onServiceShopSelected(shop!!)
        }
    }

    /**
     * Launch Notes editor
     */
    private fun openNotesEditor() {
        // Passes the view model's current tire set; the edited notes come back through
        // onNotesResult.
        notesLauncher.launch(
            NotesEditActivity.createIntent(
                this,
                getVehicle(),
                viewModel.tireSet
            )
        )
    }

    private fun onNotesResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // A missing "tires_notes" string on RESULT_OK throws at the !! below.
            val map = result.data?.getStringExtra("tires_notes")
            viewModel.updateNotes(map!!)
        }
    }

    /**
     * Show the shop finder if null is passed in, otherwise pass the shop to the view model
     */
    private fun selectShop(shop: ServiceShop?) {
        // A null shop means the user asked to search, and the shop picked there reaches the same
        // onServiceShopSelected through onShopResult.
        if (shop == null) {
            findShopsLauncher.launch(
                FindShopsActivity.createIntent(
                    this,
                    Vehicle.fromAutoValue(getVehicle()),
                    "Edit Tires Details"
                )
            )
        } else {
            viewModel.onServiceShopSelected(shop)
        }
    }

    private fun openValueEditor(type: TireEditableType) {
        // Started without a result launcher, so this screen handles no result from it.
        startActivity(
            TireDetailsValueEditActivity.newIntent(
                this,
                getVehicle(),
                viewModel.tireSet,
                type
            )
        )
    }

    private fun openTireSizeEditor() {
        carCareTrackingHelper.trackEvent("UpdateTireSize", "Edit Tires Details", "Dashboard")
        // Takes both the tire set and the vehicle record from one FullTireSet snapshot.
        val x = viewModel.fullTireSet
        startActivity(
            TireSizeActivity.createIntent(
                this,
                getVehicle(),
                x.tireSet,
                x.vehicleRecord
            )
        )
    }

    private fun openTinsEditor() {
        carCareTrackingHelper.trackEvent("UpdateTireTINs", "Edit Tires Details", "Dashboard")
        startActivity(
            TireTINsActivity.newIntent(
                this,
                getVehicle(),
                viewModel.tireSet
            )
        )
    }

    /**
     * @param type create a Dialog of the correct type
     */
    private fun showIntervalDialog(type: TireIntervalType) {
        // Built from the current tire set and the tapped interval type.
        TireIntervalSelectionDialog.newInstance(getVehicle(), viewModel.tireSet, type)
            .addTo(this)
    }

    /**
     * Update the expanded state, then refocus the selected item after a delay
     */
    private fun applyExpanded(isExpanded: Boolean) {
        // The expanded flag is passed to the view model as its notifications setting, which
        // changes the list.
        viewModel.setNotificationsEnabled(isExpanded)

        //Wait for items to reorder then focus the selected item
        Utils.runDelayed(500L, viewModel) {
            focusPendingItem()
        }
    }

    /**
     * Focuses the item the user selected
     */
    private fun focusPendingItem() {
        // Quietly does nothing when no position was saved or the RecyclerView has no laid-out view
        // holder at that position.
        val position = focusPosition ?: return
        // Get the view holder for the given adapter position
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(position) ?: return
        // Focus it!
        holder.itemView?.requestFocus()
        // Sends a focused accessibility event so screen readers announce the refocused item.
        holder.itemView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun onConfirmDelete() {
        Timber.d("onConfirmDeleteTireSet")
        val fullTireSet = viewModel.fullTireSet

        // A result with the record is set only when the record has a user record id; otherwise no
        // result is set.
        fullTireSet.vehicleRecord.let {
            if (it.hasUserRecordId()) {
                val extras = Bundle()
                extras.putParcelable("user_record", it)
                // putExtras adds the bundle to the launching Intent and returns it, so that Intent
                // becomes the result data.
                setResult(1, intent.putExtras(extras))
            }
        }

        // The result is set before finish so the calling screen can receive it.
        viewModel.deleteTireSet()
        finish()
    }
}
