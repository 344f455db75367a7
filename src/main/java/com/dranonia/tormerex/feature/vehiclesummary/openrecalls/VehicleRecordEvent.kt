/*
 * Emitter event that carries a VehicleRecord, which listeners can read or replace.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.util.application.eventemitter.EmitterEvent

class VehicleRecordEvent(
    var vehicleRecord: VehicleRecord
) : EmitterEvent
