/*
 * Groups one dashboard event with its interval entries and earlier service records in a plain
 * mutable holder. The constructor stores the three references as given, without copies or null
 * checks, so later changes to the passed arrays show through here. toString renders the arrays
 * element by element.
 */
package com.dranonia.entities.common;

import com.dranonia.entities.autovalue.DashboardEvent;
import com.dranonia.entities.autovalue.DashboardEventInterval;
import com.dranonia.entities.autovalue.VehicleRecordBase;

import java.util.Arrays;

public class DashboardEventFull {
    public DashboardEvent event;
    public DashboardEventInterval[] intervals;
    public VehicleRecordBase[] previousServices;

    public DashboardEventFull(DashboardEvent event, DashboardEventInterval[] intervals,
                              VehicleRecordBase[] previousServices) {
        this.event = event;
        this.intervals = intervals;
        this.previousServices = previousServices;
    }

    @Override
    public String toString() {
        return "DashboardEventFull{" +
                "event=" + event +
                ", intervals=" + Arrays.toString(intervals) +
                ", previousServices=" + Arrays.toString(previousServices) +
                '}';
    }
}
