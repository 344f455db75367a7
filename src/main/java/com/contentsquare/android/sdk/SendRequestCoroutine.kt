/*
 * Sends a read request through the holder's provider and reports the outcome as a Result; any
 * throwable is passed to handleError.
 */
package com.contentsquare.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

@Suppress("TooGenericExceptionCaught")
private suspend fun CoroutineScope.sendRequest(holder: RegularScreenRecHolder): Result<Unit> {
    return try {
        holder.regularScreenRecProvider.send(Commands.ReadRequest)
        Result.success(Unit)
    } catch (t: Throwable) {
        // yield throws if the coroutine was cancelled, so handleError is skipped in that case.
        yield()
        holder.regularScreenRecProvider.handleError(t)
        Result.failure(t)
    }
}
