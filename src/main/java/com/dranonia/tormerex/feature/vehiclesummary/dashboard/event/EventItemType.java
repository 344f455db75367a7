/*
 * Two ranks an event item can take: primary or secondary.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.event;

public enum EventItemType {
    PRIMARY,
    SECONDARY;

    EventItemType() {
    }
}
