/*
 * Bundles a repair category with its repair jobs, keeping both references as passed. The getters
 * return those same references, so changes made through them affect this object. toString lists
 * the jobs with Arrays.toString.
 */
package com.dranonia.tormerex.entity.common;

import com.dranonia.tormerex.entity.domain.RepairCategory;
import com.dranonia.tormerex.entity.domain.RepairJob;

import java.util.Arrays;

/**
 * Complete (repair category with repair jobs) model
 */

public class FullRepairCategory {
  public RepairCategory repairCategory;
  public RepairJob[] repairJobs;

  public FullRepairCategory(RepairCategory repairCategory,
      RepairJob[] repairJobs) {
    this.repairCategory = repairCategory;
    this.repairJobs = repairJobs;
  }

  public RepairCategory getRepairCategory() {
    return repairCategory;
  }

  public RepairJob[] getRepairJobs() {
    return repairJobs;
  }

  @Override public String toString() {
    return "FullRepairCategory{" +
        "repairCategory=" + repairCategory +
        ", repairJobs=" + Arrays.toString(repairJobs) +
        '}';
  }
}
