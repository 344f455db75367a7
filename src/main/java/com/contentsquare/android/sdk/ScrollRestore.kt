/*
 * Pairs a RecyclerView's saved scroll state with a weak reference, so the view can still be
 * garbage collected.
 */
package com.contentsquare.android.sdk

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

internal class ScrollRestore {
    class RecyclerViewState(
        val recyclerViewRef: WeakReference<RecyclerView>,
        val scrollState: Parcelable?
    )
}
