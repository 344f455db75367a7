/*
 * Holds interval choices and recommendations for events measured in both distance and months. The
 * two UI-object methods each turn one list into DashboardEventInterval entries, passing true for
 * distances and false for months, and DashboardEventData joins the two results.
 * getRecommendedIntervalDescription picks the severe or the recommended pair and formats whichever
 * of its parts are positive.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.common.type.DashboardEventType;
import com.dranonia.tormerex.entity.domain.DashboardEventInterval;
import com.dranonia.tormerex.util.Utils;

import java.util.Arrays;

public final class DashboardIntervalMilesAndMonthsData {
    public Integer[] distances;
    public Integer[] distancesKm;
    public Integer[] months;
    public DashboardMilesAndMonthsData recommended;
    public DashboardMilesAndMonthsData severe;

    @Override
    public String toString() {
        return "DashboardIntervalMilesAndMonthsData{recommended=" + this.recommended + ", severe=" + this.severe + ", distances=" + Arrays.toString(this.distances) + ", months=" + Arrays.toString(this.months) + ", distancesKm=" + Arrays.toString(this.distancesKm) + '}';
    }

    /**
     * Uses distancesKm when metric is on, otherwise distances. A null list gives an empty array,
     * while a null element inside the list throws when it is unboxed.
     */
    public final DashboardEventInterval[] toDistancesUIObjects(long vehicleId, DashboardEventType type, boolean metric) {
        Integer[] values;
        if (metric) {
            values = this.distancesKm;
        } else {
            values = this.distances;
        }
        if (values == null) {
            values = new Integer[0];
        }
        DashboardEventInterval[] result = new DashboardEventInterval[values.length];
        for (int i = 0; i < values.length; i++) {
            Integer value = values[i];
            result[i] = DashboardEventInterval.create(vehicleId, type, value.intValue(), true, metric);
        }
        return result;
    }

    /**
     * Month values do not depend on units, so metric is only passed through. A null list gives an
     * empty array.
     */
    public final DashboardEventInterval[] toMonthsUIObjects(long vehicleId, DashboardEventType type, boolean metric) {
        Integer[] values = this.months;
        if (values == null) {
            values = new Integer[0];
        }
        DashboardEventInterval[] result = new DashboardEventInterval[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = DashboardEventInterval.create(vehicleId, type, values[i].intValue(), false, metric);
        }
        return result;
    }

    public final Integer[] getDistances() {
        return this.distances;
    }

    public final Integer[] getDistancesKm() {
        return this.distancesKm;
    }

    public final Integer[] getMonths() {
        return this.months;
    }

    public final DashboardMilesAndMonthsData getRecommended() {
        return this.recommended;
    }

    public final DashboardMilesAndMonthsData getSevere() {
        return this.severe;
    }

    public final void setDistances(Integer[] distances) {
        this.distances = distances;
    }

    public final void setDistancesKm(Integer[] distancesKm) {
        this.distancesKm = distancesKm;
    }

    public final void setMonths(Integer[] months) {
        this.months = months;
    }

    public final void setRecommended(DashboardMilesAndMonthsData recommended) {
        this.recommended = recommended;
    }

    public final void setSevere(DashboardMilesAndMonthsData severe) {
        this.severe = severe;
    }

    /**
     * Chooses the severe or the recommended pair, then its km or plain distance; a missing pair
     * counts as 0 for both distance and months. Both parts positive give a combined text, one
     * positive part gives that part's text alone, and neither gives null. Example: distance 5000
     * with months 0 yields only the distance description.
     */
    public final String getRecommendedIntervalDescription(boolean severe, boolean metric) {
        int distance;
        DashboardMilesAndMonthsData data = severe ? this.severe : this.recommended;
        if (metric) {
            if (data != null) {
                distance = data.getDistanceKm();
            } else {
                distance = 0;
            }
        } else {
            if (data != null) {
                distance = data.getDistance();
            } else {
                distance = 0;
            }
        }
        int months = data != null ? data.getMonths() : 0;
        return (distance <= 0 || months <= 0) ? distance > 0 ? Utils.getDistanceDescription(distance, metric) : months > 0 ? Utils.getMonthsDescription(months) : null : DashboardEventInterval.getCombinedIntervalDescription(distance, metric, months);
    }
}
