/*
 * Sealed scroll targets naming the direction to capture, each holding the container view to
 * scroll.
 */
package com.contentsquare.android.sdk

import android.view.View

/**
 * Describes the target to scroll.
 */
internal sealed class ScrollTarget : CaptureTarget() {
    abstract val scrollContainer: View

    /**
     * As data classes, two targets are equal when their type and container view match.
     */
    data class LongVertical(override val scrollContainer: View) : ScrollTarget()

    data class LongHorizontal(override val scrollContainer: View) : ScrollTarget()

    data class LongVerticalHorizontal(override val scrollContainer: View) : ScrollTarget()
}
