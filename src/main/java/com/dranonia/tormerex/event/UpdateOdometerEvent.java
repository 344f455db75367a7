/*
 * EventBus message naming the vehicle whose odometer confirm button was tapped.
 */
package com.dranonia.tormerex.event;

public class UpdateOdometerEvent {

    public final long id;

    public UpdateOdometerEvent(long id) {
        this.id = id;
    }

}
