/*
 * Checks the order in which queued extra-data batches attach to tracked page views, reading them
 * back from the messages the analytics SDK logs under its tag.
 */
package com.dranonia.core_analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdobeAnalyticsManagerTest {

    @Test
    fun eachPageViewTakesOneQueuedBatchOldestFirstAndItWinsOverContextData() {
        val adobe = AdobeAnalyticsManager.getOrCreateInstance(ApplicationProvider.getApplicationContext<Application>())
        adobe.enqueueExtraData(listOf("campaign" to "first"))
        // The empty batch takes no turn: the second page view gets the second non-empty batch, and
        // the third page view gets nothing.
        adobe.enqueueExtraData(emptyList())
        adobe.enqueueExtraData(listOf("campaign" to "second"))

        // Queued data wins over context data for the same key, so Garage logs campaign=first
        // rather than context.
        adobe.trackState("Garage", mapOf("campaign" to "context"))
        adobe.trackState("Dashboard", null)
        adobe.trackState("Glovebox", null)

        // Only the trackState lines are kept, in log order.
        val sent = ShadowLog.getLogsForTag("AdobeMobileCore").map { it.msg }.filter { it.startsWith("trackState") }
        assertEquals(
            listOf("trackState Garage {campaign=first}", "trackState Dashboard {campaign=second}", "trackState Glovebox {}"),
            sent
        )
    }
}
