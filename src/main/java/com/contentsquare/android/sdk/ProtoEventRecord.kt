/*
 * Turns one recorded gesture result into a protobuf EventMessage, picking the gesture kind from
 * result.rrwebEventType. The constructor stores the timestamp through updateTimestamp. viewLight
 * may be attached later to supply the view id, and toProto reads both when it builds. toString,
 * equals and hashCode all rebuild the message through toProto, so two records match exactly when
 * their built messages print the same text.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.sessionreplay.ViewLight

internal class ProtoEventRecord(
    timestamp: Long,
    val result: GestureResult,
) :
    ProtoMessage() {
    /**
     * View whose id goes into every gesture message, with id 0 while it is null. Changing it
     * changes equals and hashCode, because both rely on the built message.
     */
    var viewLight: ViewLight? = null

    init {
        // Stores the constructor's timestamp in the timestamp that each branch of toProto copies
        // into the gesture.
        updateTimestamp(timestamp)
    }

    override fun toProto(): EventMessage {
        // Codes 6, 8, 9 and 10 build a move, double tap, scroll and swipe gesture. Any other code
        // yields an EventMessage with no fields set.
        return when (result.rrwebEventType) {
            6 -> {
                EventMessage
                    .newBuilder()
                    .apply {
                        setGestureEvent(
                            GestureEvent
                                .newBuilder()
                                .apply {
                                    setId(viewLight?.id ?: 0L)
                                    // The qualified this is needed because, inside the
                                    // GestureEvent builder's apply, a bare timestamp would refer
                                    // to the builder's own property.
                                    timestamp = this@ProtoEventRecord.timestamp
                                    setMove(
                                        GestureEvent.Move
                                            .newBuilder()
                                            .apply {
                                                // Offsets are narrowed with toInt before being set
                                                // on the Move message.
                                                offsetX = result.xValueOffset.toInt()
                                                offsetY = result.yValueOffset.toInt()
                                            }.build(),
                                    )
                                }.build(),
                        )
                    }.build()
            }

            8 -> {
                EventMessage
                    .newBuilder()
                    .apply {
                        setGestureEvent(
                            GestureEvent
                                .newBuilder()
                                .apply {
                                    setId(viewLight?.id ?: 0L)
                                    timestamp = this@ProtoEventRecord.timestamp
                                    // A double tap carries nothing beyond the shared id and
                                    // timestamp, so an empty DoubleTap message alone marks the
                                    // kind.
                                    setDoubleTap(
                                        GestureEvent.DoubleTap
                                            .newBuilder()
                                            .build(),
                                    )
                                }.build(),
                        )
                    }.build()
            }

            9 -> {
                // Direction codes 1 to 4 map to up, down, left and right. Every other code leaves
                // the direction unset.
                val direction =
                    when (result.direction) {
                        1 -> GestureEvent.Direction.DIRECTION_UP
                        2 -> GestureEvent.Direction.DIRECTION_DOWN
                        3 -> GestureEvent.Direction.DIRECTION_LEFT
                        4 -> GestureEvent.Direction.DIRECTION_RIGHT
                        else -> null
                    }
                EventMessage
                    .newBuilder()
                    .apply {
                        setGestureEvent(
                            GestureEvent
                                .newBuilder()
                                .apply {
                                    timestamp = this@ProtoEventRecord.timestamp
                                    setId(viewLight?.id ?: 0L)
                                    setScroll(
                                        GestureEvent.Scroll
                                            .newBuilder()
                                            .apply { direction?.let { setDirection(it) } }
                                            .build(),
                                    )
                                }.build(),
                        )
                    }.build()
            }

            10 -> {
                // Uses the same code-to-direction mapping as the scroll branch: code 3 gives
                // DIRECTION_LEFT, and code 7 gives null.
                val direction =
                    when (result.direction) {
                        1 -> GestureEvent.Direction.DIRECTION_UP
                        2 -> GestureEvent.Direction.DIRECTION_DOWN
                        3 -> GestureEvent.Direction.DIRECTION_LEFT
                        4 -> GestureEvent.Direction.DIRECTION_RIGHT
                        else -> null
                    }
                EventMessage
                    .newBuilder()
                    .apply {
                        setGestureEvent(
                            GestureEvent
                                .newBuilder()
                                .apply {
                                    setId(viewLight?.id ?: 0L)
                                    timestamp = this@ProtoEventRecord.timestamp
                                    setSwipe(
                                        GestureEvent.Swipe
                                            .newBuilder()
                                            .apply { direction?.let { setDirection(it) } }
                                            .build(),
                                    )
                                }.build(),
                        )
                    }.build()
            }

            else -> EventMessage.newBuilder().build()
        }
    }

    override fun equals(other: Any?): Boolean {
        // Comparison with any other type falls back to the inherited equals.
        if (other !is ProtoEventRecord) return super.equals(other)
        return this.toString() == other.toString()
    }

    override fun hashCode(): Int {
        // Hashes the same printed message that equals compares, so equal records get equal hashes.
        // Each call builds the full message again.
        return this.toString().hashCode()
    }

    override fun toString(): String {
        return toProto().toString()
    }
}
