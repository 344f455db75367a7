package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.api.send.TireUpdateArrangementData
import com.dranonia.CarCareNetwork.repository.MD5Persistence

class TireUpdateArrangementJob(vehicleId: Long, private val arrangement: Map<Long, Int>) :
    VehicleBaseJob(true, vehicleId) {


    override fun invalidateTireSetMd5() {
        super.invalidateTireSetMd5()
        // Clear the stored tire set hash so the next sync fetches fresh data
        md5Updater.updateMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "")
    }

    override fun execute() {
        // Blocks until the call completes; on failure blockingAwait throws, so onUpdateCompleted
        // is skipped.
        tireSetService.updateArrangementTireSet(vehicleId, TireUpdateArrangementData(arrangement)).blockingAwait()
        onUpdateCompleted()
    }

    companion object {
        /**
         * Changing this value stops previously serialized instances from deserializing.
         */
        private const val serialVersionUID = -3341735136647888321L
    }

}
