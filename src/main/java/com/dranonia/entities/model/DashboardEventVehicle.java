/*
 * Links a dashboard event id and type to a vehicle record, with a boxed id.
 */
package com.dranonia.entities.model;

import com.dranonia.entities.autovalue.VehicleRecord;
import com.dranonia.entities.common.type.DashboardEventType;

public interface DashboardEventVehicle
{
  VehicleRecord getVehicleRecord();

  Long id();

  long getEventId();

  DashboardEventType type();
}
