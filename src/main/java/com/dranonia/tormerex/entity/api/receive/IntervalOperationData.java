/*
 * Pairs an IntervalData with an operation string, both plain fields with getters and setters.
 * toString prints the interval through IntervalData.toString, or "null" when it is absent.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class IntervalOperationData {
    public IntervalData interval;
    public String operation;

    public final IntervalData getInterval() {
        return this.interval;
    }

    public final void setInterval(IntervalData interval) {
        this.interval = interval;
    }

    public final String getOperation() {
        return this.operation;
    }

    public final void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IntervalOperationData [interval=");
        sb.append(this.interval);
        sb.append(", operation=");
        sb.append(this.operation);
        sb.append(']');
        return sb.toString();
    }
}
