/*
 * Contract for reporting network events, with checks for whether reporting is enabled and whether
 * recording is active.
 */
package com.contentsquare.android.common.communication

import com.contentsquare.android.common.error.analysis.NetworkEvent

internal interface EventReporter {
    fun isEnabled(): Boolean
    fun isRecording(): Boolean
    fun reportEvent(event: NetworkEvent)
}
