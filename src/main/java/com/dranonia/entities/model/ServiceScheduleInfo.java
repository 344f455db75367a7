package com.dranonia.entities.model;

import com.dranonia.entities.common.type.ServiceScheduleType;

/**
 * A maintenance schedule entry: its type and the operations due by months and by miles.
 */
public interface ServiceScheduleInfo
{
  String getMonthOperations();

  String getMileOperations();

  String getTrimValue();

  ServiceScheduleType type();
}
