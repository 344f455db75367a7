/*
 * Builds one analytics path for a node inside a container view by joining the container view's
 * built path and the node's tag-and-index path with a '>' separator.
 */
package com.contentsquare.android.sdk

import android.view.View
import com.contentsquare.android.common.analytics.AnalyticsNode

// composite path: container view path + separator + view path
internal class ContainerViewPath(
    containerView: View,
    view: AnalyticsNode
) : AnalyticsPathSource {

    private companion object {
        val containerPathDescriptor =
            AnalyticsPathBuilder(PathFetcher(containerSettingsNodeVisitor = FindModelNodeVisitor.create()))

        fun joinPaths(vararg paths: String): String {
            return paths.joinToString(">")
        }
    }

    /**
     * Computed once at construction; for example, container path X and view path Y give X>Y.
     */
    override val path = joinPaths(
        containerPathDescriptor.buildAnalyticsPath(containerView),
        ViewPathBuilder2.buildViewPath(view)
    )
}
