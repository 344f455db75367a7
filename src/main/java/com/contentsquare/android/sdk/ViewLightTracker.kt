/*
 * Tracks view trees by handing each diff to the mutation detector; stopping releases and clears
 * the detector's last tree while holding the detector's lock.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.sessionreplay.ViewLight

internal class ViewLightTracker(private val mutationDetector: ViewTreeDiffer) : ViewTracker, MutationListener {
    override fun stop() = synchronized(mutationDetector) {
        val lastTree = mutationDetector.lastTree
        if (lastTree != null) {
            ViewLight.release(lastTree)
        }
        mutationDetector.lastTree = null
    }
    override fun detectMutations(viewLight: ViewLight, timestamp: Long) =
        mutationDetector.diff(viewLight, timestamp)
}
