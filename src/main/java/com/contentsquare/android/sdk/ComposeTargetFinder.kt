/*
 * Picks a Compose scroll target for a gesture from the first two captured entries: the first if
 * isScrollable accepts it, else the second when the first is trackable and the second is
 * scrollable. It then captures the chosen node's tree, collects the nodes that pass
 * PointInRectFilter for the request, and uses the last one as the payload, falling back to the
 * default payload when none match.
 */
package com.contentsquare.android.sdk

import android.graphics.Rect
import com.contentsquare.android.common.analytics.AnalyticsNode
import com.contentsquare.android.common.communication.ViewTracker

internal class ComposeTargetFinder(
    private val composeInterfaceProvider: Provider<ViewTracker>,
) : RequestResolver {

    private object EmptyTextProvider : Function1<Rect, String?> {
        override fun invoke(p: Rect): String? = ""
    }

    override fun resolve(request: RequestResolver.Point2): GestureTarget? {
        val composeInterface = composeInterfaceProvider.get() ?: return null

        val capturedViews = request.capturedTargetsList.toListFromTail()

        val p2candidate = capturedViews.getOrNull(0) ?: return null
        // Both entries must exist even when the first alone would be chosen, so with fewer than
        // two entries the result is null.
        val p3candidate = capturedViews.getOrNull(1) ?: return null

        val resolved = when {
            composeInterface.isScrollable(p2candidate) -> p2candidate
            composeInterface.isTrackable(p2candidate) && composeInterface.isScrollable(p3candidate) -> p3candidate
            else -> null
        } ?: return null

        val panViewList = mutableListOf<AnalyticsNode>()
        composeInterface.captureViewNode(resolved, true, emptyTextProvider)
            ?.collectMatching(panViewList, PointInRectFilter(request))

        val targetNode = panViewList.lastOrNull()
        val targetPayload =
            targetNode?.let { NodePayload(targetNode) } ?: GestureTarget.defaultPayload

        return GestureTarget(resolved, targetPayload)
    }

    companion object {
        private val emptyTextProvider = EmptyTextProvider

        private fun AnalyticsNode.collectMatching(
            into: MutableList<AnalyticsNode>,
            filter: PointInRectFilter,
        ) {
            // A node that fails the filter prunes its whole subtree, and because nodes are added
            // before their children, the last entry is the final match in traversal order.
            if (filter(this)) {
                into.add(this)
                children.forEach { child ->
                    child.collectMatching(into, filter)
                }
            }
        }
    }
}
