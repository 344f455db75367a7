/*
 * Defines the base for analytics events: a concrete subclass of Builder fills in mutable settings,
 * and its build() creates an event that copies them into read-only fields when constructed. Each
 * event also gets its own random id. Subclasses decide what send() does with the event.
 */
package com.contentsquare.android.sdk

import android.os.SystemClock
import com.contentsquare.android.common.features.logging.CsLogger
import org.json.JSONObject
import java.util.UUID

internal abstract class AnalyticsEvent(builder: Builder<*>) {
    companion object DefaultLoggingHolder {
        val defaultLogBuilder = CsLogger()
    }

    /**
     * A new random UUID is made for every instance, so two events built from the same builder get
     * different ids.
     */
    val eventId: String = UUID.randomUUID().toString()
    val type: Int = builder.type
    val name: String = builder.name
    val priority: Int = builder.priority
    val flags: Int = builder.flags
    val label: String = builder.label
    val depth: Int = builder.depth
    /**
     * Only the reference is copied, so changes made to the builder's JSONObject after build are
     * still seen through the event.
     */
    val properties: JSONObject = builder.properties
    val sequence: Int = builder.sequence
    val timestamp: Long = builder.timestamp
    val uptime: Long = builder.uptime

    abstract fun send()
    abstract class Builder<T : AnalyticsEvent>(val type: Int) {
        var name: String = ""
        var priority: Int = 0
        var flags: Int = 0
        var label: String = ""
        var depth: Int = 0
        var properties: JSONObject = JSONObject()
        var sequence: Int = 0
        // Both clocks are read when the builder is created, not when build() runs; timestamp can
        // be overridden, but uptime is a val and cannot.
        var timestamp: Long = System.currentTimeMillis()
        val uptime: Long = SystemClock.uptimeMillis()

        abstract fun build(): T
    }
}
