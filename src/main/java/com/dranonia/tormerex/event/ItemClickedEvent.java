/*
 * EventBus message carrying the adapter position of a tapped garage row.
 */
package com.dranonia.tormerex.event;

public class ItemClickedEvent {

    public final int position;

    public ItemClickedEvent(int position) {
        this.position = position;
    }

}
