/*
 * Declares what error-analysis code asks of its host: configuration, valid URLs, session, user and
 * project identity, sending or recording network events, reporting or discarding crashes, saving
 * raw crash bytes, storing log events and attributes, and subscribing to preference changes.
 */
package com.contentsquare.android.common.communication

import com.contentsquare.android.common.error.analysis.Crash
import com.contentsquare.android.common.error.analysis.ErrorAnalysisProjectConfig
import com.contentsquare.android.common.error.analysis.NetworkEvent
import com.contentsquare.android.common.features.preferences.PreferencesKey
import com.contentsquare.android.common.utils.SessionInfo
import org.json.JSONObject

internal interface ErrorAnalysisLibraryInterface {

    fun registerListener(listener: PreferenceListener)
    fun getValidUrls(): List<String>
    /**
     * Nullable, so callers must cope with no configuration being available.
     */
    fun getConfiguration(): ErrorAnalysisProjectConfig?
    fun getSessionInfo(): SessionInfo?
    fun getUserId(): String
    /**
     * Nullable, so callers must handle the case where no project id is known.
     */
    fun getProjectId(): Int?
    fun sendNetworkEvent(networkEvent: NetworkEvent)
    fun recordNetworkEvent(networkEvent: NetworkEvent)
    fun discardCrash(crash: Crash)
    fun reportCrash(crash: Crash)
    fun saveCrashData(crashData: ByteArray)
    /**
     * additional defaults to null, so a log event can be stored with only a level and a
     * description.
     */
    fun storeLogEvent(logLevel: LogLevel, description: String, additional: JSONObject? = null)
    /**
     * Generic over the value type, so any value can be stored under an attribute name.
     */
    fun <T> putAttribute(name: String, value: T)

    /**
     * A fun interface, so a listener can be passed as a lambda that receives the changed key.
     */
    fun interface PreferenceListener {
        fun onPreferenceChanged(key: PreferencesKey)
    }

    enum class LogLevel {
        WARN,
        INFO
    }
}
