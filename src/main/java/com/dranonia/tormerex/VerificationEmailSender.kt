/*
 * Sends a verification email through the activity's account verification view model.
 */
package com.dranonia.tormerex

private suspend fun sendVerificationEmailFor(activity: MainActivity) {
    val verificationViewModel = getAccountVerificationViewModelOf(activity)
    verificationViewModel.sendVerificationEmail()
}
