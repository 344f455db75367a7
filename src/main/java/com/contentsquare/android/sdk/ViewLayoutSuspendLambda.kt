package com.contentsquare.android.sdk

import android.view.View
import com.contentsquare.android.common.analytics.AnalyticsNode
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max
import kotlin.math.min

/**
 * Builds the [ScreenEvent] of the current root view, adding the nodes of every group
 * placed one below the other.
 */
internal class ViewLayoutSuspendLambda(
    private val layoutInfo: ScreenLayout.LayoutInfo,
    private val viewContext: ViewContext,
    private val screenUpdateProvider: ScreenCapture.ViewSnapshotter,
    private val text: String,
    private val callback: (View, ViewJson) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope): ScreenEvent? {
        val screenEventFactory = viewContext.screenEventFactory
        // Gives up with null before any work when there is no root view.
        val rootValue = viewContext.rootView() ?: return null
        // Throws ClassCastException if the source is not a CustomVarsStore.
        val customVars = (viewContext.customVarsSource as CustomVarsStore).customVars
        val snapshotSettings = viewContext.snapshotSettings
        val measurer = ViewHierarchyMeasurer(viewContext.rootView(), false)
        val messageHolder = viewContext.messageHolder

        // every group is moved so that it starts where the previous one ends
        val wrappedNodesWithOffset = ArrayList<AnalyticsNode>()
        // Stacking starts at the top of the layout bounds, not at zero.
        var totalOffset = layoutInfo.bounds.top
        // Groups are stacked vertically in the order this iteration yields.
        for ((_, nodes) in kotlin.collections.v.i(viewContext.nodesByGroup)) {
            var minTop = Int.MAX_VALUE
            var maxBottom = Int.MIN_VALUE
            for (node in nodes) {
                minTop = min(node.bounds().top, minTop)
                maxBottom = max(node.bounds().bottom, maxBottom)
            }

            // Example: layout top 100 and a group spanning 40..240 give an offset of 60, and the
            // next group begins at 300.
            val offsetToSubtract: Int = totalOffset - minTop
            for (node in nodes) {
                wrappedNodesWithOffset.add(ViewContext.withOffset(node, 0, offsetToSubtract))
            }
            // once we have modified the offset, update the total to make a new offset for next group
            totalOffset += maxBottom - minTop
        }

        val screenEvent = screenEventFactory.create(
            rootValue,
            customVars,
            snapshotSettings,
            screenUpdateProvider,
            measurer,
            ViewContext.DisarmedNodes(messageHolder, wrappedNodesWithOffset),
            callback,
        )
        screenEvent.text = text
        screenEvent.contextName = viewContext.contextName()
        return screenEvent
    }
}
