/*
 * Turns a pair of verification flags into one of three fragment actions: showing the verification
 * prompt, refreshing, or clearing it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import timber.log.Timber

@Suppress("EXPERIMENTAL_API_USAGE")
internal class VerificationStateHandler(private val fragment: ServiceHistoryListFragment) {

    /**
     * Reads first as whether verified and second as whether verification completed; for example,
     * (true, false) clears the verification.
     */
    suspend fun Pair<Boolean, Boolean>.invoke() {
        val isVerified = this.first
        val verificationCompleted = this.second
        Timber.d("isVerified=$isVerified, verificationCompleted=$verificationCompleted")
        if (!isVerified)
            // Collects the email-sent state paired with the email, so this call suspends until
            // both combined flows finish, redrawing the prompt for each latest pair.
            fragment.verificationViewModel.verificationEmailSentState.combine(fragment.verificationViewModel.email) { f, t -> f to t }.collect {
                withContext(Dispatchers.Main) {
                    // Reads the fragment's current vehicle id at each emission.
                    fragment.showVerification(it.first, fragment.vehicle.id, it.second)
                }
            }
        else {
            withContext(Dispatchers.Main) {
                // Reached only when verified; the completed flag chooses refresh over clear.
                if (verificationCompleted)
                    fragment.refresh()
                else fragment.clearVerification()
            }

        }
    }
}
