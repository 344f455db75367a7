/*
 * Marks one tire set as checked for a vehicle. onAdded first overwrites the vehicle's history and
 * tire-set MD5 values, and onRun then calls the check endpoint and reloads the full vehicle
 * without looking at the check response.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.repository.MD5Persistence
import kotlinx.coroutines.runBlocking

class TireSetCheckedJob(vehicleId: Long, val tireSetId: Long) : VehicleBaseJob(true, vehicleId) {

    override fun onAdded() {
        super.onAdded()
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "")
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "")
    }

    override fun onRun() = runBlocking {
        apiService.checkTireSet(vehicleId, tireSetId)
        refreshFullVehicle()
    }

    companion object {
        private const val serialVersionUID = -3341735135567888321L
    }
}
