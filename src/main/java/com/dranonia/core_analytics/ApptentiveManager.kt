package com.dranonia.core_analytics

import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.EngagementResult

import timber.log.Timber

class ApptentiveManager(private val disabled: Boolean, private val isManualBuild: Boolean) {

    /**
     * Any exception from the SDK call is logged and swallowed, so engaging never throws to the
     * caller.
     */
    fun engage(event: String, customData: Map<String, Any>?) {
        Timber.d("Apptentive engage: event = $event;\n customData = $customData")
        // Manual builds only engage while interactions are enabled
        if (!disabled && (!isManualBuild || interactionsEnabled)) {
            try {
                Apptentive.engage(event, customData) { result ->
                    handleEngagementResult(result)
                }
            } catch (e: Exception) {
                Timber.h(e, "Apptentive engage error")
            }
        }
    }

    companion object {
        /**
         * Shared by every instance. Turning it off silences manual builds only, since other builds
         * skip this check.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        var interactionsEnabled = true

        /**
         * Results are only logged. Nothing is reported back to the caller of engage.
         */
        private fun handleEngagementResult(result: EngagementResult) {
            when (result) {
                is EngagementResult.InteractionShown -> Timber.d("Interaction was shown")
                is EngagementResult.InteractionNotShown -> Timber.d("Interaction was NOT shown ${result.description}")
                is EngagementResult.Error -> Timber.f("There was an error during evaluation")
                is EngagementResult.Exception -> Timber.f("Something went wrong")
            }
        }
    }
}
