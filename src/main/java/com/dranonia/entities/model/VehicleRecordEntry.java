/*
 * Read-only vehicle record with record, vehicle and owner ids, a record type, dates, odometer and
 * duration, and location fields. It also carries source details, severity and status, locked,
 * verified and archived flags, and linked review and record-source objects.
 */
package com.dranonia.entities.model;

import com.dranonia.entities.autovalue.UserRecordSource;
import com.dranonia.entities.autovalue.VehicleRecordReview;
import com.dranonia.entities.common.type.VehicleRecordType;

import java.util.Date;

public interface VehicleRecordEntry
{
  boolean isLocked();

  long getVehicleId();

  boolean isVerified();

  String getSource();

  VehicleRecordType type();

  Date getEventDate();

  long getDuration();

  String getCity();

  VehicleRecordReview getReview();

  /**
   * Boxed Long, so it may be null.
   */
  Long getParentId();

  boolean isArchived();

  String getLocation();

  String getCategory();

  long getOdometer();

  String getSourceName();

  int getStatus();

  Date getUpdatedDate();

  String getCountry();

  String getZip();

  String getNote();

  long getOwnerId();

  String getState();

  long getRecordId();

  String getDescription();

  Date getCreatedDate();

  int getSeverity();

  String getTitle();

  String getSourceUrl();

  com.dranonia.entities.autovalue.UserRecordSource getRecordSource();
}
