/*
 * Shows a vehicle's gas fill-ups in a list where the user can delete them or open one for editing.
 * onCreate binds the views, starts the view model with the vehicle from the intent, and builds the
 * adapter with edit and delete callbacks plus callbacks that show or hide the bulk delete button.
 * It then subscribes to the view model's data and UI-model streams. Each data emission is sorted
 * newest first and passed to the adapter, and UI models can close the screen. Deletes go through
 * viewModel.deleteFillUps: single ones after a confirm dialog, bulk ones from the adapter's
 * selection.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.activity.viewModels
import com.dranonia.entities.autovalue.GasFillUp
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GasTrackerListBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class GasTrackerFillUpsDeleteActivity: BaseUserActivity() {

    companion object {

        /**
         * The extra keys must match the ones onCreate reads back. A null vehicle is allowed and is
         * passed through.
         */
        fun newIntent(context: Context, vehicle: Vehicle?, isFromDashboard: Boolean): Intent {
            return Intent(context, GasTrackerFillUpsDeleteActivity::class.java).apply {
                putExtra("vehicle", vehicle as android.os.Parcelable?)
                putExtra("is_from_dashboard", isFromDashboard)
            }
        }

        /**
         * Orders fill-ups newest first. When the date check reports the same day, the higher
         * mileage comes first. For example, two fill-ups on one day at 1200 and 1500 miles return
         * 1, so 1500 is listed above 1200. Otherwise the full dates are compared in reverse.
         */
        private fun compareFillUps(fillUp1: GasFillUp, fillUp2: GasFillUp): Int {
            if (Utils.compareDatesWithoutTime(fillUp2.date(), fillUp1.date()) == 0) {
                if (fillUp1.mileage() == fillUp2.mileage()) {
                    return 0
                }

                // invert the comparison result because the miles sorted in a descending order
                return when {
                    // The lower mileage returns a positive value, so it sorts after the higher
                    // one.
                    fillUp1.mileage() < fillUp2.mileage() -> {
                        1
                    }
                    else -> {
                        -1
                    }
                }
            }

            // return a comparison of date properties
            return fillUp2.date().compareTo(fillUp1.date())
        }
    }

    //
    // properties

    private val viewModel: GasTrackerViewModel by viewModels()

    /**
     * Set in onCreate. Any use before that throws.
     */
    private lateinit var binding: GasTrackerListBinding

    /**
     * Created in onCreate, before the streams are subscribed, so bindFillUps always finds it set.
     */
    private lateinit var recyclerAdapter: GasTrackerAdapter

    /**
     * Holds both stream subscriptions so that onDestroy can release them together. It stays null
     * until subscribeStreams runs.
     */
    private var subscriptions: CompositeDisposable? = null

    /**
     * Only passed on to the edit screen when a fill-up is opened.
     */
    private var isFromDashboard: Boolean = false

    /**
     * Given to the adapter as the handler for a fill-up row's edit action.
     */
    private val onEditFillUp: (GasFillUp) -> Unit = { fillUp ->
        openEditFillUp(fillUp)
    }

    /**
     * Given to the adapter so that a row's delete action asks for confirmation first.
     */
    private val onDeleteFillUp: (GasFillUp) -> Unit = { fillUp ->
        confirmDeleteFillUp(fillUp)
    }

    //
    // methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init view binding, need to be done before setContentView
        binding = GasTrackerListBinding.inflate(layoutInflater)

        // inflate UI
        setContentView(binding.root)

        // init and set up toolbar
        setSupportActionBar(binding.gasTrackerListToolbar.toolbar)

        binding.gasTrackerListToolbar.toolbar.apply {
            setNavigationIcon(R.drawable.ic_close)
            // The close icon goes through the back dispatcher rather than calling finish directly.
            setNavigationOnClickListener(::onNavigateUpClick)
            setNavigationContentDescription(R.string.navigate_up)
        }

        // read intent extras
        val vehicle = intent.getParcelableExtra<Vehicle>("vehicle")
        // Falls back to false when the extra is missing.
        isFromDashboard = intent.getBooleanExtra("is_from_dashboard", false)

        // init view model
        viewModel.initialize(vehicle, savedInstanceState == null)

        // The show and hide references let the adapter control the bulk delete button's
        // visibility.
        recyclerAdapter = GasTrackerAdapter(appSettingsLazy,
                onEditFillUp,
                onDeleteFillUp,
                ::showDeleteButton,
                ::hideDeleteButton,
                stringsProvider)

        // set up recycler view and adapter
        ViewUtils.setupRecyclerView(binding.fillUpList, 1, recyclerAdapter)

        recyclerAdapter.toggleEditMode(this)

        // Deletes every fill-up currently selected in the adapter.
        binding.fillUpsDelete.setOnClickListener(::onDeleteButtonClick)
        binding.fillUpsDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_white_24dp, 0, 0, 0)
        ViewMarginHelper.adjust(binding.fillUpsDelete, AdjustmentEdge.MARGIN_BOTTOM)

        // subscribe to data and ui model streams
        subscribeStreams()
    }

    override fun onDestroy() {
        // clear disposes both subscriptions, so later emissions no longer reach this activity's
        // views. The safe call covers the case where subscribeStreams never ran.
        subscriptions?.clear()

        super.onDestroy()
    }

    //
    // private methods

    private fun navigateUp() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun showDeleteButton() {
        binding.fillUpsDelete.visibility = View.VISIBLE
    }

    private fun hideDeleteButton() {
        binding.fillUpsDelete.visibility = View.GONE
    }

    private fun confirmDeleteFillUp(fillUp: GasFillUp?) {
        // Nothing is deleted unless the dialog's positive action runs.
        ConfirmDialog.newInstance(R.string.msg_confirm_delete_fill_up)
                .setPositiveAction { onConfirmDeleteFillUp(fillUp) }
                .addTo(this)
    }

    private fun onConfirmDeleteFillUp(fillUp: GasFillUp?) {
        // A null fill-up is only logged, and nothing is deleted.
        if (fillUp == null) {
            Timber.w("onConfirmDeleteFillUp: fillUp to delete was not given!")
        } else {
            // Wraps the single fill-up in a list so it uses the same delete call as the bulk path.
            viewModel.deleteFillUps(listOf(fillUp), viewModel.getVehicle())
        }
    }

    private fun openEditFillUp(fillUp: GasFillUp?) {
        startActivity(ManageGasFillUpActivity.createIntent(
                this, viewModel.getVehicle(), fillUp, isFromDashboard))
    }

    private fun subscribeStreams() {
        // Both subscriptions share this container, and its toString serves as a log tag to tell
        // subscriptions apart.
        val disposable = CompositeDisposable()

        // Emissions without a vehicle are dropped before binding. Results are moved to the main
        // thread because the adapter updates views.
        viewModel
                .observeData()
                .filter { data -> data.first != null }
                .doOnNext { data -> Timber.d("%s: doOnNext fill-ups count: %d", disposable, data.second.size) }
                .doOnSubscribe { Timber.v("%s: subscribed to data stream!", disposable) }
                .doOnDispose { Timber.v("%s: unsubscribe from data stream!", disposable) }
                .doOnComplete { Timber.v("%s: completed data stream!", disposable) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindFillUps) { error -> Timber.e(error, "%s: onResume: error before data stream", disposable) }
                .also { disposable.add(it) }

        viewModel
                .observeUiModels()
                .doOnNext { model -> Timber.d("renderUiModel: $model") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyUiEffects) { error -> Timber.e(error, "onCreate: error before rendering ui model") }
                .also { disposable.add(it) }

        // Assigned only after both subscriptions have been added.
        subscriptions = disposable
    }

    /**
     * The two checks are independent, so one model can trigger both the out-of-sync exit and
     * finish.
     */
    private fun applyUiEffects(uiModel: GasTrackerUiModel) {
        // A model without a vehicle means it is gone (out of sync); an error closes the screen.
        if (uiModel.hasNoVehicle()) {
            ErrorHandler.showOutOfSyncAndExit(this)
        }

        if (uiModel.hasError()) {
            finish()
        }
    }

    /**
     * The fill-ups are copied into a new list before sorting, so the emitted list is left
     * unchanged.
     */
    private fun bindFillUps(data: Pair<Vehicle, List<GasFillUp>>) {
        // sort fill-ups in descending order by date or by miles if the dates are equal
        val fillUps = data.second.toMutableList()
        fillUps.sortWith { fillUp1, fillUp2 -> compareFillUps(fillUp1, fillUp2) }

        recyclerAdapter.setFillUps(data.first, fillUps)
    }

    private fun onDeleteButtonClick(button: View) {
        recyclerAdapter.run {
            // The selection is read first and then cleared, so the same fill-ups are not submitted
            // again on the next click.
            viewModel.deleteFillUps(getSelectedFillUpsList(), viewModel.getVehicle())

            clearSelection()
        }
    }

    /**
     * Takes a View parameter so that it fits the click listener's signature.
     */
    private fun onNavigateUpClick(view: View) = navigateUp()
}
