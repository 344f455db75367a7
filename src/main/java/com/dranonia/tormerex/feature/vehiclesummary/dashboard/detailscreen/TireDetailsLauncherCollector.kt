/*
 * Handles each tire set event in two steps. It updates the fragment's tire set record first, then
 * launches the tire details activity through the fragment's launcher. The intent carries the
 * event's tire set, vehicle record, service shop, vehicle and previous page.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.TireSetDetailsData
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details.TireDetailsActivity
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class TireDetailsLauncherCollector(private val fragment: DashboardEventDetailsFragment) :
    FlowCollector<TireSetDetailsData> {

    /**
     * emit always passes a non-null value, so every emitted event reaches the launch.
     */
    override suspend fun emit(value: TireSetDetailsData) = launchTireDetails(value)

    private fun launchTireDetails(value: TireSetDetailsData?) {
        value?.let {
            fragment.updateTireSetRecord(it)

            Timber.d("UPDATE RECORD : DIY -")
            fragment.tireDetailsLauncher().launch(
                TireDetailsActivity.newIntent(
                    fragment.requireContext(),
                    it.tireSet,
                    it.vehicleRecord,
                    it.serviceShop,
                    it.vehicle,
                    it.prevPage
                )
            )
        }
    }
}
