package com.contentsquare.android.sdk

import android.graphics.Point
import android.view.View
import java.lang.ref.WeakReference

/**
 * The snapshot holds its view only weakly, so a stored snapshot does not keep a discarded view
 * alive.
 */
internal class ScrollTracking {

    /**
     * Represents a snapshot of the scroll state captured from a [View].
     *
     * @property scrollViewRef weak reference to the [View] that has been scrolled.
     * @property scrollState the scroll state of the view captured as a [Point] (x and y scroll positions).
     */
    class ScrollSnapshot(
        val scrollViewRef: WeakReference<View>,
        val scrollState: Point,
    )
}
