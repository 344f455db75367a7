/*
 * Wraps one per-year interval choice from the API and converts it to a DashboardEventInterval for
 * a given vehicle and event type.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.common.type.DashboardEventType;
import com.dranonia.tormerex.entity.domain.DashboardEventInterval;

public final class DashboardIntervalYearData {
    public int interval;
    public String intervalDescription;
    public int intervalMonth;

    @Override
    public String toString() {
        return "DashboardIntervalYearData{interval=" + this.interval + ", intervalMonth=" + this.intervalMonth + ", intervalDescription='" + this.intervalDescription + "'}";
    }

    /**
     * Passes interval and its ready-made description; intervalMonth is not part of the converted
     * object.
     */
    public final DashboardEventInterval toUIObject(long vehicleId, DashboardEventType type) {
        DashboardEventInterval eventInterval = DashboardEventInterval.create(vehicleId, type, this.interval, this.intervalDescription);
        return eventInterval;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final String getIntervalDescription() {
        return this.intervalDescription;
    }

    public final int getIntervalMonth() {
        return this.intervalMonth;
    }

    public final void setInterval(int interval) {
        this.interval = interval;
    }

    public final void setIntervalDescription(String intervalDescription) {
        this.intervalDescription = intervalDescription;
    }

    public final void setIntervalMonth(int intervalMonth) {
        this.intervalMonth = intervalMonth;
    }
}
