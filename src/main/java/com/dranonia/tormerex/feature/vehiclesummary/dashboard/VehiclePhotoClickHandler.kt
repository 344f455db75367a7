/*
 * Click listener function that forwards the clicked view to the fragment's onVehiclePhotoClicked
 * handler.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.view.View

private class VehiclePhotoClickHandler(
    private val fragment: DashboardFragment,
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onVehiclePhotoClicked(view)
    }
}
