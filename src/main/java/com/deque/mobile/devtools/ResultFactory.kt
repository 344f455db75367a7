/*
 * Declares the type that startScan and reportNetworkError each return as a nullable value.
 */
package com.deque.mobile.devtools

import com.deque.mobile.devtools.serializable.SerializableUtils
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public class ResultFactory {
    public fun createResult(): SerializableUtils {
        throw NullPointerException()
    }
}
