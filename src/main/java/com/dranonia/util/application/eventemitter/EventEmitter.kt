/*
 * Shared event bus built on one flow with no replay and no buffer, so emit suspends until every
 * current collector takes the event, and events sent while nothing collects are lost.
 */
package com.dranonia.util.application.eventemitter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.future.future
import java.util.concurrent.CompletableFuture

object EventEmitter {
    private val mutableEvents = MutableSharedFlow<EmitterEvent>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val events: SharedFlow<EmitterEvent> = mutableEvents

    suspend fun emit(event: EmitterEvent) {
        mutableEvents.emit(event)
    }

    /**
     * Lets non-suspending callers emit; the future completes after delivery, running in the
     * lifecycle's scope if one is given, else in GlobalScope.
     */
    fun emitEvent(event: EmitterEvent, lifecycle: Lifecycle?): CompletableFuture<Unit> =
        lifecycle?.coroutineScope?.future {
            emit(event)
        } ?: GlobalScope.future {
            emit(event)
        }
}
