/*
 * Groups a dashboard event with its interval and previous-service arrays, stored as given and left
 * public for later changes. toString lists both arrays element by element with Arrays.toString,
 * which prints "null" for a missing array.
 */
package com.dranonia.tormerex.entity.common;

import com.dranonia.tormerex.entity.domain.DashboardEvent;
import com.dranonia.tormerex.entity.domain.DashboardEventInterval;
import com.dranonia.tormerex.entity.domain.DashboardEventPreviousService;

import java.util.Arrays;

/**
 * Dashboard event with its intervals and previous services
 */

public class FullDashboardEvent {
  public DashboardEvent event;
  public DashboardEventInterval[] intervals;
  public DashboardEventPreviousService[] previousServices;

  public FullDashboardEvent(DashboardEvent event, DashboardEventInterval[] intervals,
      DashboardEventPreviousService[] previousServices) {
    this.event = event;
    this.intervals = intervals;
    this.previousServices = previousServices;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The printed label is DashboardEventFull, not the class name, so searches in logs must use
    // that text.
    sb.append("DashboardEventFull{");
    sb.append("event=").append(event);
    sb.append(", intervals=").append(Arrays.toString(intervals));
    sb.append(", previousServices=").append(Arrays.toString(previousServices));
    sb.append('}');
    return sb.toString();
  }
}
