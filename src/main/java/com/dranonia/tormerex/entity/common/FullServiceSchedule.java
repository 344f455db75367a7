/*
 * Groups a service schedule, a severe flag, the schedule's records and an array of trim levels.
 * All four values are set once in the constructor but stay public, and the getters return the same
 * arrays rather than copies. toString prints each array element by element under the label
 * ServiceScheduleComplete.
 */
package com.dranonia.tormerex.entity.common;

import com.dranonia.tormerex.entity.domain.ServiceSchedule;
import com.dranonia.tormerex.entity.domain.ServiceScheduleRecord;
import com.dranonia.tormerex.entity.domain.TrimLevel;

import java.util.Arrays;

/**
 * Complete model for service schedule
 */

public class FullServiceSchedule {
  public ServiceSchedule serviceSchedule;
  public boolean severe;
  public ServiceScheduleRecord[] serviceScheduleRecords;
  public TrimLevel[] trimLevels;

  public FullServiceSchedule(ServiceSchedule serviceSchedule, boolean severe,
      ServiceScheduleRecord[] serviceScheduleRecords,
      TrimLevel[] levels) {
    this.serviceSchedule = serviceSchedule;
    this.severe = severe;
    this.serviceScheduleRecords = serviceScheduleRecords;
    // The levels parameter is stored in trimLevels unchanged; only the names differ.
    trimLevels = levels;
  }

  public ServiceSchedule getServiceSchedule() {
    return serviceSchedule;
  }

  public ServiceScheduleRecord[] getServiceScheduleRecords() {
    return serviceScheduleRecords;
  }

  public TrimLevel[] getTrimLevels() {
    return trimLevels;
  }

  public boolean isSevere() {
    return severe;
  }

  @Override public String toString() {
    // The printed label is ServiceScheduleComplete, not the class name.
    final StringBuilder sb = new StringBuilder("ServiceScheduleComplete{");
    sb.append("serviceSchedule=").append(serviceSchedule);
    sb.append(", severe=").append(severe);
    sb.append(", serviceScheduleRecords=").append(Arrays.toString(serviceScheduleRecords));
    sb.append(", trimLevels=").append(Arrays.toString(trimLevels));
    sb.append('}');
    return sb.toString();
  }
}
