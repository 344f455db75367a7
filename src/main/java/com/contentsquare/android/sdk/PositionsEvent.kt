/*
 * Collects scroll positions and timestamps in three lists, then copies them into the
 * ScrollPositions field of a new EventMessage.
 */
package com.contentsquare.android.sdk

internal class PositionsEvent : ProtoMessage() {
    val unixTimestampsMs: ArrayList<Long> = ArrayList()
    val xPositions: ArrayList<Int> = ArrayList()
    val yPositions: ArrayList<Int> = ArrayList()

    override fun toProtobuf(): EventMessage {
        return EventMessage.newBuilder().apply {
            // The lists are copied in their current order, so later additions do not change a
            // message that is already built.
            scrollPositions = ScrollPositions.newBuilder().apply {
                addAllUnixTimestampsMs(unixTimestampsMs)
                addAllXPositions(xPositions)
                addAllYPositions(yPositions)
            }.build()
        }.build()
    }
}
