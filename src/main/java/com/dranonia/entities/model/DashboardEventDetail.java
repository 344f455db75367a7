/*
 * Read-only view of one dashboard event with its vehicle, title, rank, severity, status, pin and
 * archive flags, dates and linked records.
 */
package com.dranonia.entities.model;

import com.dranonia.entities.autovalue.VehicleRecord;
import com.dranonia.entities.common.type.DashboardEventType;

import java.util.Date;
import java.util.List;

public interface DashboardEventDetail
{
  String getTitle();

  long getVehicleId();

  int getCount();

  int getRank();

  VehicleRecord getVehicleRecord();

  String getVin();

  /**
   * Ids of the records tied to this event, as boxed longs.
   */
  List<Long> getRecordIds();

  boolean isPinned();

  boolean isArchived();

  long getEventId();

  int getSeverity();

  int getStatus();

  DashboardEventType type();

  String getMake();

  Date getUpdatedDate();

  String getNotes();

  int getPriority();

  String getSource();

  Date getCreatedDate();

  String getUrl();

  String getSummary();
}
