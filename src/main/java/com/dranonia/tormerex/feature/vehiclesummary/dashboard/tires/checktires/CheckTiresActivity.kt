/*
 * Shows a vehicle's tire set as a vertical list of category groups, and closes once a tire-check
 * request completes. onCreate builds the adapter and restores its saved state. It then asks
 * CheckTiresViewModel to load data for the vehicle, the tire set from the intent and the account
 * region. Two Rx streams from the view model drive the screen: UI models replace the adapter's
 * groups, and request statuses toggle progress, report errors or close the activity. The adapter's
 * tires-checked callback either closes the screen at once or calls handleTireChecked, whose
 * outcome arrives through the status stream.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider

import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.kotlin.Vehicle as KotlinVehicle
import com.dranonia.tormerex.databinding.ActivityRecyclerViewBinding
import com.dranonia.tormerex.feature.common.uimodel.RequestsStatusUiModel
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.createServiceCtaHandler
import com.dranonia.tormerex.feature.util.setupVerticalList
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class CheckTiresActivity : BaseVehicleActivity()
{
    private val disposables = CompositeDisposable()
    private val binding: ActivityRecyclerViewBinding by lazy { inflateBinding() }
    /**
     * The lambda reads viewModel when it is invoked, not when it is created, so onCreate must have
     * assigned viewModel before the adapter fires it.
     */
    private val tiresCheckedAction = { onTiresChecked() }

    private lateinit var viewModel: CheckTiresViewModel
    private lateinit var recyclerAdapter: CheckTiresAdapter

    private fun inflateBinding(): ActivityRecyclerViewBinding {
        return ActivityRecyclerViewBinding.inflate(layoutInflater)
    }

    private fun logCreateError(e: Throwable) = Timber.e(e,"onCreate: error before rendering ui model")

    private fun logUiModel(uiModel: CheckTiresUiModel) {
        Timber.d("renderUiModel: $uiModel")
    }

    private fun logRequestsStatusError(e: Throwable) = Timber.e(e,"onCreate: error before rendering requests status ui model")
    private fun logRequestsStatus(model: RequestsStatusUiModel) = Timber.d("renderRequestsStatus: $model")

    /**
     * When the view model already reports a tire warranty, the screen just closes. Otherwise the
     * check is handed to the view model, and the screen stays open until the status stream reports
     * FINISHED.
     */
    private fun onTiresChecked() {
        if (viewModel.hasTireWarranty) {
            Timber.d("tiresCheckedAction: Tires were already marked as checked!")
            finish()
            return
        }

        viewModel.handleTireChecked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ViewMarginHelper.adjust(binding.swipeRefreshLayout,
                AdjustmentEdge.MARGIN_BOTTOM)
        recyclerAdapter = CheckTiresAdapter (
            vehicle.metric(), stringsProvider,
            createServiceCtaHandler(this, KotlinVehicle.fromAutoValue(vehicle), false,
                carCareTrackingHelper, carCareOptimizelyManager = carCareOptimizelyManager),
                tiresCheckedAction, carCareTrackingHelper)

        binding.recyclerView.setupVerticalList()
        binding.recyclerView.adapter = recyclerAdapter
        // Swipe-to-refresh is disabled, so the list cannot be refreshed by pulling.
        binding.swipeRefreshLayout.isEnabled = false

        // This runs only on recreation; a first launch passes null and skips it.
        savedInstanceState?.let { recyclerAdapter.onRestoreInstanceState(it) }

        // The !! throws if the extra is missing; createIntent always supplies it.
        val tireSet = intent.getParcelableExtra<TireSet>(ARG_TIRE_SET)!!
        viewModel = ViewModelProvider(this, viewModelFactory).get(CheckTiresViewModel::class.java)
        viewModel.loadTireData(vehicle, tireSet, dranoniaAccount.region)

        // doOnNext sits before observeOn, so logging runs on the view model's emitting thread
        // while rendering runs on the main thread.
        disposables.add(viewModel.uiModelStream()
                .doOnNext(::logUiModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::applyUiModel, ::logCreateError))

        disposables.add(viewModel.requestsStatusStream()
                .doOnNext(::logRequestsStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::applyRequestsStatus, ::logRequestsStatusError))
    }

    private fun applyUiModel(uiModel: CheckTiresUiModel) {
        recyclerAdapter.setGroups(uiModel.categoryList)
    }

    private fun applyRequestsStatus(model: RequestsStatusUiModel) {
        showProgress(model.showProgress)

        // === compares references, so only the exact ERROR or FINISHED instances match; any other
        // progress value only updates the progress indicator.
        if (model.jobProgress === JobStatus.JobProgress.ERROR) {
            ErrorHandler.handleError(this, model.error)
            viewModel.clearOptionalError()
        } else if (model.jobProgress === JobStatus.JobProgress.FINISHED) {
            finish()
        }
    }

    override fun onVehicleReady(vehicle: Vehicle) {

    }

    override fun onDestroy() {
        // Clearing the subscriptions here keeps stream callbacks from touching views after the
        // activity is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        recyclerAdapter.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // A missing previous-page extra is tracked as an empty string.
        val prevPage : String = intent.getStringExtra(ARG_PREV_PAGE) ?: ""
        carCareTrackingHelper.trackState("Check Tires", "Dashboard", prevPage)
    }

    companion object {
        private const val ARG_VEHICLE = "vehicle"
        private const val ARG_TIRE_SET = "tireSet"
        private const val ARG_PREV_PAGE = "prev_page"

        fun createIntent(context: Context, vehicle: Vehicle, tireSet: TireSet, prevPage: String): Intent {
            val intent = Intent(context, CheckTiresActivity::class.java)
            // The Parcelable casts select the putExtra(String, Parcelable) overload for these
            // entity types.
            intent.putExtra(ARG_VEHICLE, vehicle as Parcelable)
            intent.putExtra(ARG_TIRE_SET, tireSet as Parcelable)
            intent.putExtra(ARG_PREV_PAGE, prevPage)
            return intent
        }
    }
}
