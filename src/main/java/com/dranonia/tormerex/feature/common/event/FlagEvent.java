/*
 * Emitter event with one boolean flag, true unless changed afterwards.
 */
package com.dranonia.tormerex.feature.common.event;

import com.dranonia.util.application.eventemitter.EmitterEvent;

public class FlagEvent implements EmitterEvent {
    public boolean enabled = true;
}
