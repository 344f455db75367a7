package com.contentsquare.android.sdk

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.yield
import java.lang.ref.WeakReference
import java.util.UUID

internal class ScrollCaptureCoroutine(
    private val controller: RecyclerViewScrollCapturer,
    private val viewSource: ScrollTarget
) {
    suspend fun capture(): Result<Unit> {
        return runCatching<Unit> {
            // Clears state left by an earlier capture so a stale pending action or saved scroll
            // state is never reused.
            controller.pauseStateSetter.isPaused.set(false)
            controller.pendingAction = null
            controller.scrollListenerState = null

            val rootId = UUID.randomUUID().toString()
            val scrollContainer = viewSource.getScrollContainer()

            (scrollContainer as? RecyclerView)?.let { recyclerView ->
                // Recycler view content might be bigger than the view itself,
                // so we want to get the view furthest away from the scrolling edge.

                // Estimate the last visible item position by probing the layout diagonally,
                // starting at the bottom-right corner and moving one row up and a proportional
                // step to the left each time, stopping at the first view found.
                val smallestDimension = recyclerView.right / recyclerView.bottom.toFloat()
                // Step per row is width over height, e.g. 1080/1920 moves 0.5625 px left per row.
                var right = recyclerView.right.toFloat()
                var view: View? = null
                // y from bottom to 0, x from right towards 0.
                for (y in (recyclerView.bottom downTo 0)) {
                    view = recyclerView.findChildViewUnder(right, y.toFloat())
                    // if we've found a view stop at this extremity.
                    if (view != null) {
                        break
                    }
                    // go to the row above and move x left proportionally.
                    right -= smallestDimension
                }

                val lastVisible = if (view != null) recyclerView.Z(view)?.layoutPosition else null
                val lastIndex = lastVisible ?: -1

                // No child found along the diagonal means there is nothing to capture; the result
                // is still a success.
                if (lastIndex < 0) {
                    return@runCatching
                }

                // save the current scroll state
                controller.scrollListenerState = ScrollRestore.RecyclerViewState(
                    WeakReference(recyclerView),
                    recyclerView.layoutManager?.onSaveInstanceState()
                )

                // Grid layouts take every i3()-th position up to lastIndex; other layouts take
                // every position.
                val indices =
                    when (val lm =
                        recyclerView.layoutManager
                    ) {
                        // Caught by runCatching and reported through onError.
                        null -> throw IllegalStateException("RecyclerView should have a LayoutManager")

                        is GridLayoutManager ->
                            (0..lastIndex step lm.i3())

                        else -> (0..lastIndex)
                    }.toList()

                // start the capture
                controller.scrollAndCapture(viewSource, rootId, recyclerView, indices, lastIndex + 1)
            }
        }.onFailure { t ->
            yield()
            // The yield above throws if the coroutine was cancelled, so onError only runs while it
            // is still active.
            controller.recorder.onError(t)
        }
    }
}
