/*
 * Emitter event with no data; its type alone is the signal.
 */
package com.dranonia.tormerex.feature.common.event;

import com.dranonia.util.application.eventemitter.EmitterEvent;

public class EmptyEvent implements EmitterEvent {}
