/*
 * Holds one interval value and its description and converts them into a StateInterval.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.StateInterval;

public final class StateIntervalData {
  /**
   * interval is a primitive int, so it reads 0 if never set.
   */
  public int interval;
  public String intervalDescription;

  public final int getInterval() {
    return interval;
  }

  public final String getIntervalDescription() {
    return intervalDescription;
  }

  public final void setInterval(int interval) {
    this.interval = interval;
  }

  public final void setIntervalDescription(String intervalDescription) {
    this.intervalDescription = intervalDescription;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("StateIntervalData{");
    sb.append("interval=").append(interval);
    sb.append(", intervalDescription='").append(intervalDescription).append('\'');
    sb.append('}');
    return sb.toString();
  }

  /**
   * The data carries no state code, so the caller supplies it; StateIntervalResultsData passes the
   * same code to every interval in its array.
   */
  public final StateInterval toUIObject(String stateCode) {
    StateInterval stateInterval = StateInterval.create(stateCode, interval, intervalDescription);
    return stateInterval;
  }
}
