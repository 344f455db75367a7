/*
 * Contract for a scrollable node that gives its bounds and reports scrolling as two integers plus
 * items keyed by integer.
 */
package com.contentsquare.android.common.communication

import android.graphics.Rect

internal interface ScrollableNode : ScrollEntity {
    fun getBounds(): Rect?

    suspend fun observeScroll(scrollListener: suspend (Int, Int, Map<Int, ItemData>) -> Unit)
}
