/*
 * Passes the fragment's photo requests on as coroutines in viewModelScope, which are cancelled
 * when the view model is cleared. Deletes go to the work manager and uploads go to the repository.
 * Both methods return at once and expose no result or state.
 */
package com.dranonia.tormerex.feature.vehiclesummary.photo

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager
import kotlinx.coroutines.launch

class FullScreenPhotoViewModel(private val vehicleRepo: VehicleRepo, private val vehicleWorkManager: VehicleWorkManager) : ViewModel(){

    fun deleteVehiclePhoto(accountId: Long, vehicleId: Long) {
        viewModelScope.launch {
            vehicleWorkManager.deleteVehiclePhoto(accountId, vehicleId)
        }
    }

    fun postVehiclePhoto(selectedImage: Uri?, vehicleId: Long) {
        viewModelScope.launch {
            vehicleRepo.uploadVehiclePhoto(vehicleId, selectedImage)
        }
    }
}
