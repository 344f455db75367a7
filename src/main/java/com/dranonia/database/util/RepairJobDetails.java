/*
 * Holder with three final fields pairing a repair job with its category name and costs, with
 * null-safe value equality over all three.
 */
package com.dranonia.database.util;

import com.dranonia.entities.autovalue.RepairJob;
import com.dranonia.entities.autovalue.RepairJobCosts;

public class RepairJobDetails {
    public final String categoryName;
    public final RepairJob repairJob;
    public final RepairJobCosts costs;

    public RepairJobDetails(String categoryName, RepairJob repairJob, RepairJobCosts costs) {
        this.categoryName = categoryName;
        this.repairJob = repairJob;
        this.costs = costs;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public RepairJobCosts getCosts() {
        return costs;
    }

    public RepairJob getRepairJob() {
        return repairJob;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain RepairJobDetails, even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;

        RepairJobDetails that = (RepairJobDetails) o;

        if (categoryName != null ? !categoryName.equals(that.categoryName) : that.categoryName != null)
            return false;
        if (repairJob != null ? !repairJob.equals(that.repairJob) : that.repairJob != null)
            return false;
        return costs != null ? costs.equals(that.costs) : that.costs == null;
    }

    /**
     * Combines the three field hashes with the factor 31, using 0 for null. With only categoryName
     * set, to hash h, the result is 961 × h; with all fields null it is 0. It uses the same fields
     * as equals, so equal objects hash equally.
     */
    @Override
    public int hashCode() {
        int result = categoryName != null ? categoryName.hashCode() : 0;
        result = 31 * result + (repairJob != null ? repairJob.hashCode() : 0);
        result = 31 * result + (costs != null ? costs.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RepairJobDetails{" +
                "categoryName='" + categoryName + '\'' +
                ", repairJob=" + repairJob +
                ", costs=" + costs +
                '}';
    }
}
