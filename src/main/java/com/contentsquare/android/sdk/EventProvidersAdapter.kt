/*
 * Forwards each WebViewAssetsSnapshot it receives as an EventSink2 straight into the wrapped
 * EventBuffer's queue.
 */
package com.contentsquare.android.sdk

internal class EventProvidersAdapter(val eventsProvidersManager: EventBuffer) :
    EventSink2 {

    override fun addEvent(newEvent: WebViewAssetsSnapshot) {
        eventsProvidersManager.enqueue(newEvent)
    }
}
