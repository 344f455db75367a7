/*
 * Broadcast receiver that clears the forced-update flag in Settings whenever it runs, so a pending
 * mandatory update no longer blocks the app.
 */
package com.dranonia.tormerex.feature.update

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dranonia.tormerex.util.Settings
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class AppUpgradeReceiver : BroadcastReceiver() {

    @Inject
    lateinit var settings: Settings

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context?, intent: Intent?) {
        // Injection needs a context, so without one the flag is left unchanged.
        context ?: return

        // This must run before settings is touched, because the lateinit field is filled only by
        // injection.
        AndroidInjection.inject(this, context)

        settings.setShouldForceUpdate(false)

        Timber.d("Updated to version #5261")
    }
}
