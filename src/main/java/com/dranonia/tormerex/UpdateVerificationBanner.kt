/*
 * Shows the verified state or hides the banner, then cancels the given scope so the update runs
 * once.
 */
package com.dranonia.tormerex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

fun updateVerificationBanner(
  verificationCompleted: Boolean,
  mainActivity: MainActivity,
  scope: CoroutineScope
) {
  if (verificationCompleted) {
    mainActivity.showVerifiedStateFromFlow()
  } else {
    mainActivity.hideVerificationBannerAction()
  }
  scope.cancel()
}
