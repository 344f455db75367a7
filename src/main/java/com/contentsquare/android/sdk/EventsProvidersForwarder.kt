/*
 * Forwards every handled event, unchanged, into the event buffer's queue.
 */
package com.contentsquare.android.sdk

internal class EventsProvidersForwarder(
    private val eventsProvidersManager: EventBuffer,
) : ActionHandler {
    override fun handle(newEvent: Event) {
        eventsProvidersManager.enqueue(newEvent)
    }
}
