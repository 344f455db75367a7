package com.dranonia.tormerex.entity.api.receive;

/**
 * A repair Cost result holder model.
 */
public final class RepairCostResultsData {

    public RepairCostData parts;
    public RepairCostData labor;
    public RepairCostData total;

    /**
     * Provides repair labor data entity. A new entity will be created
     * and provided in case of this instance has no respective value set.
     *
     * @return available or newly created repair labor data.
     */
    public final RepairCostData getLabor() {
        // Never returns null, but a missing value yields a new all-zero object on each call.
        // Changes to that object are not kept in this instance.
        return labor == null ? new RepairCostData() : labor;
    }

    /**
     * Provides repair parts data entity. A new entity will be created
     * and provided in case of this instance has no respective value set.
     *
     * @return available or newly created repair parts data.
     */
    public final RepairCostData getParts() {
        return parts == null ? new RepairCostData() : parts;
    }

    /**
     * Provides repair total cost data entity. A new entity will be created
     * and provided in case of this instance has no respective value set.
     *
     * @return available or newly created repair total cost data.
     */
    public final RepairCostData getTotal() {
        return total == null ? new RepairCostData() : total;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so missing values print as null rather than zeros.
        return "RepairCostResultsData [parts=" + parts + ", labor=" + labor + ", total=" + total + "]";
    }
}
