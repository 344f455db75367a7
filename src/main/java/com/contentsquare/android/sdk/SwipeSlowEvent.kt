/*
 * Describes a slow swipe that is filled in through its builder; sending it logs the swipe
 * direction and the part of the path after its first ">".
 */
package com.contentsquare.android.sdk

internal class SwipeSlowEvent(builder: Builder) : BaseEvent(builder) {

    val path: String = builder.path
    val direction: Int = builder.direction
    val firstIndex: Int = builder.firstIndex
    val lastIndex: Int = builder.lastIndex

    override fun send() {
        // Codes 1 to 4 map to Up, Down, Left and Right, and any other code logs as Complex,
        // including the builder default of 0.
        val name = when (this.direction) {
            1 -> "Up"
            2 -> "Down"
            3 -> "Left"
            4 -> "Right"
            else -> "Complex"
        }
        // For "a>b>c", indexOf returns 1, so "b>c" is logged; with no ">", indexOf returns -1 and
        // the whole path is kept.
        val viewName = this.path.substring(this.path.indexOf(">") + 1)
        defaultLogBuilder.logPublicLocalized("Swipe %s Slow - Target: {Last view info: %s}", name, viewName)
    }

    class Builder : BaseEvent.BaseEventBuilder(9) {
        var path: String = ""
        var direction: Int = 0
        var firstIndex: Int = 0
        var lastIndex: Int = 0

        override fun build(): BaseEvent {
            return SwipeSlowEvent(this)
        }
    }
}
