/*
 * Logs a fast swipe with its direction and target view path. It is created by its builder, which
 * passes type code 10 and also carries velocity and distance, neither of which appears in the log
 * line.
 */
package com.contentsquare.android.sdk

internal class SwipeFastEvent(builder: SwipeFastEventBuilder) : BaseEvent(builder) {
    val path: String = builder.path

    val direction: Int = builder.direction

    val velocity: Int = builder.velocity

    val distance: Int = builder.distance

    override fun send() {
        defaultLogBuilder.logPublicLocalized(
            "Swipe %s Fast - Target: {Last view info: %s}",
            when (direction) {
                1 -> "Up"
                2 -> "Down"
                3 -> "Left"
                4 -> "Right"
                else -> "Complex"
            },
            path.substring(path.indexOf(">") + 1)
        )
    }

    class SwipeFastEventBuilder : Builder(10) {
        var path = ""
        var direction = 0
        var velocity = 0
        var distance = 0

        override fun build(): BaseEvent = SwipeFastEvent(this)
    }
}
