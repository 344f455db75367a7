/*
 * Predicate, usable as a filter lambda, that keeps analytics nodes whose rect contains the stored
 * point's x and y coordinates.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.analytics.AnalyticsNode

internal class PointInRectFilter(
    private val point: RequestResolver.Point2
) : Function1<AnalyticsNode, Boolean> {
    override fun invoke(child: AnalyticsNode): Boolean {
        return child.rect.contains(point.x, point.y)
    }
}
