/*
 * Holds an array of StateIntervalData and a message, and converts the array into StateInterval
 * objects for one state code.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.StateInterval;

import java.util.Arrays;

public final class StateIntervalResultsData {
  public StateIntervalData[] intervals;
  public String message;

  public final StateIntervalData[] getIntervals() {
    return intervals;
  }

  public final String getMessage() {
    return message;
  }

  public final void setIntervals(StateIntervalData[] intervals) {
    this.intervals = intervals;
  }

  public final void setMessage(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("StateIntervalResultsData [");
    sb.append("intervals=").append(Arrays.toString(intervals));
    sb.append(", message=").append(message);
    sb.append("]");
    return sb.toString();
  }

  /**
   * Returns null when intervals is null and an empty array when it is empty. Otherwise it returns
   * a new array of equal length in the same order, with each element built from the same
   * stateCode. Every element must be non-null, since its toUIObject is called directly.
   */
  public final StateInterval[] toUIObject(String stateCode) {
    StateInterval[] intervalsServerData = null;
    if (intervals != null) {
      intervalsServerData = new StateInterval[intervals.length];
      int i = 0;
      int length = intervalsServerData.length;
      while (i < length) {
        intervalsServerData[i] = intervals[i].toUIObject(stateCode);
        i++;
      }
    }
    return intervalsServerData;
  }
}
