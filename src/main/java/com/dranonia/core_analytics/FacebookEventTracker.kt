/*
 * Wraps the Facebook SDK: a single tracker, created on first use with the given Context, logs
 * fixed named app events through one AppEventsLogger, while the enable and disable methods switch
 * the SDK's global collection flags. Because those flags are global, toggling them affects SDK
 * collection as a whole, not just this tracker's logger.
 */
package com.dranonia.core_analytics

import android.content.Context

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

import timber.log.Timber

class FacebookEventTracker(context: Context) {

    private val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(context)

    fun disableFacebookSdk() {
        FacebookSdk.setAdvertiserIDCollectionEnabled(false)
        FacebookSdk.setAutoInitEnabled(false)
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        FacebookSdk.setCodelessDebugLogEnabled(false)
        Timber.d("FACEBOOK SDK DISABLED")
    }

    /**
     * Sets back the flags that disableFacebookSdk clears, except the codeless debug log, which stays false in both
     * methods.
     */
    fun enableFacebookSdk() {
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        // Runs after the three flags are set to true, so the SDK initialises with collection on.
        FacebookSdk.fullyInitialize()
        FacebookSdk.setCodelessDebugLogEnabled(false)
        Timber.d("FACEBOOK SDK INITIALIZED")
    }

    fun logAddCarButtonClick() {
        appEventsLogger.logEvent("Add_A_Car_ButtonClick")
    }

    fun logRegistrationComplete() {
        appEventsLogger.logEvent("fb_mobile_complete_registration")
    }

    fun logLogin() {
        appEventsLogger.logEvent("Logged_In")
    }

    fun logSubmitApplication() {
        appEventsLogger.logEvent("SubmitApplication")
    }

    companion object {
        private var instance: FacebookEventTracker? = null

        /**
         * The context passed on later calls is ignored; the logger keeps the first one.
         */
        @Synchronized
        fun getOrCreateInstance(context: Context): FacebookEventTracker {
            return instance ?: let {
                val dm = FacebookEventTracker(context)
                instance = dm
                dm
            }
        }
    }
}
