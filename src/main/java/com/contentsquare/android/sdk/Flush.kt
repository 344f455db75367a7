/*
 * Runs flushRepo on the repository's regularScreenRecHolder using the IO dispatcher, suspending
 * the caller until it returns.
 */
package com.contentsquare.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun flush(repo: RecordingRepository) {
    withContext(Dispatchers.IO) {
        flushRepo(repo.regularScreenRecHolder)
    }
}
