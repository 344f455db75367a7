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
    // The fetch result is only logged; the subscription is held in the fragment's disposables and
    // ends with them.
    fragment.disposables().add(
        fragment.jobRepository().fetchRepairJobCostEstimateData(fragment.vehicle(), jobId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.d("renderUiModel: fetchRepairJobCostEstimateData - $it") },
                { Timber.e(it, "error rendering repaircost estimate model") }
            )
    )
    fragment.rxDbHelper().observeRepairJobDetails(fragment.vehicle().id(), jobId)
        .asFlow().collectLatest {
            // Rows without costs are skipped, and repairJob must be non-null once costs arrive.
            // The maximum is passed before the minimum.
            it.getOrNull().costs?.let {
                fragment.recyclerAdapter()
                    .setPriceRange(it.maxCount, it.minCount, repairJob!!)
            }
        }
}
