/*
 * Contract for a scrollable container that gives its bounds, name, position and scroll depth. It
 * also delivers scroll updates as integers to a suspending listener.
 */
package com.contentsquare.android.common.communication

import android.graphics.Rect

internal interface ScrollContainer : ScrollEntity {
    fun getBounds(): Rect?

    suspend fun observeScroll(scrollListener: suspend (Int) -> Unit)

    fun getScrollDepth(): Int

    fun getContainerName(): String?

    fun getPosition(): Int
}
