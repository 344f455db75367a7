/*
 * Runs a vehicle record update in viewModelScope and reports its progress as a stream of UI
 * models. updateRecord first emits a running state, awaits the repository call, then emits a
 * finished or error state from its Result. Every state passes through emitProgress into the relay
 * that observeUiModels exposes.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.api.send.UpdateVehicleRecordData
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.job.util.JobStatus
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdateVehicleServiceRecordViewModel(private val vehicleRepo: VehicleRepo) : ViewModel() {

    /**
     * PublishRelay keeps no last value, so a subscriber that attaches after an emission misses it.
     * It has no error path, so it is never terminated.
     */
    private val uiModelRelay = PublishRelay.create<UpdateVehicleServiceRecordUiModel>()

    /**
     * distinctUntilChanged works per subscriber and compares the data class's equals, so two equal
     * states in a row are delivered once.
     */
    fun observeUiModels(): Observable<UpdateVehicleServiceRecordUiModel> =
        uiModelRelay.distinctUntilChanged().doOnNext { uiModel ->
            Timber.d("Emitting uiModel $uiModel")
        }

    private fun handleJobStatus(jobStatus: JobStatus) {
        emitProgress(jobStatus.progress)
    }

    fun emitProgress(jobProgress: JobStatus.JobProgress) {
        uiModelRelay.accept(
            UpdateVehicleServiceRecordUiModel(jobProgress)
        )
    }

    fun updateRecord(vehicleId: Long,
                     vhdbRecordId: Long,
                     userRecordData: UpdateVehicleRecordData) {
        // viewModelScope cancels this coroutine when the ViewModel is cleared, so no final state
        // is emitted if that happens before the call returns.
        viewModelScope.launch {
            handleJobStatus(JobStatus.ofRunning())
            Timber.d("Update Record")
            // No notes are sent with a shop-record update.
            when (val result = vehicleRepo.updateVehicleRecord(
                vehicleId = vehicleId,
                vhdbRecordId = vhdbRecordId,
                updateVehicleRecordData = userRecordData,
                comments = ""
            )) {
                is Result.Success -> {
                    handleJobStatus(JobStatus.ofFinished())
                }
                is Result.Failure -> {
                    Timber.e(result.exception, "Error Updating Record")
                    handleJobStatus(JobStatus.ofError(result.exception))

                }
            }
        }
    }
}
