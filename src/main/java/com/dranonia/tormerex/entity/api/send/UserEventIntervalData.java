/*
 * Builds the request body for one dashboard event's interval, routing a single interval number
 * into one of three fields depending on the event type and the unit system. Any field that is not
 * chosen stays null.
 */
package com.dranonia.tormerex.entity.api.send;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranonia.tormerex.entity.common.type.DashboardEventType;

/**
 * Helper class for serializing of data to manage intervals for events.
 */

public final class UserEventIntervalData {
  @NonNull public final DashboardEventType eventType;
  @Nullable public Integer dayInterval;
  @Nullable public Integer mileageInterval;
  @Nullable public Integer kmInterval;
  @Nullable public Integer monthInterval;

  /**
   * For event types whose isWithOdometer is true, timeInterval goes to kmInterval when metric and
   * to mileageInterval otherwise, and monthInterval is kept. For example, timeInterval 5000,
   * monthInterval 6 and metric false give mileageInterval 5000 and monthInterval 6, with the other
   * two fields null.
   */
  public UserEventIntervalData(@NonNull DashboardEventType eventType,
      int timeInterval, @Nullable Integer monthInterval, boolean metric) {
    this.eventType = eventType;
    if (this.eventType.isWithOdometer()) {
      if (metric) {
        this.kmInterval = timeInterval;
      } else {
        this.mileageInterval = timeInterval;
      }
      this.monthInterval = monthInterval;
    } else {
      // For other event types the value becomes dayInterval, and any monthInterval passed in is
      // dropped.
      dayInterval = timeInterval;
    }
  }

  @Override public String toString() {
    return "UserEventIntervalData{" +
            "dayInterval=" + dayInterval +
            ", eventType=" + eventType +
            ", mileageInterval=" + mileageInterval +
            ", kmInterval=" + kmInterval +
            ", monthInterval=" + monthInterval +
            '}';
  }
}
