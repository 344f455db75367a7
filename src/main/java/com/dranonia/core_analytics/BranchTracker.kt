/*
 * Logs one Branch event built from a BranchEventType's name and description, then writes the
 * result of logEvent to Timber.
 */
package com.dranonia.core_analytics

import android.content.Context

import io.branch.referral.util.BranchEvent

import timber.log.Timber

object BranchTracker {

    fun trackEvent(eventType: BranchEventType, context: Context) {
        val result =
            BranchEvent(eventType.eventName).setDescription(eventType.description)
                .logEvent(context)
        Timber.d("Branch ($eventType): ${eventType.description} Result: $result")
    }
}
