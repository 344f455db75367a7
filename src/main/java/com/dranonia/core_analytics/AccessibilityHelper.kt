package com.dranonia.core_analytics

import android.app.Activity

import com.deque.mobile.devtools.AxeDevTools

import timber.log.Timber

class AccessibilityHelper {
    companion object {
        private val dequeEnabled = "".isNotEmpty()

        fun stopTesting(activity: Activity, tag: String, screenName: String, isDequeEnabled: Boolean) {
            Timber.d("Accessibility. Stop testing for $screenName")
            // Acts on the one AxeDevTools instance held in the companion, shared by every screen.
            axeDevTools.E()
        }

        fun setTag(tag: String) {

        }

        fun logMissingCredentials() {
            Timber.f("Deque credentials empty.")
        }

        val axeDevTools = AxeDevTools()
    }
}
