/*
 * Passes every builder with a nonzero eventId; among eventId 0 builders, only the first seen by
 * this instance passes.
 */
package com.contentsquare.android.sdk

internal class OnceFilter : Filter2<BaseEventBuilder<*>> {
    private var firstPending = true

    override fun apply(value: BaseEventBuilder<*>): Boolean {
        if (value.eventId != 0) return true
        val hasPending = firstPending
        firstPending = false
        return hasPending
    }
}
