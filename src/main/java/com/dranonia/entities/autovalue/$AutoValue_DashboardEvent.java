/*
 * Holds a dashboard event's twenty-one values by handing them to its superclass, and adds
 * copy-style updaters that build a new AutoValue_DashboardEvent instead of changing this one. Each
 * updater reads every value back through its accessor and passes all of them, in constructor
 * order, with one argument replaced, so the original object is left as it was.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.DashboardEventType;

import java.util.Date;
import java.util.List;

abstract class $AutoValue_DashboardEvent extends $$AutoValue_DashboardEvent {


  /**
   * Arguments go to super in exactly this order. Many neighbours share a type (several Strings,
   * ints and booleans, and two Dates), so a swapped pair would still compile but would store
   * values in the wrong fields.
   */
  public $AutoValue_DashboardEvent(
      String label,
      String sublabel,
      int percentComplete,
      String statusCode,
      String statusDisplay,
      int statusNumber,
      DashboardEventType type,
      String url,
      int interval,
      int intervalMonth,
      String recommendedInterval,
      String recommendedSevereInterval,
      Date nextDueDate,
      int nextDueOdometer,
      VehicleRecord lastServiceRecord,
      boolean displayable,
      boolean trackable,
      long vehicleId,
      List<Long> history,
      long tireSetId,
      Date remainingTimeDueDate) {
    super(
        label, sublabel, percentComplete, statusCode, statusDisplay, statusNumber, type, url, interval, intervalMonth, recommendedInterval, recommendedSevereInterval, nextDueDate,
        nextDueOdometer,
        lastServiceRecord, displayable, trackable, vehicleId, history, tireSetId, remainingTimeDueDate);
  }

  @Override
  public final DashboardEvent withDate(Date date) {
    // The new date takes the nextDueDate slot, the thirteenth argument. remainingTimeDueDate,
    // which is also a Date, is kept.
    return new AutoValue_DashboardEvent(label(), sublabel(), percentComplete(), statusCode(), statusDisplay(), statusNumber(), type(), url(), interval(), intervalMonth(), recommendedInterval(), recommendedSevereInterval(), date, nextDueOdometer(), lastServiceRecord(), displayable(), trackable(), vehicleId(), history(), tireSetId(), remainingTimeDueDate());
  }

  @Override
  public final DashboardEvent withInterval(int relevantPriority) {
    return new AutoValue_DashboardEvent(label(), sublabel(), relevantPriority, statusCode(), statusDisplay(), statusNumber(), type(), url(), interval(), intervalMonth(), recommendedInterval(), recommendedSevereInterval(), nextDueDate(), nextDueOdometer(), lastServiceRecord(), displayable(), trackable(), vehicleId(), history(), tireSetId(), remainingTimeDueDate());
  }

  @Override
  public final DashboardEvent withEnabled(boolean enabled) {
    return new AutoValue_DashboardEvent(label(), sublabel(), percentComplete(), statusCode(), statusDisplay(), statusNumber(), type(), url(), interval(), intervalMonth(), recommendedInterval(), recommendedSevereInterval(), nextDueDate(), nextDueOdometer(), lastServiceRecord(), displayable(), enabled, vehicleId(), history(), tireSetId(), remainingTimeDueDate());
  }
}
