/*
 * Exposes the batch processor's current event count as a key-value progress pair.
 */
package com.contentsquare.android.sdk

class BatchProgressProvider(
    private val eventsToBatchProcessor: EventsToBatchProcessor,
) : KeyValueProvider {
    override fun getProgressPair(): Pair<String, String> {
        // Reads the count while holding the processor's own monitor.
        val count = synchronized(eventsToBatchProcessor) { eventsToBatchProcessor.eventCount }
        return Pair("let", count.toString())
    }
}
