/*
 * Wraps a session-end timestamp as a ProtoMessage; toProto builds a fresh EventMessage from the
 * shared event builder and attaches a SessionEndMessage carrying that timestamp, and toString
 * prints that result.
 */
package com.contentsquare.android.sdk

import android.annotation.SuppressLint

/**
 * See [SessionEndMessage]
 */
class SessionEndEvent @SuppressLint("NewApi") constructor(timestamp: Long) :
    ProtoMessage() {

    /**
     * The timestamp set here is what toProto copies into the SessionEndMessage.
     */
    init {
        this.timestamp(timestamp)
    }

    @SuppressLint("NewApi")
    override fun toProto(): EventMessage {
        val builder = createEventBuilder()

        val sessionEndMessage = SessionEndMessage.newBuilder().apply {
            // The qualified receiver reads the event's own timestamp rather than resolving against
            // the message builder inside apply.
            timestamp(this@SessionEndEvent.getTimestamp())
        }.build()

        builder.sessionEnd = sessionEndMessage
        return builder.build()
    }

    @SuppressLint("NewApi")
    override fun toString(): String {
        return toProto().toString()
    }
}
