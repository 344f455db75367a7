/*
 * Emitter event that carries a VehicleRecord and an int position, both public and left at null and
 * 0 until a caller sets them.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event;

import com.dranonia.entities.autovalue.VehicleRecord;
import com.dranonia.util.application.eventemitter.EmitterEvent;

public class VehicleRecordEvent implements EmitterEvent {

    public VehicleRecord record;

    public int position;
}
