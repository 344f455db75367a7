/*
 * Holds one distance-and-months pair, with the distance in two units.
 * DashboardIntervalMilesAndMonthsData uses it for its recommended and severe descriptions.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class DashboardMilesAndMonthsData {
    /**
     * Values of zero or below are treated as absent when the description is built, and the same
     * holds for distanceKm and months.
     */
    public int distance;
    public int distanceKm;
    public int months;

    public String toString() {
        return "DashboardMilesAndMonthsData{distance=" + this.distance + "distanceKm=" + this.distanceKm + ", months=" + this.months + '}';
    }

    public final int getDistance() {
        return this.distance;
    }

    public final int getDistanceKm() {
        return this.distanceKm;
    }

    public final int getMonths() {
        return this.months;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final void setDistanceKm(int distanceKm) {
        this.distanceKm = distanceKm;
    }

    public final void setMonths(int months) {
        this.months = months;
    }
}
