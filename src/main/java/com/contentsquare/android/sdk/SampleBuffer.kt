/*
 * Holds a fixed ten-slot sample array with a count; reset clears count and dirty but keeps samples
 * and lastTimestamp.
 */
package com.contentsquare.android.sdk

internal class SampleBuffer(
    val systemClock: SystemClock2
) {
    val samples: LongArray = LongArray(10)
    var count: Int = 0
    var lastTimestamp: Long = 0L
    var dirty: Boolean = false

    fun reset() {
        count = 0
        dirty = false
    }
}
