/*
 * Passes every received event unchanged into the EventBuffer's queue.
 */
package com.contentsquare.android.sdk

internal class EventForwarder(
    private val eventsProvidersManager: EventBuffer,
) : EventListener2 {
    override fun onEvent(newEvent: BaseMessage) {
        eventsProvidersManager.enqueue(newEvent)
    }
}
