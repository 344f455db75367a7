/*
 * Asks the activity's account verification view model to send a verification email.
 */
package com.dranonia.tormerex

private suspend fun sendNestedVerificationEmail(activity: MainActivity) {
    val verificationViewModel = getAccountVerificationViewModelOf(activity)
    verificationViewModel.sendVerificationEmail()
}
