/*
 * Scrolls a RecyclerView to each requested position, waits for layout, and sends the item views'
 * on-screen bounds to the capture processor. For a GridLayoutManager it sends a whole row. If the
 * pause flag is set after a capture and positions remain, the rest of the run is stored in
 * pendingAction and the method returns early. Saved layout manager state is restored only when the
 * list is done or an error stops it.
 */
package com.contentsquare.android.sdk

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.yield

internal class RecyclerViewScrollCapturer(
    private val verticalRecyclerViewScreenRecorder: CaptureProcessor,
    private val recyclerViewScroller: ScrollRestore,
    private val pauseStateSetter: PauseStateSetter,
) {
    /**
     * Continuation that captures the remaining positions, stored when capturing pauses partway
     * through.
     */
    private var pendingAction: (suspend () -> Unit)? = null
    /**
     * Saved layout manager state and a weak RecyclerView reference, restored and cleared once
     * capturing ends.
     */
    private var scrollListenerState: ScrollRestore.ScrollListenerState? = null

    private suspend fun scrollAndCapture(
        target: ScreenRecordingTarget,
        screenName: String,
        recyclerView: RecyclerView,
        positionToCapture: List<Int>,
        scrollState: Int,
    ) {
        try {
            for ((index, position) in positionToCapture.withIndex()) {
                captureVisibleRects(target, recyclerView, screenName, position, scrollState)
                // Example: positions [0, 5, 10] with pause set after 0 gives 1 < 3, so [5, 10] is
                // kept for later. After 10, 3 < 3 is false, so the last position never pauses.
                val canScrollAndPause =
                    pauseStateSetter.paused.get() && index + 1 < positionToCapture.size
                if (canScrollAndPause) {
                    val nextPositions = positionToCapture.subList(index + 1, positionToCapture.size)
                    pendingAction = suspend {
                        scrollAndCapture(
                            target,
                            screenName,
                            recyclerView,
                            nextPositions,
                            scrollState,
                        )
                    }
                    return
                }
            }
        } catch (t: Throwable) {
            // yield throws if the coroutine was cancelled, so errors are not reported after
            // cancellation.
            yield()
            verticalRecyclerViewScreenRecorder.reportError(t)
        }
        val state = scrollListenerState
        // Restores only if a state was saved and the RecyclerView has not been garbage collected.
        state?.scrollState?.let { savedState ->
            state.recyclerViewRef.get()?.layoutManager?.onRestoreInstanceState(savedState)
        }
        scrollListenerState = null
    }

    private suspend fun captureVisibleRects(
        target: ScreenRecordingTarget,
        recyclerView: RecyclerView,
        screenName: String,
        position: Int,
        scrollState: Int,
    ) {
        recyclerView.scrollToPosition(position)
        // Wait for the layout pass so the item views are positioned on screen before measuring them
        recyclerView.awaitLayout()

        val recyclerViewRect = Rect()
        recyclerView.getGlobalVisibleRect(recyclerViewRect)
        // A missing LayoutManager or an unrendered view throws here, and scrollAndCapture catches
        // it and reports it.
        val layoutManager = recyclerView.layoutManager ?: error("RecyclerView should have a LayoutManager")
        val views = getVisibleViews(layoutManager, position)
        // Rects stay in the same order as views, one per item.
        val rects = views.map { Rect().apply { it.getGlobalVisibleRect(this) } }
        val positionLayoutManager =
            recyclerView.layoutManager ?: error("RecyclerView should have a LayoutManager")
        // Example: with spanCount 3 and itemCount 7, position 3 gives [3, 4, 5], and position 6
        // gives only [6] because min(9, 7) is 7.
        val positionToCapture = if (positionLayoutManager is GridLayoutManager) {
            (position until minOf(position + positionLayoutManager.spanCount, positionLayoutManager.itemCount)).toList()
        } else {
            listOf(position)
        }
        verticalRecyclerViewScreenRecorder.process(
            CaptureCommand.RecyclerViewCapture(
                screenName,
                rects,
                views,
                recyclerViewRect,
                positionToCapture,
                scrollState,
                target,
            ),
        )
    }

    /**
     * Uses the same position range as captureVisibleRects, so views line up with the positions
     * sent to the processor.
     */
    private fun getVisibleViews(layoutManager: RecyclerView.LayoutManager, position: Int): List<View> {
        return if (layoutManager is GridLayoutManager) {
            (position until minOf(position + layoutManager.spanCount, layoutManager.itemCount)).map { positionIndex ->
                layoutManager.findViewByPosition(positionIndex) ?: error(
                    "View for position $positionIndex still not rendered!",
                )
            }
        } else {
            val view = layoutManager.findViewByPosition(position)
                ?: error("View for position $position still not rendered!")
            listOf(view)
        }
    }
}
