/*
 * Holds a named repair category with its RepairJobData entries and converts it into a
 * FullRepairCategory tied to a vehicle id. toUIObject passes the same vid to the category and to
 * every job, so all parts of the result share one owner.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.common.FullRepairCategory;
import com.dranonia.tormerex.entity.domain.RepairCategory;
import com.dranonia.tormerex.entity.domain.RepairJob;

import java.util.Arrays;

/**
 * A repair category and related repair jobs model.
 */
public final class RepairCategoryData {

    public String name;
    public RepairJobData[] repairJobs;

    public final String getName() {
        return name;
    }
    public final void setName(final String name) {
        this.name = name;
    }

    public final RepairJobData[] getRepairJobs() {
        return repairJobs;
    }
    public final void setRepairJobs(final RepairJobData[] repairJobs) {
        this.repairJobs = repairJobs;
    }

    @Override
    public String toString() {
        return "RepairCategory [name=" + name + ", repairJobs=" + Arrays.toString(repairJobs) + "]";
    }

    /**
     * Provides respective Model entity for this network response data.
     *
     * @param vid owning vehicle id.
     * @return Model entity for this particular data.
     */
    public final FullRepairCategory toUIObject(long vid) {
        return new FullRepairCategory(RepairCategory.create(name, vid), getRepairJobsUIObject(vid));
    }

    /**
     * A null repairJobs gives null and an empty array gives an empty one; otherwise each job maps
     * in order to RepairJob.create with its id, name, description and vid.
     */
    private final RepairJob[] getRepairJobsUIObject(long vid) {
        RepairJob[] repairJobsUI = null;
        if (repairJobs != null) {
            repairJobsUI = new RepairJob[repairJobs.length];
            for (int pos = 0; pos < repairJobsUI.length; ++pos) {
                repairJobsUI[pos] = repairJobs[pos].toUIObject(vid);
            }
        }
        return repairJobsUI;
    }
}
