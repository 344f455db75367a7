/*
 * Assembles a SessionInfo snapshot on demand from the project config, the user id and the session
 * counters persisted in the preferences store. Nothing is cached: each call rereads the store, so
 * the result reflects whatever was last written there.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.preferences.PreferencesKey
import com.contentsquare.android.common.features.preferences.PreferencesStore

/**
 * Builds a [SessionInfo] from the configuration, the user id and the stored session and screen state.
 */
internal class SessionInfoFactory(
    private val preferencesStore: PreferencesStore,
    private val configuration: SdkConfiguration
) {
    private val userIdProvider: UserIdProvider = UserIdProvider(preferencesStore = preferencesStore)

    fun buildSessionInfo(currentTimestamp: Long): SessionInfo {
        val builder = SessionInfo.newBuilder()
        builder.setProjectId(configuration.projectConfig?.projectId ?: 0)
        builder.setUserId(userIdProvider.getUserId()) // user id
        builder.setSessionId(preferencesStore.getInt(PreferencesKey.SESSION_ID, 1)) // sessionId
        builder.setScreenNumber(preferencesStore.getInt(PreferencesKey.SCREEN_NUMBER, 0)) // screenNumber
        val screenTimestamp = preferencesStore.getLong(PreferencesKey.SCREEN_TIMESTAMP, 0)
        // A missing or zero screen timestamp yields lifetime 0 rather than the whole current
        // timestamp; e.g. stored 1000 and current 1600 give 600.
        builder.setCurrentScreenLifetime(if (screenTimestamp != 0L) currentTimestamp - screenTimestamp else 0) // currentScreenLifetime
        return builder.build()
    }
}
