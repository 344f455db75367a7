/*
 * Contract for working with Android views: tracking a view together with its ViewLight, testing
 * whether it is trackable or scrollable, finding a scroll entity for it, and capturing it as an
 * analytics node.
 */
package com.contentsquare.android.common.communication

import android.graphics.Rect
import android.view.View
import com.contentsquare.android.common.analytics.AnalyticsNode
import com.contentsquare.android.common.sessionreplay.ViewLight

internal interface ViewTracker {
    fun trackView(
        view: View,
        nativeViewLight: ViewLight,
        isSnapshotFromSrEnabled: Boolean,
    )

    fun isTrackable(view: View): Boolean
    /**
     * targetCoordinates defaults to null, and the result is nullable, so callers must handle no
     * scroll entity.
     */
    fun getComposeScroller(
        view: View,
        targetCoordinates: Pair<Int, Int>? = null,
    ): ScrollEntity?

    fun isScrollable(view: View): Boolean

    /**
     * bitmapProvider turns a rectangle into an optional string, and the captured node itself may
     * be null.
     */
    fun captureViewNode(
        view: View,
        clipToParent: Boolean,
        bitmapProvider: (Rect) -> String?,
    ): AnalyticsNode?
}
