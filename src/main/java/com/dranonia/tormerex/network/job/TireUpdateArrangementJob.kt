package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.api.send.TireUpdateArrangementData
import com.dranonia.CarCareNetwork.repository.MD5Persistence

class TireUpdateArrangementJob(vehicleId: Long, private val arrangement: Map<Long, Int>) :
    VehicleBaseJob(true, vehicleId) {


    override fun onAdded() {
        super.onAdded()
        // Clear the stored tire set hash so the next sync fetches fresh data
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "")
    }

    override fun onRun() {
        // Blocks until the call completes; on failure blockingAwait throws, so the vehicle is not
        // refreshed.
        garageWebApi.updateArrangementTireSet(vehicleId, TireUpdateArrangementData(arrangement)).blockingAwait()
        refreshFullVehicle()
    }

    companion object {
        /**
         * Changing this value stops previously serialized instances from deserializing.
         */
        private const val serialVersionUID = -3341735136647888321L
    }

}
