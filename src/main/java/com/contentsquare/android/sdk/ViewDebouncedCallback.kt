/*
 * Base for view listeners that hold their view weakly and share a Debouncer. Each listener keeps
 * mutable event counters and an onChanged callback.
 */
package com.contentsquare.android.sdk

import android.view.View
import com.contentsquare.android.common.utils.debounce.Debouncer
import java.lang.ref.WeakReference

internal abstract class ViewDebouncedCallback<V : View>(view: V, val debouncer: Debouncer) : ViewListener {

    /**
     * The weak reference lets the view be garbage collected while this listener lives; after that,
     * withView returns null.
     */
    private val viewRef = WeakReference(view)

    // Runs body on the view if it is still alive, otherwise returns null
    fun <T> withView(body: (V).() -> T) = viewRef.get()?.body()

    var eventCount = 0
    var touchCount = 0
    var scrollCount = 0
    var lastAction = 0
    var lastTimestamp = 0L

    /**
     * DefaultCallback ignores its arguments, so onChanged does nothing until it is replaced.
     */
    var onChanged: (Int, Int, Long) -> Unit = DefaultCallback

    object DefaultCallback : (Int, Int, Long) -> Unit {
        override fun invoke(action: Int, eventCount: Int, timestamp: Long) {}
    }
}
