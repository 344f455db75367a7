/*
 * Sends Apptentive engagement events, deciding on each call whether to send from the disabled
 * flag, the manual-build flag and the shared interactionsEnabled switch. Each result Apptentive
 * reports back is only logged.
 */
package com.dranonia.core_analytics

import android.app.Application
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.EngagementResult

import timber.log.Timber

class ApptentiveManager(private val disabled: Boolean, private val isManualBuild: Boolean) {

    /** For the registered app: Apptentive is on, gated only on manual builds. */
    constructor(application: Application, isManualBuild: Boolean) : this(false, isManualBuild)

    fun engage(event: String, customData: Map<String, Any>?) {
        Timber.d("Apptentive engage: event = $event;\n customData = $customData")
        // Manual builds only engage while interactions are enabled
        if (!disabled && (!isManualBuild || interactionsEnabled)) {
            // An exception thrown by Apptentive.engage is logged and swallowed, so callers never
            // see it.
            try {
                Apptentive.engage(event, customData) { result ->
                    handleEngagementResult(result)
                }
            } catch (e: Exception) {
                Timber.w(e, "Apptentive engage error")
            }
        }
    }

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        var interactionsEnabled = true

        /**
         * Only logs; the result does not change any state here.
         */
        private fun handleEngagementResult(result: EngagementResult) {
            when (result) {
                is EngagementResult.InteractionShown -> Timber.d("Interaction was shown")
                is EngagementResult.InteractionNotShown -> Timber.d("Interaction was NOT shown ${result.description}")
                is EngagementResult.Error -> Timber.e("There was an error during evaluation")
                is EngagementResult.Exception -> Timber.e("Something went wrong")
            }
        }
    }
}
