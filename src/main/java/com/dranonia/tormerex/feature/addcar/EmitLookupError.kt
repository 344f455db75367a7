/*
 * Emits the exception's message as a StringEvent; that message may be null.
 */
package com.dranonia.tormerex.feature.addcar

import com.dranonia.util.application.eventemitter.EventEmitter

internal suspend fun emitLookupError(ex: Exception) = EventEmitter.emit(StringEvent(ex.message))
