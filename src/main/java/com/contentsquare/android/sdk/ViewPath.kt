package com.contentsquare.android.sdk

import android.view.View
import android.view.ViewParent

/**
 * Path of a view: built from the view itself when it has an id,
 * otherwise from its parent view, if there is one.
 */
internal class ViewPath(view: View) : AnalyticsPathSource {
    /**
     * A view with a non-zero id yields its own path; otherwise the path comes from the direct
     * parent, and is null when there is none.
     */
    val path: String? = when {
        view.id != 0 -> ViewPathBuilder.buildPath(
            view = view,
            viewOccurrence = null,
        )
        else -> findParentPath(view.parent)
    }

    private val analyticsPath: String = pathDescriptor.generateAnalyticsPath(view)

    override fun getAnalyticsPath(): String? = analyticsPath

    companion object {
        /**
         * Shared by all instances, so path settings are read once, when the companion is first
         * initialized. Later changes in GlobalStore are not seen.
         */
        private val pathDescriptor: AnalyticsPathBuilder =
            AnalyticsPathBuilder(pathResolver = PathResolver(GlobalStore.getPathSettings()))

        /**
         * Only a parent that is itself a View gives a path. A root view's non-View parent yields
         * null.
         */
        private fun findParentPath(parent: ViewParent?): String? {
            return if (parent is View) {
                ViewPathBuilder.buildPath(
                    view = parent,
                    viewOccurrence = null,
                )
            } else {
                null
            }
        }
    }
}
