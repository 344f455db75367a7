/*
 * Turns a node into a path string that runs from the root down, with one tag:eq(index) segment per
 * node, joined by '>'.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.analytics.AnalyticsNode

internal object ViewPathBuilder2 {

    fun buildViewPath(view: AnalyticsNode): String {
        val segments = mutableListOf<String>()
        appendViewPath(view, segments)
        return segments.joinToString(">")
    }

    private fun appendViewPath(
        view: AnalyticsNode,
        segments: MutableList<String>
    ) {
        // Recursing before adding puts ancestors first; for example, root A index 0 with child B
        // index 2 gives A:eq(0)>B:eq(2).
        val parent = view.parent
        if (parent != null) {
            appendViewPath(parent, segments)
        }
        val viewPath = view.run {
            "$tag:eq($index)"
        }
        segments.add(viewPath)
    }
}
