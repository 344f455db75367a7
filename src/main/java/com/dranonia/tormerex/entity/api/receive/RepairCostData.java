/*
 * Plain holder for one cost line with a float cost, integer min and max bounds and a percentage;
 * all start at zero, which is what RepairCostResultsData hands out when a part is missing.
 */
package com.dranonia.tormerex.entity.api.receive;

/**
 * A repair Cost part data model.
 */
public final class RepairCostData {

    public float cost;
    public int max;
    public int min;
    public int percentage;

    public final float getCost() {
        return cost;
    }
    public final void setCost(float cost) {
        this.cost = cost;
    }

    public final int getMax() {
        return max;
    }
    public final void setMax(int max) {
        this.max = max;
    }

    public final int getMin() {
        return min;
    }
    public final void setMin(int min) {
        this.min = min;
    }

    public final int getPercentage() {
        return percentage;
    }
    public final void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    @Override
    public String toString() {
        // Prints percentage under the label percent.
        return "RepairCostData [cost=" + cost + ", max=" + max + ", min=" + min + ", percent=" + percentage + ']';
    }
}
