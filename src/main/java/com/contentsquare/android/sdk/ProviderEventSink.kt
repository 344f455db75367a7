/*
 * Logs each network session-replay event's details, then queues it in the shared EventBuffer.
 */
package com.contentsquare.android.sdk

internal class ProviderEventSink(private val eventsProvidersManager: EventBuffer) : EventSink {

    override fun dispatch(newEvent: NetworkSrEvent) {
        newEvent.logDetails()
        eventsProvidersManager.enqueue(newEvent)
    }
}
