/*
 * Holds one cost figure with an integer min, max and percentage.
 */
package com.dranonia.tormerex.domain;

public class RepairCost {

    public float cost;

    public int max;

    public int min;

    public int percentage;

    @Override
    public String toString() {
        return "RepairCost [cost=" + cost + ", max=" + max + ", min=" + min
                + ", percent=" + percentage + "]";
    }
}
