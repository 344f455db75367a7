/*
 * Shows a repair job's price range on the event details screen. It first starts a details fetch
 * through the view model, then watches the stored repair job and passes its cost totals to the
 * fragment's list adapter.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.entities.autovalue.RepairJob
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

internal suspend fun CoroutineScope.renderOilChangeCostEstimate(
    fragment: DashboardEventDetailsFragment,
    jobId: Long?,
    repairJob: RepairJob?
) {
    // A null jobId skips both the fetch and the observation.
    if (jobId == null) return
    // The fetch result is only logged, and its disposable is kept in the fragment's disposables.
    fragment.disposables.add(
        fragment.viewModel.fetchRepairJobDetails(fragment.vehicle, jobId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.d("renderUiModel: fetchRepairJobCostEstimateData - $it") },
                { Timber.e(it, "error rendering repaircost estimate model") }
            )
    )
    // collectLatest keeps this suspend call running while the stream emits, and a newer row
    // cancels handling of the previous one.
    fragment.rxDbHelper.observeRepairJob(fragment.vehicle.id(), jobId)
        .asFlow().collectLatest {
            // Rows without costs are skipped, and repairJob must be non-null once costs arrive.
            it.orNull()?.costs?.let { costs ->
                fragment.recyclerAdapter
                    .setPriceRange(costs.totalMin(), costs.totalMax(), repairJob!!)
            }
        }
}
