/*
 * Wraps an interval setting for one vehicle and event type by passing its seven values to the
 * superclass, and offers two updaters that each return a new AutoValue_DashboardEventInterval with
 * one value swapped.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.DashboardEventType;

abstract class $AutoValue_DashboardEventInterval extends $$AutoValue_DashboardEventInterval {


  public $AutoValue_DashboardEventInterval(
      Long intervalId,
      long vehicleId,
      DashboardEventType dashboardEventType,
      int interval,
      String intervalDescription,
      boolean isDistance,
      boolean isRecommended) {
    super(
        intervalId, vehicleId, dashboardEventType, interval, intervalDescription, isDistance, isRecommended);
  }

  @Override
  public final DashboardEventInterval withIntervalValue(int interval) {
    // Only the interval number changes; intervalId and the other five values are carried over.
    return new AutoValue_DashboardEventInterval(intervalId(), vehicleId(), dashboardEventType(), interval, intervalDescription(), isDistance(), isRecommended());
  }

  @Override
  public final DashboardEventInterval withLabel(String label) {
    // The label replaces intervalDescription, because the constructor has no separate label
    // parameter.
    return new AutoValue_DashboardEventInterval(intervalId(), vehicleId(), dashboardEventType(), interval(), label, isDistance(), isRecommended());
  }
}
