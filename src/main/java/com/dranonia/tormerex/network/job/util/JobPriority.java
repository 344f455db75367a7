/*
 * Three job priority levels, each carrying an int weight from 0 to 1000.
 */
package com.dranonia.tormerex.network.job.util;

public enum JobPriority {

    LOW(0),
    MEDIUM(500),
    HIGH(1000);

    public final int value;

    JobPriority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
