/*
 * Derives the log type from two preferences and pushes it to CsLogger through LogLevelSetter. It
 * does this once at construction and again whenever either key changes. Verbose logging takes
 * precedence over client mode; with both off, the public level is used.
 */
package com.contentsquare.android.common.features.logging

import com.contentsquare.android.common.features.preferences.PreferencesKey
import com.contentsquare.android.common.features.preferences.PreferencesStore

/**
 * This class is responsible to update [CsLogger.LoggerCompanion.currentPrinter] based on the preferences and client mode
 */
internal class LogLevelUpdater(
    private val loggerNonStatic: LogLevelSetter,
    private val preferencesStore: PreferencesStore,
) : PreferencesStore.PreferencesListener {

    init {
        // Registers before the first apply, so a change made during or after construction is not
        // missed.
        preferencesStore.registerOnChangedListener(this)
        applyLogLevel()
    }

    private fun applyLogLevel() {
        val clientModeLogLevel = if (preferencesStore.getBoolean(
                PreferencesKey.CLIENT_MODE_ACTIVATION_STATE, false
            )
        ) CsLogPrinter.LogType.INFO else CsLogPrinter.LogType.PUBLIC
        // VERBOSE_LOG wins regardless of client mode; for example, verbose off with client mode on
        // gives INFO, and both off gives PUBLIC.
        val logLevel = if (preferencesStore.getBoolean(
                PreferencesKey.VERBOSE_LOG, false
            )
        ) CsLogPrinter.LogType.VERBOSE else clientModeLogLevel
        loggerNonStatic.setLogType(logLevel)
    }

    override fun onPreferenceChanged(key: PreferencesKey) {
        // Changes to any other key leave the printer untouched.
        if (key == PreferencesKey.VERBOSE_LOG || key == PreferencesKey.CLIENT_MODE_ACTIVATION_STATE) {
            applyLogLevel()
        }
    }

    internal class LogLevelSetter {
        fun setLogType(logType: CsLogPrinter.LogType) {
            // CsLogger.applyLogType may still switch to verbose if the holder forces it, whatever
            // type is passed here.
            CsLogger.applyLogType(logType)
        }
    }
}
