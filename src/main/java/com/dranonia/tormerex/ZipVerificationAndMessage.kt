/*
 * Pairs the completion flag with its message; the suspend signature suits Flow.zip.
 */
package com.dranonia.tormerex

suspend fun zipVerificationAndMessage(
  verificationCompleted: Boolean,
  message: String
): Pair<Boolean, String> = verificationCompleted to message
