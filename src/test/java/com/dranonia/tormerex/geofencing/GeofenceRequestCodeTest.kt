/*
 * Checks that a GeofenceRequestCode comes back unchanged from its toString text through parse,
 * even with a null shop code, and that parse answers null on text that is not JSON or lacks
 * fields.
 */
package com.dranonia.tormerex.geofencing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeofenceRequestCodeTest {

    @Test
    fun requestIdCarriesVehicleTypeAndShopBack() {
        val code = GeofenceRequestCode(42L, GeofenceNotificationType.COUPON_AVAILABLE, "A1")

        assertEquals(code, GeofenceRequestCode.parse(code.toString()))
        // A null shop code must still be null after the round trip.
        assertNull(GeofenceRequestCode.parse(GeofenceRequestCode(7L, GeofenceNotificationType.DEFAULT, null).toString())!!.shopCompCode)
    }

    @Test
    fun malformedRequestIdIsNoCode() {
        assertNull(GeofenceRequestCode.parse("not json"))
        assertNull(GeofenceRequestCode.parse("""{"type":1}"""))
    }
}
