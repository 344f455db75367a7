/*
 * Suspending function object that reads the repository's options on each call and runs a
 * ScrollSnapshotTask with them on the main dispatcher, suspending until it ends.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.communication.ScrollContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CommunicationSyncLambda(
    private val repository: RecordingRepository,
    private val communication: ScrollContainer,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val options = repository.options
        withContext(Dispatchers.Main, ScrollSnapshotTask(communication, options))
    }
}
