package com.dranonia.tormerex.network.job.util;

import com.dranonia.util.application.eventemitter.EmitterEvent;

/**
 * Event representing a Jobs error. Use this event to emit an Error in the EventEmitter.
 */
public class JobErrorEvent implements EmitterEvent {

    /**
     * Whatever the constructor receives is stored as is, including null.
     */
    public final Throwable error;

    public JobErrorEvent(Throwable error) {
        this.error = error;
    }

    public Throwable getError() {
        return error;
    }
}
