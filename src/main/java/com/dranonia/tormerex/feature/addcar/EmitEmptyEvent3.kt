/*
 * Emits a fresh EmptyEvent instance through the shared EventEmitter, suspending until emission
 * completes.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.tormerex.feature.common.event.EmptyEvent
import com.dranonia.util.application.eventemitter.EventEmitter

internal suspend fun emitEmptyEvent3() = EventEmitter.emit(EmptyEvent())
