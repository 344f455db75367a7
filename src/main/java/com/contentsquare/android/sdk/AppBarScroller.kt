/*
 * Expands the first AppBarLayout found beside a target's scroll container inside a
 * CoordinatorLayout, with no animation, then resizes and scrolls the container to make up for the
 * distance it moved. All view work runs on the main dispatcher. It returns a ScrollState holding
 * the container's original layout height and weak references to both views, or null when the
 * container's parent is not a CoordinatorLayout or holds no AppBarLayout.
 */
package com.contentsquare.android.sdk

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AppBarScroller constructor(val dispatcherMain: CoroutineDispatcher = Dispatchers.Main) {

    class ScrollState(
        val appBarLayout: WeakReference<AppBarLayout>,
        val scrollContainer: WeakReference<View>,
        val scrollContainerHeight: Int
    )

    suspend fun expandAppBar(target: ScrollTarget): ScrollState? {
        val scrollContainer = target.scrollContainer
        val coordinatorLayout = scrollContainer.parent as? CoordinatorLayout ?: return null

        val appBarLayout =
            coordinatorLayout.children.filterIsInstance<AppBarLayout>().firstOrNull() ?: return null

        return withContext(dispatcherMain) {
            // Captured before anything changes, so the stored height is the original layoutParams
            // value, which can be MATCH_PARENT or WRAP_CONTENT rather than pixels.
            val previousState = ScrollState(
                WeakReference(appBarLayout),
                WeakReference(scrollContainer),
                scrollContainer.layoutParams.height
            )

            val previousScrollY = scrollContainer.y
            appBarLayout.setExpanded(true, false)
            Choreographer.awaitNextFrame(appBarLayout)
            // How far expanding pushed the container down; for example, y of 100 before and 250
            // after gives 150.
            val mainContentDiffY = (scrollContainer.y - previousScrollY).toInt()

            // Shrink the container by the distance it moved so its content stays in view
            scrollContainer.layoutParams = scrollContainer.layoutParams.apply {
                height = scrollContainer.height - mainContentDiffY
            }
            Choreographer.awaitNextFrame(scrollContainer)
            // Scrolling by that same distance, after the resize frame, keeps the content that sat
            // at the container's top in view.
            scrollContainer.scrollBy(0, mainContentDiffY)

            previousState
        }
    }
}
