package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.DashboardEventType;

abstract class $AutoValue_DashboardEventInterval extends $$AutoValue_DashboardEventInterval {


  /**
   * The with-methods below rebuild copies by relying on this parameter order.
   */
  public $AutoValue_DashboardEventInterval(
      Long id,
      long vehicleId,
      DashboardEventType eventType,
      int priority,
      String summary,
      boolean enabled,
      boolean repeat) {
    super(
        id, vehicleId, eventType, priority, summary, enabled, repeat);
  }

  /**
   * Returns a copy with only the priority slot set to the given interval.
   */
  @Override
  public final DashboardEventInterval withIntervalValue(int interval) {
    return new AutoValue_DashboardEventInterval(intervalId(), vehicleId(), dashboardEventType(), interval, intervalDescription(), isDistance(), isRecommended());
  }

  /**
   * Returns a copy with only the summary slot set to the label.
   */
  @Override
  public final DashboardEventInterval withLabel(String label) {
    return new AutoValue_DashboardEventInterval(intervalId(), vehicleId(), dashboardEventType(), interval(), label, isDistance(), isRecommended());
  }
}
