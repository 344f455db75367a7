/*
 * Read-only view of one service entry. It covers several dates (service, start, end, due, expiry,
 * reminder, closed), mileage before and after, cost figures, shop, vendor and technician details,
 * a schedule link, and status flags such as paid, locked, synced and cancelled.
 */
package com.dranonia.entities.model;

import com.dranonia.entities.autovalue.ServiceScheduleIdentifier;
import com.dranonia.entities.autovalue.VehiclePrice;
import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.utils.OperationState;

import java.util.Date;

public interface ServiceEntry
{

  String getReference();

  long getUpdatedAt();

  Date getServiceDate();

  int getQuantity();

  Date getClosedDate();

  String getInvoice();

  int getDuration();

  String getShopName();

  String getDescription();

  Date getCreatedDate();

  boolean isDeleted();

  boolean isLocked();

  String getLocation();

  long id();

  boolean isReminder();

  String getTag();

  float getTotal();

  Date getExpiry();

  /**
   * Boxed Long, so it may return null.
   */
  Long getGroupId();

  boolean isPublic();

  boolean isOverdue();

  boolean isEditable();

  /**
   * Returns the same OperationState type as getStatus below, written fully qualified; the two are
   * separate accessors.
   */
  com.dranonia.entities.utils.OperationState getState();

  boolean isCompleted();

  String getSource();

  /**
   * Price comes back as a VehiclePrice object, while getTotal and getTax are plain floats.
   */
  VehiclePrice getPrice();

  String getCurrency();

  OperationState getStatus();

  int getMileageAfter();

  String getUnit();

  Date getReminderDate();

  int getPartsCount();

  String getVendor();

  ServiceScheduleIdentifier getScheduleId();

  String getCode();

  String getOwnerName();

  Date getStartDate();

  int getMileageBefore();

  OdometerSourceType getOdometerSource();

  boolean isSynced();

  boolean isVisible();

  boolean isApproved();

  String getTitle();

  boolean isPaid();

  String getType();

  String getRegion();

  int getCount();

  int getSequence();

  int getRetries();

  Date getEndDate();

  float getTax();

  int getLaborHours();

  boolean isFlagged();

  boolean isCancelled();

  String getNotes();

  boolean isWarranty();

  String getTechnician();

  String getCategory();

  Date getDueDate();
}
