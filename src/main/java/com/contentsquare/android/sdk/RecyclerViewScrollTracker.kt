/*
 * Tracks a RecyclerView's scroll offsets and reports each scroll through the debouncer. A posted
 * callback records baseline offsets and registers the listener. Each onScrolled then debounces an
 * action carrying the change since the baseline, the time since the first scroll and the current
 * offsets. clear removes the listener.
 */
package com.contentsquare.android.sdk

import androidx.recyclerview.widget.RecyclerView
import com.contentsquare.android.common.utils.debounce.Debouncer

internal class RecyclerViewScrollTracker(
    recyclerView: RecyclerView,
    debouncer: Debouncer,
) : ViewDebouncedCallback<RecyclerView>(recyclerView, debouncer) {
    private val scrollListener = ScrollListener()

    init {
        // Posting defers reading the offsets and adding the listener until the view's queue runs
        // this callback, after construction.
        recyclerView.post { initScrollState(this, recyclerView) }
    }

    private fun initScrollState(
        it: RecyclerViewScrollTracker,
        view: RecyclerView,
    ) {
        val horizontalScrollOffset = it.getHorizontalOffset()
        val verticalScrollOffset = it.getVerticalOffset()

        // Initialize
        eventCount = horizontalScrollOffset
        touchCount = verticalScrollOffset
        scrollCount = horizontalScrollOffset
        lastAction = verticalScrollOffset

        // Zero means no scroll has happened since the baseline, so the next onScrolled stamps the
        // start time.
        lastTimestamp = 0
        view.addOnScrollListener(scrollListener)
    }

    /**
     * A null result from forView reads as offset 0.
     */
    private fun getHorizontalOffset() = forView { computeHorizontalScrollOffset() } ?: 0

    private fun getVerticalOffset() = forView { computeVerticalScrollOffset() } ?: 0

    override fun clear() {
        forView {
            removeOnScrollListener(scrollListener)
        }
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            super.onScrolled(recyclerView, dx, dy)

            touchCount = recyclerView.computeVerticalScrollOffset()
            eventCount = recyclerView.computeHorizontalScrollOffset()

            if (lastTimestamp == 0L) {
                lastTimestamp = System.currentTimeMillis()
            }

            // Deltas subtract the baselines. With scrollCount 0 and lastAction 100, scrolling to
            // vertical offset 340 reports 0 horizontal and 240 vertical.
            debouncer.debounce(
                ViewStateResetAction(
                    this@RecyclerViewScrollTracker,
                    eventCount - scrollCount,
                    touchCount - lastAction,
                    System.currentTimeMillis() - lastTimestamp,
                    eventCount,
                    touchCount,
                ),
            )
        }
    }
}
