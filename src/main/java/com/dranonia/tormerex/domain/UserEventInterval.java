/*
 * Holds a custom service interval for one event type, stored either in days or in miles, and
 * tagged under "class" with a fixed interval type name.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.annotations.SerializedName;

public class UserEventInterval {

    public String eventType;

    public Integer mileageInterval;

    public Integer dayInterval;

    @SerializedName("class")
    private final String intervalClass = "com.dranonia.UserEventInterval";

    /**
     * Only event type "REG" stores the value as dayInterval; any other type, including null,
     * stores it as mileageInterval. Because both fields are Integer, the unused one stays null.
     */
    public UserEventInterval(String eventType, int interval) {
        this.eventType = eventType;
        if ("REG".equals(eventType)) {
            this.dayInterval = interval;
        } else {
            this.mileageInterval = interval;
        }
    }

    @Override
    public String toString() {
        return "UserEventInterval [eventType=" + eventType
                + ", mileageInterval=" + mileageInterval + ", dayInterval="
                + dayInterval + "]";
    }

}
