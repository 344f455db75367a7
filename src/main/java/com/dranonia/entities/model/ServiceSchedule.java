/*
 * A named service with a schedule type, an interval string and a note.
 */
package com.dranonia.entities.model;

import com.dranonia.entities.common.type.ServiceScheduleType;

public interface ServiceSchedule
{
  String getServiceName();

  String getNote();

  ServiceScheduleType type();

  String getInterval();
}
