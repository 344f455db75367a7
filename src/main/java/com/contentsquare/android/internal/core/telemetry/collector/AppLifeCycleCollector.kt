/*
 * Turns the app's lifecycle callbacks into telemetry events: it registers itself on the owner's
 * lifecycle at construction, then records events named start, foreground, duration and background.
 * Only the last event for each name is kept; a later event with the same name is merged into it.
 * onStart stamps the clock so that the following onStop can record how long the app stayed in the
 * foreground.
 */
package com.contentsquare.android.internal.core.telemetry.collector

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.contentsquare.android.internal.core.telemetry.event.AppLifeCycleEvent
import com.contentsquare.android.sdk.SdkTime

internal class AppLifeCycleCollector internal constructor(
    private val currentTime: () -> Long,
    lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    constructor(lifecycleOwner: LifecycleOwner) : this(SdkTime::currentTime, lifecycleOwner)

    /**
     * Zero until the first onStart; onStop measures the foreground span from it.
     */
    private var foregroundStartTime = 0L
    private val lastEvents = mutableMapOf<String, AppLifeCycleEvent>()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * The first event with a name is stored as is; each later one replaces it with the result of
     * merge.
     */
    fun recordEvent(event: AppLifeCycleEvent) = lastEvents[event.name]
        ?.let { lastEvents[event.name] = it.merge(event) as AppLifeCycleEvent }
        ?: run { lastEvents[event.name] = event }

    override fun onCreate(owner: LifecycleOwner) {
        recordEvent(AppLifeCycleEvent("start", 1L))
    }

    override fun onStart(owner: LifecycleOwner) {
        foregroundStartTime = currentTime.invoke()
        recordEvent(AppLifeCycleEvent("foreground", 1L))
    }

    override fun onStop(owner: LifecycleOwner) {
        // For example, onStart at 1000 and onStop at 4500 record a duration of 3500, in the units
        // of currentTime.
        val durationOfActivity = currentTime.invoke() - foregroundStartTime
        recordEvent(AppLifeCycleEvent("duration", durationOfActivity))
        recordEvent(AppLifeCycleEvent("background", 1L))
    }
}
