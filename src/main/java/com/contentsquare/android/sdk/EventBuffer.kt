/*
 * Gathers proto messages under the instance lock and hands them over in batches.
 */
package com.contentsquare.android.sdk

/**
 * Thread safe event buffer.
 */
class EventBuffer {
    private val events: MutableList<ProtoMessage> = ArrayList()

    @Synchronized
    fun enqueue(event: ProtoMessage) {
        events.add(event)
    }

    @Synchronized
    fun drain(): List<ProtoMessage> {
        // Copying before the clear keeps the returned list intact.
        val immutableList = events.toList()
        events.clear()
        return immutableList
    }
}
