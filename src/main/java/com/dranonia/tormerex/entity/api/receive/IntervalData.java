/*
 * Service interval in kilometres, miles and months, with a helper that picks the distance interval
 * for the user's unit system.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class IntervalData {
    public int intervalKilometer;
    public int intervalMile;
    public int intervalMonth;

    public final int getIntervalKilometer() {
        return this.intervalKilometer;
    }

    public final void setIntervalKilometer(int intervalKilometer) {
        this.intervalKilometer = intervalKilometer;
    }

    public final int getIntervalMile() {
        return this.intervalMile;
    }

    public final void setIntervalMile(int intervalMile) {
        this.intervalMile = intervalMile;
    }

    public final int getIntervalMonth() {
        return this.intervalMonth;
    }

    public final void setIntervalMonth(int intervalMonth) {
        this.intervalMonth = intervalMonth;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IntervalData{intervalKilometer=");
        sb.append(this.intervalKilometer);
        sb.append(", intervalMile=");
        sb.append(this.intervalMile);
        sb.append(", intervalMonth=");
        sb.append(this.intervalMonth);
        sb.append('}');
        return sb.toString();
    }

    /**
     * The month interval plays no part here. With intervalKilometer 10000 and intervalMile 6000,
     * true returns 10000 and false returns 6000. No conversion is done, so each field must be
     * filled for its own unit.
     */
    public final int getIntervalByMeasuringSys(boolean isKilometers) {
        return isKilometers ? this.intervalKilometer : this.intervalMile;
    }
}
