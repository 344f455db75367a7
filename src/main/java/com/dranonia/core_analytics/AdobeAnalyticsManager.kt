/*
 * Registers Adobe Mobile Core and its extensions in the constructor, then forwards lifecycle
 * calls, actions and states to it. Callers get one instance from getOrCreateInstance. Extra data
 * they enqueue waits in a shared queue, and trackState attaches the oldest waiting list to the
 * next state it sends. Map values are turned into strings with toString before sending.
 */
package com.dranonia.core_analytics

import android.app.Activity
import android.app.Application

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.InvalidInitException
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.identity.Identity

import io.branch.adobe.extension.AdobeBranchExtension

import java.util.LinkedList

import timber.log.Timber

class AdobeAnalyticsManager(app: Application) {

    /**
     * Registration failures are caught and logged, so construction still returns a manager even if
     * Mobile Core did not start.
     */
    init {
        MobileCore.setApplication(app)
        MobileCore.setLogLevel(LoggingMode.DEBUG)
        try {
            AdobeBranchExtension.registerExtension(app.baseContext)

            Analytics.registerExtension()
            Assurance.registerExtension()
            Identity.registerExtension()
            com.adobe.marketing.mobile.Identity.registerExtension()
            Lifecycle.registerExtension()
            Signal.registerExtension()
            UserProfile.registerExtension()
            MobileCore.start { MobileCore.configureWithAppID("YOUR_ADOBE_LAUNCH_APP_ID") }
        } catch (ex: InvalidInitException) {
            Timber.w(ex, "InvalidInitException in registering Adobe Mobile Core")
        } catch (ex: Exception) {
            Timber.w(ex, "Unknown exception in registering Adobe Mobile Core")
        }
    }

    fun startLifecycle(activity: Activity) {
        Timber.d("onPause - pause collecting lifecycle data on activity=$activity")
        MobileCore.lifecycleStart(null)
    }

    fun enqueueExtraData(extraData: List<Pair<String, String>>) {
        // Empty lists are dropped, so they never use up a trackState call.
        if (extraData.isNotEmpty()) {
            pendingExtraData.add(extraData)
            Timber.d("TrackingHelper enqueued extra track state metadata: $extraData")
        }
    }

    fun pauseLifecycle(activity: Activity) {
        Timber.d("onPause - pause collecting lifecycle data on activity=$activity")
        MobileCore.lifecyclePause()
    }

    fun trackAction(action: String?, extraData: Map<String, Any>?) {
        Timber.d("trackAction: action=$action & extraData=$extraData")
        // The action is logged even when null or empty, but nothing is sent then.
        if (!action.isNullOrEmpty()) {
            MobileCore.trackAction(
                action, HashMap<String, String>().apply {
                    // A null extraData adds nothing; e.g. {count=2} is sent as count to "2".
                    putAll(extraData?.entries?.map { it.key to it.value.toString() } ?: HashSet())
                }
            )
        }
    }

    fun trackException(exception: String?) {
        Timber.e("trackException: exception=$exception")
        // The exception text itself is sent as a state name with no context data.
        exception?.let { MobileCore.trackState(it, null) }
    }

    fun trackState(state: String?, contextData: Map<String, Any>?) {
        val data = HashMap<String, String>().apply {
            putAll(contextData?.entries?.map { it.key to it.value.toString() } ?: HashSet())
        }

        // Only one queued list is taken per call, oldest first, and its pairs overwrite context
        // keys of the same name; a null state still removes that list but sends nothing.
        if (pendingExtraData.isNotEmpty()) data += pendingExtraData.pop()

        Timber.d("trackState: state=$state, contextData=$data")
        if (state != null) MobileCore.trackState(state, data)
    }

    companion object {
        private var instance: AdobeAnalyticsManager? = null

        // Extra context data waiting to be attached to the next tracked state
        private val pendingExtraData = LinkedList<List<Pair<String, String>>>()

        /**
         * The app passed on later calls is ignored once an instance exists.
         */
        @Synchronized
        fun getOrCreateInstance(app: Application): AdobeAnalyticsManager {
            return instance ?: let {
                val manager = AdobeAnalyticsManager(app)
                instance = manager
                manager
            }
        }
    }
}
