/*
 * Wraps the Deque axe tooling behind static calls: initialize only logs when dequeEnabled is
 * false, and logDequeToggle either tags and scans the given activity or resets the one shared
 * AxeDevTools instance.
 */
package com.dranonia.core_analytics

import android.app.Activity

import com.deque.mobile.devtools.AxeDevTools

import timber.log.Timber

class AccessibilityHelper {
    companion object {
        private val dequeEnabled = "".isNotEmpty()

        fun initialize() {
            if (!dequeEnabled) logMissingCredentials()
        }

        fun logDequeToggle(activity: Activity, tag: String, screenName: String, isDequeEnabled: Boolean) {
            Timber.d("Accessibility. Deque ${if (isDequeEnabled) "enabled" else "disabled"} for $screenName, tag '$tag'")
            if (isDequeEnabled) {
                setDequeTag(tag)
                axeDevTools.startScan(activity)
            } else {
                axeDevTools.reset()
            }
        }

        fun setDequeTag(tag: String) {
            // An empty tag clears the tags to null rather than storing a set that holds an empty
            // string.
            AxeDevTools.tags = if (tag.isEmpty()) null else setOf(tag)
        }

        fun logMissingCredentials() {
            Timber.e("Deque credentials empty.")
        }

        val axeDevTools = AxeDevTools()
    }
}
