/*
 * Receives each CustomErrorSrEvent through EventListener.add and enqueues it unchanged on the
 * given EventBuffer.
 */
package com.contentsquare.android.sdk

internal class EventsSink(private val eventsProvidersManager: EventBuffer) : EventListener {
    override fun add(newEvent: CustomErrorSrEvent) {
        eventsProvidersManager.enqueue(newEvent)
    }
}
