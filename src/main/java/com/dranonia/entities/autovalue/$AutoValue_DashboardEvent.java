package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.DashboardEventType;

import java.util.Date;
import java.util.List;

abstract class $AutoValue_DashboardEvent extends $$AutoValue_DashboardEvent {


  /**
   * Arguments reach the superclass in exactly this order. The with-methods below rebuild copies in
   * the same order, so reordering one side silently swaps same-typed fields such as priority,
   * severity and rank.
   */
  public $AutoValue_DashboardEvent(
      String make,
      String notes,
      int priority,
      String source,
      String url,
      int count,
      DashboardEventType type,
      String title,
      int severity,
      int rank,
      String summary,
      String vin,
      Date createdDate,
      int status,
      VehicleRecord vehicleRecord,
      boolean archived,
      boolean pinned,
      long eventId,
      List<Long> recordIds,
      long vehicleId,
      Date updatedDate) {
    super(
        make, notes, priority, source, url, count, type, title, severity, rank, summary, vin, createdDate,
        status,
        vehicleRecord, archived, pinned, eventId, recordIds, vehicleId, updatedDate);
  }

  /**
   * Returns a new instance and leaves this one unchanged. Only the creation date is replaced.
   * Every other field is copied through its getter.
   */
  @Override
  public final DashboardEvent withDate(Date date) {
    return new AutoValue_DashboardEvent(label(), sublabel(), percentComplete(), statusCode(), statusDisplay(), statusNumber(), type(), url(), interval(), intervalMonth(), recommendedInterval(), recommendedSevereInterval(), date, nextDueOdometer(), lastServiceRecord(), displayable(), trackable(), vehicleId(), history(), tireSetId(), remainingTimeDueDate());
  }

  /**
   * Returns a copy where only the priority slot takes the given value. All other fields are
   * carried over.
   */
  @Override
  public final DashboardEvent withInterval(int relevantPriority) {
    return new AutoValue_DashboardEvent(label(), sublabel(), relevantPriority, statusCode(), statusDisplay(), statusNumber(), type(), url(), interval(), intervalMonth(), recommendedInterval(), recommendedSevereInterval(), nextDueDate(), nextDueOdometer(), lastServiceRecord(), displayable(), trackable(), vehicleId(), history(), tireSetId(), remainingTimeDueDate());
  }

  /**
   * The given flag lands in the pinned slot of the copy, and archived is copied unchanged.
   */
  @Override
  public final DashboardEvent withEnabled(boolean enabled) {
    return new AutoValue_DashboardEvent(label(), sublabel(), percentComplete(), statusCode(), statusDisplay(), statusNumber(), type(), url(), interval(), intervalMonth(), recommendedInterval(), recommendedSevereInterval(), nextDueDate(), nextDueOdometer(), lastServiceRecord(), displayable(), enabled, vehicleId(), history(), tireSetId(), remainingTimeDueDate());
  }
}
