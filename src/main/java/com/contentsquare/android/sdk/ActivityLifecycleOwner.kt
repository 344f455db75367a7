/*
 * Creates a LifecycleRegistry and registers activity callbacks on the application so that only the
 * first activity creation sends ON_CREATE. The callback is registered before the registry is
 * assigned, so it depends on no activity being created before the constructor returns.
 */
package com.contentsquare.android.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

// Lifecycle owner that moves to CREATED once the first activity of the application is created.
internal class ActivityLifecycleOwner(context: Context) : LifecycleOwner {

    override val lifecycle: Lifecycle
        get() = registry

    lateinit var registry: LifecycleRegistry

    private var created = false

    init {
        val callback = object : NoOpActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Later activity creations are ignored, and no other event is ever sent, so the
                // lifecycle stays at CREATED.
                if (!created) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    created = true
                }
            }
        }
        (context.applicationContext as Application?)?.registerActivityLifecycleCallbacks(callback)
        registry = LifecycleRegistry(this)
    }
}
