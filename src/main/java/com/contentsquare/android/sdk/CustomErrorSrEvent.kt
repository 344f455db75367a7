/*
 * Converts an error event into a protobuf event message and stores the event's payload as event
 * data at construction.
 */
package com.contentsquare.android.sdk

internal data class CustomErrorSrEvent(val event: ErrorEvent) : ProtoMessage() {
    init {
        eventData = event.payload()
    }

    override fun toProto(): EventMessage {
        return EventMessage.newBuilder().apply {
            error = ErrorDetails.newBuilder().apply {
                // Protobuf builder setters reject null, so a missing name, stack trace or
                // timestamp becomes an empty string or zero.
                name = event.name ?: ""
                stackTrace = event.stackTrace ?: ""
                timestamp = event.timestamp ?: 0L
                putAllCustomAttributes(event.attributes)
                id = event.id
            }.build()
        }.build()
    }
}
