/*
 * Acts on a pair of flags, email-verified and verification-completed. An unverified email starts
 * collecting the sent-status and address flows together. A verified one runs the completion action
 * on the main dispatcher, with the calling scope passed in.
 */
package com.dranonia.tormerex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import timber.log.Timber

private suspend fun CoroutineScope.handleVerificationResult(
    result: Pair<Boolean, Boolean>,
    activity: MainActivity,
) {
    val isEmailVerified = result.first
    val verificationCompleted = result.second
    Timber.d("Email Verification Logs - isVerified : $isEmailVerified , verificationCompleted : $verificationCompleted")
    if (!isEmailVerified) {
        val verificationResultCollector = VerificationResultCollector(activity)
        // combine waits until both flows have emitted, then emits a new pair whenever either one
        // changes.
        val flow = combine(
            getAccountVerificationViewModelOf(activity).verificationEmailSent,
            getAccountVerificationViewModelOf(activity).email,
            ::Pair
        )
        // Suspends here for as long as the combined flow keeps emitting.
        flow.collect(verificationResultCollector)
    } else {
        withContext(Dispatchers.Main) {
            VerificationCompletionAction(verificationCompleted, activity, this@handleVerificationResult)
        }
    }
}
