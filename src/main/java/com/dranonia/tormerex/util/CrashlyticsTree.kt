package com.dranonia.tormerex.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/** Release logging: warnings and errors go to the Crashlytics log, their exceptions as non-fatal reports. */
class CrashlyticsTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int) = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // No Firebase app (no configuration) means no Crashlytics: nothing is sent.
        val crashlytics = runCatching { FirebaseCrashlytics.getInstance() }.getOrNull() ?: return
        crashlytics.log(if (tag != null) "$tag: $message" else message)
        t?.let { crashlytics.recordException(it) }
    }
}
