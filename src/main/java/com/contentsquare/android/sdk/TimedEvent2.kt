/*
 * Event holding a value and timestamp, turned into an EventMessage by setting a TimedEventProto on
 * a builder.
 */
package com.contentsquare.android.sdk

internal class TimedEvent2(value: Long, val timestamp: Long) : ProtoMessage() {
    init {
        // The value lives in ProtoMessage state and is read back through getValue.
        setValue(value)
    }

    override fun toProto4(): EventMessage {
        val builder = JsonBuilders.createBuilder("newBuilder()", "builder")
        val protoMessage = TimedEventProto.newBuilder()
            .setValue(getValue())
            .setTimestamp(timestamp)
            .build() as TimedEventProto
        builder.setTimedEvent(protoMessage)

        return builder.build() as EventMessage
    }

    override fun toString(): String {
        // Builds a new proto on every call.
        return toProto4().toString()
    }
}
