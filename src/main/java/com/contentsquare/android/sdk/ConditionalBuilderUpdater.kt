package com.contentsquare.android.sdk

class ConditionalBuilderUpdater(private val filter: EventFilter) : BuilderTransformation {
    private var applied = false
    override fun apply(`object`: Any?): Any {
        val builder = `object` as BaseEvent.BaseEventBuilder<*>

        // Before the first call only eligible builders are checked; afterwards every one is.
        val toUpdate = applied || EventFilter.Companion.isEligible(builder)
        // Set on the first call whatever the result, so only that first builder is gated by
        // isEligible.
        applied = true
        if (toUpdate && filter.accepts(builder)) {
            filter.onAccepted()
        }
        return builder
    }
}
