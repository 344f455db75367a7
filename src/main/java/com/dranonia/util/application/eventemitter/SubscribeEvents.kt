package com.dranonia.util.application.eventemitter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** The events of type [T] from [events] (by default everything sent through [EventEmitter]). */
inline fun <reified T> subscribeEvents(events: Flow<Any?> = EventEmitter.events): Flow<T> =
    events.filterIsInstance<T>()

inline fun <reified T> EventEmitter.subscribeEvents(): Flow<T> = events.filterIsInstance<T>()

/** Collects the events of type [T] until the calling coroutine is cancelled. */
suspend inline fun <reified T> EventEmitter.subscribeEvents(crossinline onEvent: suspend (T) -> Unit) =
    events.filterIsInstance<T>().collect { onEvent(it) }
