/*
 * Emitter event that carries one mutable String value, set at construction.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit;

import com.dranonia.util.application.eventemitter.EmitterEvent;

public class StringEvent implements EmitterEvent {

    public String value;

    public StringEvent(String value) {
        this.value = value;
    }
}
