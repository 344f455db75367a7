/*
 * EventBus message carrying a new odometer reading as an int.
 */
package com.dranonia.tormerex.event;

public class OdometerChangedEvent {

    public final int odometer;

    public OdometerChangedEvent(int odometer) {
        this.odometer = odometer;
    }
}
