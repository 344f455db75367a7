/*
 * Holds a process-wide listener slot and a page-view tracking entry point; listener resolves to
 * fallbackListener, which is null, whenever currentListener is unset, and tracking is gated by
 * isHeapEnabled.
 */
package com.contentsquare.android.internal.features.bridge.heap

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.contentsquare.android.common.communication.HeapMetadataReader
import com.contentsquare.android.common.features.logging.CsLogger

internal object HeapBridge {
    private val logger: CsLogger = CsLogger("HeapBridge")

    private var currentListener: HeapMetadataReader.HeapMetadata? = null

    val listener: HeapMetadataReader.HeapMetadata?
        get() {
            // Returns currentListener when set, otherwise fallbackListener.
            return currentListener ?: fallbackListener
        }

    val fallbackListener: HeapMetadataReader.HeapMetadata? = null

    private val isHeapEnabled: Boolean
        get() = false

    /**
     * isHeapPageView defaults to whether the process lifecycle is at least STARTED, read at each
     * call that omits it.
     */
    fun trackHeapPageView(
        title: String,
        timestamp: Long,
        customVariables: Map<String, String>,
        isHeapPageView: Boolean = this.isInForeground
    ) {
        // isHeapEnabled is false, so every call returns here.
        if (!isHeapEnabled) return
    }

    private val isInForeground: Boolean
        get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
