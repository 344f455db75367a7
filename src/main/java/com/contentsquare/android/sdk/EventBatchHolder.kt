/*
 * Holds one events-to-batch processor and exposes it as a read-only property.
 */
package com.contentsquare.android.sdk

internal class EventBatchHolder(val eventsToBatchProcessor: EventsToBatchProcessor)
