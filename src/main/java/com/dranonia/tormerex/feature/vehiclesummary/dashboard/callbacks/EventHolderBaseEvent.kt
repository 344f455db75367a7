/*
 * Carries a vehicle record, its vehicle and the previous track state string together as one event
 * for the event emitter.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks

import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.util.application.eventemitter.EmitterEvent

data class EventHolderBaseEvent(val vehicleRecord: VehicleRecord, val vehicle: Vehicle, val previousTrackState: String) : EmitterEvent
