package com.contentsquare.android.sdk

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.ViewGroup
import com.contentsquare.android.common.features.logging.CsLogger

private const val APP_AND_SCHEME = "app-and://"
private const val PARAM_TITLE = "title"
private const val ID_ = "id_"

internal class PathGenerator(
    private val application: Application,
    private val viewUtil: ThreadPoolHolder
) {
    private val logger = CsLogger("PathGenerator")

    fun generatePath(activity: Activity, parentView: ViewGroup?, pageTitle: String): String {
        val uri = buildPath(baseUri, parentView, activity)
        // An empty title adds no query parameter.
        if (!pageTitle.isNullOrEmpty()) {
            uri.appendQueryParameter(PARAM_TITLE, pageTitle)
        }

        return uri.toString().also { logger.debug("Complete Path: $it") }
    }

    fun buildPath(baseUri: Uri, parentView: ViewGroup?, activity: Activity): Uri.Builder {
        // buildUpon copies the parts of baseUri into a new builder, so appending segments here
        // leaves the passed Uri unchanged.
        val builder = baseUri.buildUpon()
        val simpleName = activity.javaClass.simpleName
        // Every occurrence of "Activity" is removed, so MainActivity becomes Main.
        builder.appendPath(simpleName.replace("Activity", ""))

        parentView?.let { pView ->
            val topMostView = viewUtil.getBiggestViewInHierarchy(pView)

            // The second argument joins id_ with the chosen view's class name, for example
            // id_FrameLayout.
            builder.appendPath(
                ResourceUtils.getResourceEntryName(topMostView, ID_ + topMostView.javaClass.simpleName)
            )
        }
        return builder
    }

    /**
     * Rebuilt from the package name on every read.
     */
    val baseUri: Uri
        get() = Uri.parse(APP_AND_SCHEME + application.packageName)
}
