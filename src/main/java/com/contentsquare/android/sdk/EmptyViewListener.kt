/*
 * Provides a snapshot callback that ignores its arguments and always returns the shared empty
 * graph node.
 */
package com.contentsquare.android.sdk

import android.view.View

internal object EmptyViewListener : (View, AsyncResultProvider.ViewSnapshotter) -> ScreenGraphNode {
    override fun invoke(view: View, viewSnapShotter: AsyncResultProvider.ViewSnapshotter): ScreenGraphNode {
        return ScreenGraphNode.EmptyGraphNode
    }
}
