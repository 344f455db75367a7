/*
 * Suspending helper that emits AddCarRequestEvent; it must be called from a coroutine.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.tormerex.feature.common.event.AddCarRequestEvent
import com.dranonia.util.application.eventemitter.EventEmitter

suspend fun emitAddCarRequest() {
    EventEmitter.emit(AddCarRequestEvent())
}
