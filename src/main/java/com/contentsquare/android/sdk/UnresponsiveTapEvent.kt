/*
 * Logs a tap whose target did not respond: the builder carries the view path and the unresponsive
 * flag into the event, and send trims the path and writes one localized public log line.
 */
package com.contentsquare.android.sdk

internal class UnresponsiveTapEvent(builder: Builder) : BaseEvent(builder) {
    private val path: String
    private val unresponsive: Boolean

    init {
        path = builder.path
        unresponsive = builder.unresponsive
    }

    override fun send() {
        val commonLogBuilder = defaultLogBuilder
        val expectedString = "Tap - Target: {Last view info: %s} - Unresponsive: %s"
        // Drops everything up to the first '>'; with none, indexOf is -1 and the whole path is
        // kept.
        val path = path.substring(path.indexOf(">") + 1)
        commonLogBuilder.logPublicLocalized(expectedString, path, unresponsive)
    }

    class Builder : BaseEventBuilder(6) {
        var unresponsive: Boolean = false
        /**
         * Defaults to empty, which send then logs as an empty target.
         */
        var path: String = ""

        override fun build(): BaseEvent {
            return UnresponsiveTapEvent(this)
        }
    }
}
