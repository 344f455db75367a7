/*
 * Forwards every dispatched ApiEvent straight into the shared EventBuffer without filtering it.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.api.model.ApiEvent

internal class EventListenerImpl(private val eventsProvidersManager: EventBuffer) : EventListener {

    override fun dispatch(newEvent: ApiEvent) {
        eventsProvidersManager.enqueue(newEvent)
    }
}
