/*
 * Pairs the vehicle-selection flag with the pending flag, in that order, for Flow.zip.
 */
package com.dranonia.tormerex

suspend fun zipVerificationFlags(
  hasSelectedNewVehicle: Boolean,
  isVerificationPending: Boolean
): Pair<Boolean, Boolean> = hasSelectedNewVehicle to isVerificationPending
