/*
 * Keeps the screen count and session id in preferences, with the count defaulting to 0 and the id
 * to 1.
 */
package com.contentsquare.android.sdk

internal class SessionInfo(private val prefsHelper: PrefsHelper) {

    fun getScreenCount(): Int {
        return prefsHelper.getInt("screen_count", 0)
    }

    fun setScreenCount(screenCount: Int) {
        prefsHelper.putInt(screenCount, "screen_count")
    }

    fun getSid(): Int {
        // Start at session 1 when no session id has been stored yet
        if (!prefsHelper.contains("sid")) {
            // Writing the seed makes session 1 persistent, not just a read default.
            prefsHelper.putInt(1, "sid")
        }
        return prefsHelper.getInt("sid", 1)
    }

    fun setSid(sid: Int) {
        prefsHelper.putInt(sid, "sid")
    }
}
