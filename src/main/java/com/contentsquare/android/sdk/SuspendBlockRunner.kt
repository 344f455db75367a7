/*
 * Runs the given suspend block directly in the caller's coroutine and returns its Unit.
 */
package com.contentsquare.android.sdk

internal suspend fun SuspendBlockRunner(block: suspend () -> Unit) = block()
