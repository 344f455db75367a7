/*
 * Dismisses one vehicle recall. onAdded removes the record locally before any request is made.
 * onRun asks the server to dismiss it and refreshes the vehicle. onCancel puts the record back.
 * Both onRun and onCancel then emit an open-recalls event from the account coroutine scope.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.database.util.VehicleRecordContentOps
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsEventEmitter
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class DismissRecallJob(
    private
    val vehicleRecord: VehicleRecord
) : VehicleBaseJob(true, vehicleRecord.vehicleId()) {

    companion object {
        private const val serialVersionUID  = -3891340472170952043L
    }

    /**
     * Deletes the recall as soon as the job is added, without waiting for the server;
     * blockingFirst holds the caller until the delete emits once.
     */
    override fun onAdded() {
        super.onAdded()
        val context = applicationContext
        VehicleRecordContentOps.deleteVehicleRecord(vehicleRecord, context).blockingFirst()
    }


    override fun onCancel(
        cancelReason: Int,
        throwable: Throwable?
    ) {
        super.onCancel(cancelReason, throwable)
        Timber.d("onCancel: insert back the recall")
        // Reverses the delete from onAdded by inserting the same record again.
        VehicleRecordContentOps.insertVehicleRecord(vehicleRecord, applicationContext).blockingFirst()
        accountManager.coroutineScope.launch {
            EventEmitter.emit(OpenRecallsEventEmitter())
        }
    }

    override fun onRun() {
        val response = runBlocking {
            // vhdbId must be non-null; a null value throws before the request is sent.
            apiService.dismissRecall(vehicleRecord.vehicleId(), vehicleRecord.vhdbId()!!)
        }
        if (!response.isSuccessful) {
            throw IllegalArgumentException(response.message())
        }

        Timber.d("onRun: updated vehicle from dismissRecall: %s", vehicleId)

        trackingHelper.trackEvent("CompletedRecall", "Recalls", "Dashboard", null)

        refreshVehicle()

        accountManager.coroutineScope.launch {
            EventEmitter.emit(OpenRecallsEventEmitter())
        }
    }
}
