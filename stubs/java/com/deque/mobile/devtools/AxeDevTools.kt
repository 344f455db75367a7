// Stand-in for the axe DevTools Android SDK's com.deque.mobile.devtools.AxeDevTools (commercial, not served; the
// project's partial copy in src/main/java needs the SDK's axe core and stays out of the build). Like the SDK, a scan
// needs a signed-in Deque account; none is configured (no keys), so startScan logs that and returns nothing.
package com.deque.mobile.devtools

import android.app.Activity
import android.util.Log

class AxeDevTools {
    var isAuthenticated = false
        private set

    fun startScan(activity: Activity): Any? {
        if (!isAuthenticated) {
            Log.e(TAG, "Could not start the scan of ${activity.localClassName} because the network client isn't authenticated.")
            return null
        }
        return null
    }

    fun reset() {
        tags = null
    }

    companion object {
        private const val TAG = "Axe DevTools Android"
        var tags: Set<String>? = null
    }
}
