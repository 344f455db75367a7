/*
 * Message with an event string and a long value. Equality and hashing use both fields, and
 * buildProto wraps them in a WebViewEvent inside an EventMessage.
 */
package com.contentsquare.android.sdk

internal class TimedEvent(
    private val event: String,
    private val timestamp: Long,
) : BaseMessage(0) {
    override fun equals(other: Any?): Boolean {
        return other is TimedEvent &&
            timestamp == other.timestamp &&
            event == other.event
    }

    override fun hashCode(): Int {
        var result = event.hashCode()
        // The 31-multiplier combination keeps hashCode consistent with equals over the same two
        // fields.
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun buildProto(): EventMessage {
        return EventMessage.newBuilder()
            .apply {
                webViewEvent = WebViewEvent.newBuilder()
                    .setEvent(event)
                    .setWebviewId(timestamp)
                    .build()
            }.build()
    }
}
