/*
 * Suspends while emitting a newly created EmptyEvent through the shared EventEmitter.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.tormerex.feature.common.event.EmptyEvent
import com.dranonia.util.application.eventemitter.EventEmitter

internal suspend fun emitEmptyEvent1() = EventEmitter.emit(EmptyEvent())
