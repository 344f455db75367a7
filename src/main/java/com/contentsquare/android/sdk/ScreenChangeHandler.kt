/*
 * Turns an activity's screen change into a screen view event. The name resolver runs against the
 * window's content view, and a non-null result updates the shared ScreenState and builds the
 * event. The handler must be a DefaultScreenChangeHandler at runtime, since the event tracker and
 * screen manager are reached through that cast. The new view replaces the screen manager's current
 * view and its timestamp is saved to preferences. An end-of-screen-view event may reach the sink
 * just before it. The pending flag feeds the resolver and is cleared after every call.
 */
package com.contentsquare.android.sdk

import android.app.Activity
import android.widget.FrameLayout
import com.contentsquare.android.api.model.CustomVar
import com.contentsquare.android.common.features.logging.CsLogger
import com.contentsquare.android.common.features.preferences.PreferencesKey
import com.contentsquare.android.internal.features.initialize.ContentsquareModule

internal abstract class ScreenChangeHandler(
    val screenStore: ActivityTracker,
    val logger: CsLogger,
    val screenState: ScreenState
) : ScreenChangeListener {

    /**
     * Read only when onScreenChanged builds the resolver, and reset to false at the end of every
     * handleScreenChanged call.
     */
    open var pending = false

    /**
     * The resolver captures the pending flag and the title held in screenState as they are at this
     * moment, before handleScreenChanged overwrites them.
     */
    override fun onScreenChanged(activity: Activity, screenName: String) {
        handleScreenChanged(
            activity = activity,
            screenName = screenName,
            screenTitleProvider = ScreenTitleProvider(activity),
            resolveScreenName = ScreenNameResolver(
                pending = pending,
                pendingScreenTitle = screenState.title,
                screenInfo = ScreenInfo(activity, screenName, screenStore)
            )
        )
    }

    /**
     * A null from resolveScreenName skips the event entirely; the defaults mean no custom vars, a
     * non-restored screen and the builder's own timestamp.
     */
    fun handleScreenChanged(
        activity: Activity,
        resolveScreenName: (FrameLayout) -> String?,
        screenTitleProvider: ScreenTitleProvider,
        screenName: String,
        customVars: Array<CustomVar> = EMPTY_CUSTOM_VARS,
        isRestored: Boolean = false,
        startTimestamp: Long? = null
    ) {
        val window = activity.window
        // Without a window no event is sent and only a warning is logged, but pending is still
        // cleared below.
        if (window != null) {
            resolveScreenName(window.findViewById(android.R.id.content))
                ?.let { screenTitle ->
                    screenState.apply {
                        title = screenTitle
                        name = screenName
                        this.customVars = customVars
                    }
                    // The event factory and screen manager live on the concrete handler
                    val handler = this@ScreenChangeHandler as DefaultScreenChangeHandler
                    // 4: screen view event
                    val screenView: ScreenView.ScreenViewBuilder = handler.eventTracker
                        .createEventBuilder(
                            4, screenTitle
                        ) as ScreenView.ScreenViewBuilder
                    screenView.apply {
                        screenIndex = 1
                        name = screenName
                        this.customVars = customVars
                        this.isRestored = isRestored
                        // A given startTimestamp overrides the builder's timestamp, and that value
                        // is the one saved as SCREEN_TIMESTAMP below.
                        startTimestamp?.let { timestamp = startTimestamp }
                    }

                    // Read before the new screen view replaces it, so the check below is on the
                    // previous screen view.
                    val previousScreenNumber = handler.screenManager.currentView.screenNumber
                    handler.screenManager.currentView = screenView

                    val useOfflineBatching =
                        FeatureFlags.isFeatureEnabled(ContentsquareModule.b, "endofscreenview_event")
                    handler.screenManager.preferences.put(PreferencesKey.SCREEN_TIMESTAMP, screenView.timestamp)
                    // The end event goes out only when the flag is on and the replaced view had a
                    // nonzero screen number, so the first screen view sends none; it is accepted
                    // before the new screen view.
                    if (useOfflineBatching && previousScreenNumber != 0) {
                        // 24: end of screen view event
                        val endOfScreenView = handler.eventTracker
                            .createEventBuilder(24, screenTitle)
                        handler.screenManager.eventSink.accept(endOfScreenView)
                    }
                    handler.screenManager.eventSink.accept(screenView)
                    logger.debug(screenTitleProvider.get())
                }
        } else {
            logger.warnFormatted(
                "[handleScreenChanged]: Was called for activity: [%s]  but the activity did not have a Window",
                activity.javaClass.simpleName
            )
        }
        // Runs on both branches, including when the resolver returned null and no event was built.
        pending = false
    }

    companion object {
        /**
         * One shared empty array serves as the default, so calls without custom vars allocate
         * nothing.
         */
        val EMPTY_CUSTOM_VARS = arrayOf<CustomVar>()
    }
}
