package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.api.EventTypeTrackingToggle
import com.dranonia.CarCareNetwork.api.send.EventTrackingDisabledData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.entities.common.type.DashboardEventType

/**
 * Re-sends the safety or emission tracking choice for one vehicle and, once the server took it,
 * fetches and stores the vehicle again.
 */
class ToggleSafetyEmissionTrackingJob(vehicleId: Long, private val eventType: DashboardEventType, private val shouldTrack: Boolean) : VehicleBaseJob(true, vehicleId){

    override fun onRun() {
        // Clears the stored tire-set MD5 for this vehicle before the toggle is sent.
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "")
        val toggleType = when(eventType) {
            DashboardEventType.SAFETY -> EventTypeTrackingToggle.SAFETY
            DashboardEventType.EMISSION -> EventTypeTrackingToggle.EMISSIONS
            else -> null
        }
        if(toggleType == null) return // we try to toggle something that isn't Safety or Emission
        // The server takes a "disabled" flag, so the wanted tracking state is inverted; this
        // blocks the job thread until the response arrives.
        val response = garageWebApi.toggleSafetyEmissionsTracking(vehicleId, toggleType.toString(), EventTrackingDisabledData(!shouldTrack)).blockingFirst()
        if(response.isSuccessful) {
            refreshVehicle()
        }
    }

    companion object {
        private const val serialVersionUID = -3341735137771888321L
    }
}
