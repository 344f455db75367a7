/*
 * Builds a ShopData with fixed fields and converts it with toUIObject to check the resulting
 * serviceShop. The shop helper varies only the service-advantage flag, so each test can probe that
 * field alone while everything else stays the same.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.ShopAnalytics
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.ShopFavorites
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopDataTest {

    private fun shop(serviceAdvantage: String?) = ShopData().apply {
        slug = "s"
        compCode = "c"
        companyName = "n"
        serviceAdvantageInd = serviceAdvantage
        analytics = listOf(ShopAnalytics(ShopFavorites(1, 0, 5)))
        topMakes = listOf(ShopTopFeatures("Ford"))
    }.toUIObject().serviceShop

    @Test
    fun toUIObjectKeepsFieldsAndFillsMissingFavoritesWithZero() {
        val serviceShop = shop("Y")
        assertEquals("c", serviceShop.compCode())
        assertEquals("s", serviceShop.slug())
        assertEquals("n", serviceShop.companyName())
        assertEquals(5, serviceShop.favoritesLastWeek())
        // From ShopFavorites(1, 0, 5), favoritesLastWeek comes out as 5 and favoritesToday as 0.
        assertEquals(0, serviceShop.favoritesToday())
        assertEquals(listOf("Ford"), serviceShop.topMakes())
        // An uppercase Y sets hasServiceAdvantage.
        assertTrue(serviceShop.hasServiceAdvantage())
    }

    @Test
    fun serviceAdvantageNeedsExactlyUpperY() {
        // A lowercase y gives false, so the comparison is case-sensitive.
        assertFalse(shop("y").hasServiceAdvantage())
    }
}
