/*
 * Carries scroll container bounds, starting offset, snapshot count and first/last snapshot flags
 * together.
 */
package com.contentsquare.android.sdk

import android.graphics.Rect

internal data class AppendPageContext(
    val scrollContainerRect: Rect,
    val initialOffset: Int,
    val numberOfSnapshots: Int,
    val isFirstSnapshot: Boolean,
    val isLastSnapshot: Boolean
)
