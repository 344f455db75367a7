/*
 * Holds a well-maintained status: two flags and a service interval given in miles, kilometres and
 * months. It has getters, setters and a toString that lists all five fields.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class VehicleWellMaintainedData {
    /**
     * Every field is a primitive, so a missing value reads as false or 0 and cannot be told apart
     * from a real false or zero.
     */
    public boolean atRisk;
    public boolean qualifies;
    /**
     * The three interval fields are stored independently. Nothing here keeps miles and kilometres
     * consistent, so setting one does not update the other.
     */
    public int intervalMiles;
    public int intervalKm;
    public int intervalMonths;

    public final boolean getAtRisk() {
        return this.atRisk;
    }

    public final int getIntervalKm() {
        return this.intervalKm;
    }

    public final int getIntervalMiles() {
        return this.intervalMiles;
    }

    public final int getIntervalMonths() {
        return this.intervalMonths;
    }

    public final boolean getQualifies() {
        return this.qualifies;
    }

    public final void setAtRisk(boolean atRisk) {
        this.atRisk = atRisk;
    }

    public final void setIntervalKm(int intervalKm) {
        this.intervalKm = intervalKm;
    }

    public final void setIntervalMiles(int intervalMiles) {
        this.intervalMiles = intervalMiles;
    }

    public final void setIntervalMonths(int intervalMonths) {
        this.intervalMonths = intervalMonths;
    }

    public final void setQualifies(boolean qualifies) {
        this.qualifies = qualifies;
    }

    @Override
    public String toString() {
        // Prints all five values unquoted, e.g. VehicleWellMaintainedData(atRisk=false,
        // qualifies=true, intervalMiles=5000, intervalKm=8000, intervalMonths=6).
        StringBuilder builder = new StringBuilder("VehicleWellMaintainedData(atRisk=");
        builder.append(this.atRisk);
        builder.append(", qualifies=");
        builder.append(this.qualifies);
        builder.append(", intervalMiles=");
        builder.append(this.intervalMiles);
        builder.append(", intervalKm=");
        builder.append(this.intervalKm);
        builder.append(", intervalMonths=");
        builder.append(this.intervalMonths);
        builder.append(')');
        return builder.toString();
    }
}
