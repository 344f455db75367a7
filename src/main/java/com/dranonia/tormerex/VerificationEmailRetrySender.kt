/*
 * Triggers another verification email through the activity's account verification view model.
 */
package com.dranonia.tormerex

private suspend fun sendVerificationEmailForRetry(activity: MainActivity) {
    val verificationViewModel = getAccountVerificationViewModelOf(activity)
    verificationViewModel.sendVerificationEmail()
}
