package com.contentsquare.android.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Lifecycle callbacks whose methods, apart from onActivityCreated, are final no-ops.
 */
internal abstract class NoOpActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Only onActivityCreated is left for subclasses to implement; these are final, so subclasses
     * cannot override them.
     */
    final override fun onActivityPaused(activity: Activity) {
        /* noop */
    }

    final override fun onActivityStarted(activity: Activity) {
        /* noop */
    }

    final override fun onActivityDestroyed(activity: Activity) {
        /* noop */
    }

    final override fun onActivityStopped(activity: Activity) {
        /* noop */
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /* noop */
    }

    final override fun onActivityResumed(activity: Activity) {
        /* noop */
    }
}
