/*
 * Suspends until the repository's dataSender has sent the given long vertical scroll event.
 */
package com.contentsquare.android.sdk

internal suspend fun RecordingRepository.DataSendingCoroutine(event: ScrollTarget.LongVertical) {
    dataSender.send(event)
}
