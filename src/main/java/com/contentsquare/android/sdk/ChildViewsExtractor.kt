/*
 * Walks a view tree depth-first and returns the matching SurfaceViews in traversal order, as a
 * function object.
 */
package com.contentsquare.android.sdk

import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Collects the non-empty SurfaceViews found in the given view hierarchy.
 */
internal object ChildViewsExtractor : (View) -> List<View> {
    override fun invoke(child: View): List<View> {
        return if (child is SurfaceView && child.width > 0 && child.height > 0) {
            listOf(child)
        } else if (child is ViewGroup) {
            child.children.flatMap { invoke(it) }.toList()
        } else {
            emptyList()
        }
    }

}
