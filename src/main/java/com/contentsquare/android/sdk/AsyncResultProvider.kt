/*
 * Declares an awaitable result contract with two nested callback interfaces: one captures view
 * bitmaps and builds string descriptions of views, groups and regions, and the other receives
 * screen names and result events.
 */
package com.contentsquare.android.sdk

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

public interface AsyncResultProvider {
    public suspend fun awaitResult(): Any?
    public interface ViewSnapshotter {
        public val isEnabled: Boolean
        public fun captureBitmap(view: View): Bitmap
        public fun getRegionId(x: Int, y: Int, width: Int, height: Int): String
        public fun describeGroup(viewGroup: ViewGroup): String
        public fun describeView(view: View): String
    }
    public interface ViewEventListener {
        public fun onScreenName(screenName: String)
        public fun onEvent(data: ResultData)
    }
}
