package com.dranonia.tormerex.feature.vehiclesummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Creates the VehicleSummaryViewModel for the activity's account.
class ViewModelFactory(private val activity: VehicleSummaryActivity) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: the activity's viewModelFactory builds the model from
     * vehicleViewModel.account, read on each call, and the result is cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        activity.viewModelFactory.create(activity.vehicleViewModel.account) as T
}
