/*
 * Sends a Branch event named and described by the given event type, then writes the value returned
 * by logEvent to the debug log.
 */
package com.dranonia.tormerex.feature.deeplink

import android.content.Context
import io.branch.referral.util.BranchEvent
import timber.log.Timber

object BranchEventLogger {
    fun logEvent(eventType: BranchEventType, context: Context) {
        val result = BranchEvent(eventType.eventName)
            .setDescription(eventType.description)
            .logEvent(context)
        Timber.d("Branch (${eventType}): ${eventType.description} Result: $result")
    }
}
