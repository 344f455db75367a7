/*
 * Dashboard event entry: boxed id, type, timestamp, description, odometer, and sync and deletion
 * flags.
 */
package com.dranonia.entities.model;

import com.dranonia.entities.common.type.DashboardEventType;

public interface DashboardEventRecord
{
  boolean isSynced();

  boolean isDeleted();

  DashboardEventType getEventType();

  Long id();

  long getTimestamp();

  String getDescription();

  int getOdometer();
}
