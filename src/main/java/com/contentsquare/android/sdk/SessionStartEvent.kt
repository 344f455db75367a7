/*
 * Mirrors the session-end event for session start: the constructor stores the timestamp, toProto
 * places it in a SessionStartMessage set on the builder's sessionStart field, and toString renders
 * that proto.
 */
package com.contentsquare.android.sdk

import android.annotation.SuppressLint

/**
 * See [SessionStartMessage]
 */
class SessionStartEvent @SuppressLint("NewApi") constructor(timestamp: Long) :
    ProtoMessage() {

    /**
     * The timestamp set here is what toProto copies into the SessionStartMessage.
     */
    init {
        this.timestamp(timestamp)
    }

    @SuppressLint("NewApi")
    override fun toProto(): EventMessage {
        val builder = createEventBuilder()

        val sessionStartMessage = SessionStartMessage.newBuilder().apply {
            timestamp(this@SessionStartEvent.getTimestamp())
        }.build()

        builder.sessionStart = sessionStartMessage
        return builder.build()
    }

    @SuppressLint("NewApi")
    override fun toString(): String {
        // Builds a new proto on every call, so each print runs a full conversion.
        return toProto().toString()
    }
}
