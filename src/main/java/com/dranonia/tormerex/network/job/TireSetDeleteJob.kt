/*
 * Deletes one tire set. onAdded removes the local row at once and overwrites the MD5 values. onRun
 * then calls the server delete only for a set with a positive server id, reloads the vehicle on
 * success and writes the row back on an unsuccessful response. Cancellation also writes the row
 * back, except after an already-exists error.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.tormerex.feature.util.ErrorHandler
import kotlinx.coroutines.runBlocking

class TireSetDeleteJob(private val tireSet: TireSet) : VehicleBaseJob(true, tireSet.vehicleId()) {

    /**
     * Besides the base cases, errors for out-of-sync server state, unauthorized access and
     * already-existing data cancel the job instead of letting it continue.
     */
    override fun shouldCancelOnThrowable(throwable: Throwable): Boolean {
        return (super.shouldCancelOnThrowable(throwable)
                || ErrorHandler.isServerOutOfSync(throwable)
                || ErrorHandler.isUnauthorizedError(throwable)
                || ErrorHandler.isAlreadyExistsError(throwable)
                )
    }

    //-----------------------------------VehicleBaseJob-----------------------------------------
    override fun onAdded() {
        super.onAdded()
        timber.log.Timber.d("onAdded: vehicleId=$vehicleId & tireSet=$tireSet")
        datamodelProvider.get().deleteTireSet(tireSet.localId())
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "")
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "")
    }

    public override fun onRun() {
        if (tireSet.serverId() > 0) {
            timber.log.Timber.d("onRun: serverId=${tireSet.serverId()}")
            val response =
                runBlocking { apiService.deleteTireSet(vehicleId, tireSet.serverId()) }
            timber.log.Timber.d("onRun: response = $response")
            if (response.isSuccessful) {
                refreshFullVehicle()
            } else {
                // The server still has the set, so the row is written back to keep the local list
                // matching the server.
                datamodelProvider.get().insertOrUpdateTireSet(tireSet)
            }
        } else {
            // A set that never reached the server needs no request, because onAdded already
            // removed its row.
            timber.log.Timber.d("onRun: only local tire set -> delete from db")
        }
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        super.onCancel(cancelReason, throwable)
        // After an already-exists error the row stays deleted; every other cancellation writes the
        // tire set back.
        if (!ErrorHandler.isAlreadyExistsError(throwable)) {
            datamodelProvider.get().insertOrUpdateTireSet(tireSet)
        }
    }
    //-----------------------------------VehicleBaseJob-----------------------------------------

    companion object {
        private const val serialVersionUID = 3292511549353862216L
    }
}
