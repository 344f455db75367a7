/*
 * EventBus message asking for the photo of the vehicle with this id.
 */
package com.dranonia.tormerex.event;

public class ImageRequestEvent {

    public final long vehicleId;

    public ImageRequestEvent(long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
