/*
 * Holds a repair category together with the repair jobs under it. Both fields are final, but the
 * job array is kept and returned as the same reference the constructor got, so its elements can
 * still be changed from either side. toString lists the jobs one by one.
 */
package com.dranonia.entities.common;

import com.dranonia.entities.autovalue.RepairCategoryBase;
import com.dranonia.entities.autovalue.RepairJob;

import java.util.Arrays;

public class FullRepairCategory {
    public final RepairCategoryBase repairCategory;
    public final RepairJob[] repairJobs;

    public FullRepairCategory(RepairCategoryBase repairCategory, RepairJob[] repairJobs) {
        this.repairCategory = repairCategory;
        this.repairJobs = repairJobs;
    }

    public RepairCategoryBase getRepairCategory() {
        return repairCategory;
    }

    public RepairJob[] getRepairJobs() {
        return repairJobs;
    }

    @Override
    public String toString() {
        return "FullRepairCategory{" +
                "repairCategory=" + repairCategory +
                ", repairJobs=" + Arrays.toString(repairJobs) +
                '}';
    }
}
