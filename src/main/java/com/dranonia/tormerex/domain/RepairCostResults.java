/*
 * Groups parts, labor and total costs. Each is a RepairCost created up front, so the setters never
 * write into a null target.
 */
package com.dranonia.tormerex.domain;

public class RepairCostResults {

    public RepairCost parts = new RepairCost();

    public RepairCost labor = new RepairCost();

    public RepairCost total = new RepairCost();

    /**
     * Arguments come as cost, min, max, percent, and each call overwrites the previous values in
     * place.
     */
    public void setPartsCosts(float cost, int min, int max, int percent) {
        parts.cost = cost;
        parts.min = min;
        parts.max = max;
        parts.percentage = percent;
    }

    /**
     * Same argument order and overwrite behavior as setPartsCosts, applied to labor.
     */
    public void setLaborCosts(float cost, int min, int max, int percent) {
        labor.cost = cost;
        labor.min = min;
        labor.max = max;
        labor.percentage = percent;
    }

    /**
     * Same again, applied to total; nothing here derives total from parts and labor.
     */
    public void setTotalCosts(float cost, int min, int max, int percent) {
        total.cost = cost;
        total.min = min;
        total.max = max;
        total.percentage = percent;
    }

    @Override
    public String toString() {
        return "RepairCostResults [parts=" + parts + ", labor=" + labor
                + ", total=" + total + "]";
    }
}
