/*
 * Builds analytics processors for web views and for plain events from services held by the
 * ServiceLocator and ContentsquareInitializer singletons. Processors built after the module's
 * preferences store becomes available share one ScreenViewCounter and one SessionInfo, each
 * created on first read. All web-view processors share one repeated-event throttle.
 */
package com.contentsquare.android.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.contentsquare.android.common.communication.EventReporter
import com.contentsquare.android.common.utils.SessionInfo
import com.contentsquare.android.internal.features.initialize.ContentsquareModule

internal class WebViewAnalyticsFactory : AnalyticsProcessorFactory {

    /**
     * Stays null while no SessionInfo can be built, so each later read tries again.
     */
    private var processor: ScreenViewCounter? = null
        get() {
            if (field == null) {
                preferencesHelper?.let { field = ScreenViewCounter(it) }
            }
            return field
        }
    private var preferencesHelper: SessionInfo? = null
        get() {
            // Retried on every read until the module is set up and returns a preferences store.
            if (field == null && ContentsquareModule.instance != null) {
                ContentsquareModule.getPreferencesStore()?.let { field = SessionInfo(it) }
            }
            return field
        }
    /**
     * Built on the first web-view processor and reused by all later ones.
     */
    private val lazyState =
        lazy { WebViewRepeatedEventThrottle(0) }

    override fun createWebViewProcessor(
        webView: WebView,
        activity: Activity
    ): AnalyticsWebViewEventProcessor? {
        val serviceLocator = ServiceLocator.instance
        val contentsquareInitializer = ContentsquareInitializer.instance
        // If either singleton is not yet set up, nothing is created.
        if (serviceLocator == null || contentsquareInitializer == null) return null
        // Building this processor reads processor, which in turn reads preferencesHelper, so both
        // are created here if possible.
        return AnalyticsWebViewEventProcessor(
            activity = activity,
            handler = Handler(Looper.getMainLooper()),
            webView = webView,
            eventTracker = contentsquareInitializer.screenManager.lifecycleTracker,
            throttler = lazyState.value,
            tracker = serviceLocator.eventsBuildersReservoir,
            builderFactory = serviceLocator.eventsBuildersFactory,
            screenViewCounter = processor!!,
            sessionInfo = preferencesHelper!!
        )
    }

    override fun createEventProcessor(): AnalyticsEventProcessor? {
        // The tracker and consent suppliers look up their values each time they are called, not
        // when the processor is built.
        val serviceLocator = ServiceLocator.instance ?: return null
        return AnalyticsEventProcessor(
            builderFactory = serviceLocator.eventsBuildersFactory,
            trackerSupplier = {
                PathSettings.eventReporters
                    .filterIsInstance<EventReporter>()
                    .firstOrNull()
            },
            communicationSupplier = { ConsentSettings.consentForCommunication },
            screenViewCounter = processor!!,
            sessionInfo = preferencesHelper!!
        )
    }
}
