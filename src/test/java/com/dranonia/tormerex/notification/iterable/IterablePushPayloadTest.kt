/*
 * Checks IterablePushPayload.parse on JSON pushes built by push(), which fill in account, vehicle,
 * title, body, type and the itbl tracking data. A push for the signed-in account with a known
 * event type is parsed into the vehicle id, type, event type, a cleaned title and open-rate data.
 * A push for another account, one with an unknown event type and one with an unknown push type
 * each give null.
 */
package com.dranonia.tormerex.notification.iterable

import com.dranonia.entities.common.type.DashboardEventType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A push is taken apart only when it is meant for the signed-in account. */
@RunWith(RobolectricTestRunner::class)
class IterablePushPayloadTest {

    private fun push(type: String, eventType: String? = null, account: String = "acc-1") = JSONObject()
        .put("vehicleId", "42")
        .put("oneAccountId", account)
        .put("title", " Emission\ninspection due ")
        .put("body", "Book it now")
        .put("type", type)
        .apply { eventType?.let { put("eventType", it) } }
        .put("itbl", JSONObject().put("templateId", 7).put("messageId", "m-9").toString())
        .put("etId", 11)

    @Test
    fun eventPushForThisAccountIsParsed() {
        val payload = IterablePushPayload.parse(null, "acc-1", "cuid-1", push("event", "emissions"))!!

        assertEquals(42L, payload.vehicleId)
        assertEquals(IterablePushPayload.NotificationType.EVENT, payload.type)
        assertEquals(DashboardEventType.EMISSION, payload.eventType)
        // The title is trimmed and its newline removed with no space put in: "
        // Emission\ninspection due " becomes "Emissioninspection due".
        assertEquals("Emissioninspection due", payload.title)
        assertEquals(OpenPushRateLoad(7, 11, "m-9"), payload.openPushRateLoad)
    }

    @Test
    fun otherAccountsAndUnknownTypesAreDropped() {
        assertNull(IterablePushPayload.parse(null, "acc-1", "cuid-1", push("dashboard", account = "acc-2")))
        assertNull(IterablePushPayload.parse(null, "acc-1", "cuid-1", push("event", "wipers")))
        assertNull(IterablePushPayload.parse(null, "acc-1", "cuid-1", push("promo")))
    }
}
