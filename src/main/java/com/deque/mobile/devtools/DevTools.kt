/*
 * Holds the view snapshot, color contrast data and rule list, and runScan combines them with
 * device info and a title into a d source for a caller-supplied runner. A subclass must set
 * axeView before calling runScan. scanName and tags live in the companion, so they are shared by
 * all instances.
 */
package com.deque.mobile.devtools

import androidx.annotation.Keep
import com.deque.axe.android.AxeView
import com.deque.axe.android.c
import com.deque.axe.android.colorcontrast.b_2
import com.deque.axe.android.d
import com.deque.axe.android.e
import com.deque.axe.android.m
import com.deque.axe.android.wrappers.AxeEventStream
import com.deque.mobile.devtools.serializable.SerializableResult
import com.deque.mobile.devtools.utils.NetworkClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
public abstract class DevTools<out T : AxeView> {

    internal var axeView: @UnsafeVariance T? = null
    internal var colorContrast: b_2? = null
    internal var ruleClasses: MutableList<Class<out m>> = mutableListOf()

    @Keep
    public companion object {
        public var scanName: String? = null


        public var tags: Set<String>? = null

        init {
            // Passes the version name to the axe constants
            com.deque.axe.android.constants.b_2.a.b("NOT_A_VERSION_NAME")
        }
    }

    protected val axeConf = c()

    /**
     * Throws a NullPointerException when axeView is null; ruleClasses are added to axeConf.e only
     * when the list is non-empty, and the runner's result is returned unchanged.
     */
    protected fun runScan(
        device: e,
        activityTitle: String,
        runner: (d) -> SerializableResult,
    ): SerializableResult {
        // Build Data From Captured Objects
        val axeViewSnapshot =
            this.axeView ?: throw NullPointerException("null cannot be cast to non-null type com.deque.axe.android.AxeView")
        val axeEventStream = AxeEventStream()

        val source = d(
            axeViewSnapshot,
            device,
            colorContrast,
            axeEventStream,
            activityTitle
        )

        if (ruleClasses.isNotEmpty()) {
            axeConf.e.addAll(ruleClasses)
        }

        return runner(source)
    }

    /**
     * Resets the network client, logs the error and returns null whatever result is passed in.
     */
    protected fun reportNetworkError(result: SerializableResult): ResultFactory? {
        NetworkClient.reset()

        NetworkClient.reset()
        LogInstrumentation.e(
            "Axe DevTools Android",
            "Network Client is not initialized! Try connecting again."
        )

        return null
    }
}
