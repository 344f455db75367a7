/*
 * Turns a semantics tree into a vertical scroll handler. scrollerFor accepts a node only when it
 * has both a verticalScrollRange and a scrollByAction, then builds a VerticalLazyScroller or a
 * VerticalScroller. findScroller first tries nodes collected at the target coordinate and, failing
 * that, searches recursively from the given root node.
 */
package com.contentsquare.android.compose.analytics.scroller

import android.graphics.Rect
import androidx.compose.ui.geometry.f
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.k
import com.contentsquare.android.common.communication.ScrollEntity
import com.contentsquare.android.compose.SemanticsNodeCollector
import com.contentsquare.android.compose.analytics.scroller.verticalscroller.VerticalLazyScroller
import com.contentsquare.android.compose.analytics.scroller.verticalscroller.VerticalScroller
import com.contentsquare.android.compose.utils.rootOf

fun scrollerFor(node: SemanticsNode): ScrollEntity? {
    val verticalScrollRange = SemanticsConfigurationKt.a(node.m(), SemanticsProperties.a.E())
    val scrollByAction = SemanticsConfigurationKt.a(node.m(), k.a.s())?.a()
    // Without either value the node cannot be scrolled vertically, so null lets callers move on to
    // the next candidate.
    if (verticalScrollRange == null || scrollByAction == null) {
        return null
    }
    val lazyList = SemanticsConfigurationKt.a(node.m(), SemanticsProperties.a.a())
    val scrollToIndexAction = SemanticsConfigurationKt.a(node.m(), k.a.t())
    val scrollToIndexActionFunc = scrollToIndexAction?.a()
    val bounds = node.j()
    // toInt() truncates toward zero, so an edge at 10.7 becomes 10.
    val nodeBounds =
        Rect(
            bounds.i().toInt(),
            bounds.l().toInt(),
            bounds.j().toInt(),
            bounds.e().toInt(),
        )

    // Lazy scrollable
    if (lazyList != null && lazyList.a() == 1 && scrollToIndexActionFunc != null) {
        // The lazy path needs lazyList.a() equal to 1 and a non-null scroll-to-index function; any
        // other case falls through to VerticalScroller.
        return VerticalLazyScroller(
            scrollToIndexAction = scrollToIndexActionFunc,
            scrollAction = scrollByAction,
            ordinateRange = verticalScrollRange,
            bounds = nodeBounds,
            rootNode = rootOf(node),
        )
    }

    // Non lazy scrollable
    return VerticalScroller(
        id = node.o().j().toString(),
        bounds = nodeBounds,
        ordinateRange = verticalScrollRange,
        scrollByAction = scrollByAction,
    )
}

/**
 * Returns null only when both the coordinate lookup and the tree search find nothing.
 */
fun findScroller(rootNode: SemanticsNode, targetCoordinates: f?): ScrollEntity? =
    findScrollerAt(rootNode, targetCoordinates) ?: searchScroller(rootNode)

// Nodes under the coordinates are checked from the last collected one backwards.
fun findScrollerAt(rootNode: SemanticsNode, targetCoordinates: f?): ScrollEntity? {
    // A null targetCoordinates returns null at once. Collection starts from rootOf(rootNode), not
    // from rootNode. The sequence keeps this lazy, so scrollerFor stops running after the first
    // match.
    return targetCoordinates?.let { coordinate ->
        SemanticsNodeCollector()
            .c(rootOf(rootNode), coordinate.x())
            .reversed()
            .asSequence()
            .map { node -> node.d() }
            .firstNotNullOfOrNull { node -> scrollerFor(node) }
    }
}

fun searchScroller(rootNode: SemanticsNode): ScrollEntity? {

    // The node is checked before its k() entries, which are searched recursively in order, so the
    // first match in pre-order wins.
    return scrollerFor(rootNode) ?: rootNode.k().firstNotNullOfOrNull { searchScroller(it) }
}
