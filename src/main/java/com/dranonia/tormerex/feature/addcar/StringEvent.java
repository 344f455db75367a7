/*
 * Emitter event carrying one mutable string value set at construction.
 */
package com.dranonia.tormerex.feature.addcar;

import com.dranonia.util.application.eventemitter.EmitterEvent;

public class StringEvent implements EmitterEvent {
    public String value;

    public StringEvent(String value) {
        this.value = value;
    }
}
