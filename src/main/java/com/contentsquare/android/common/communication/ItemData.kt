/*
 * Describes one item by its index, its bounds rectangle and an optional analytics node.
 */
package com.contentsquare.android.common.communication

import android.graphics.Rect
import com.contentsquare.android.common.analytics.AnalyticsNode

internal data class ItemData(
    val index: Int,
    val bounds: Rect,
    val node: AnalyticsNode?,
)
