package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.TireArrangementsBinding
import com.dranonia.tormerex.feature.common.uimodel.RequestsStatusUiModel
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.adjustForTablet
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.network.job.util.JobStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class TireArrangementsActivity : BaseVehicleActivity() {

    private val disposables = CompositeDisposable()
    private val binding by lazy { TireArrangementsBinding.inflate(layoutInflater) }
    private lateinit var viewModel: TireArrangementsViewModel
    private lateinit var recyclerAdapter: TireArrangementsRecyclerAdapter


    override fun onVehicleLoaded(vehicle: Vehicle) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        recyclerAdapter = TireArrangementsRecyclerAdapter()
        binding.recyclerView.adjustForTablet()
        binding.recyclerView.adapter = recyclerAdapter
        binding.saveButton.isEnabled = false

        viewModel = ViewModelProvider(
            this,
            getViewModelFactory()
        ).get(TireArrangementsViewModel::class.java)
            .apply {
                // ViewModelProvider returns the same ViewModel after a configuration change, so
                // setVehicle runs again on it.
                init(vehicle)
            }

        disposables.add(
            viewModel.tireSetsObservable()
                .doOnNext { Timber.d("renderTires: $it") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { renderUiModel(it) },
                    { Timber.e(it, "onCreate: error before rendering ui model") }
                )
        )

        disposables.add(
            viewModel.requestsStatusObservable()
                .doOnNext { Timber.d("renderRequestsStatus: $it") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        handleRequestsStatus(it)
                    },
                    { Timber.e(it, "onCreate: error before rendering requests status ui model") }
                )
        )
    }

    companion object {
        /**
         * The "prev_page" key must match the one read in onStart.
         */
        fun createIntent(context: Context, vehicle: Vehicle, prevPage: String): Intent {
            return Intent(context, TireArrangementsActivity::class.java)
                .putExtra("vehicle", vehicle as Parcelable)
                .putExtra("prev_page", prevPage)
        }
    }

    /**
     * True only when both models exist and differ, so before loading finishes, back navigation
     * exits without a prompt.
     */
    private fun hasUnsavedChanges(): Boolean {
        return viewModel.getCachedUiModel() != null
                && viewModel.getCurrentUiModel() != null
                && viewModel.getCachedUiModel() != viewModel.getCurrentUiModel()
    }

    private fun handleRequestsStatus(model: RequestsStatusUiModel) {
        showProgress(model.showProgress)
        when (model.jobProgress) {
            JobStatus.JobProgress.ERROR -> {
                ErrorHandler.showError(this, model.error)
                // The error is shown once and the status cleared; FINISHED closes the screen
                // instead.
                viewModel.clearError()
            }
            JobStatus.JobProgress.FINISHED -> {
                finish()
            }
            else -> {}
        }
    }

    private fun renderUiModel(uiModel: TireArrangementsUiModel) {
        recyclerAdapter.setTireItems(uiModel.selectedTires, uiModel.unselectedTires, viewModel)
    }

    /**
     * Same discard check as the toolbar home button.
     */
    override fun onBackPressed() {
        if (hasUnsavedChanges()) {
            ConfirmDialog.newInstance(R.string.label_discard_changes)
                .setPositiveAction { finish() }
                .show(this)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops main-thread callbacks from reaching views after destruction.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            if (hasUnsavedChanges()) {
                ConfirmDialog.newInstance(R.string.label_discard_changes)
                    .setPositiveAction { finish() }
                    .show(this)
            } else {
                finish()
            }
            // Home is always consumed, whether the dialog is shown or the screen finishes.
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // A missing extra is tracked as an empty string rather than null.
        val prevPage = intent.getStringExtra("prev_page").orEmpty()
        getTrackingHelper().trackScreenView(
            "Update Tire Arrangement",
            "Dashboard",
            prevPage
        )
    }
}
