/*
 * Robolectric tests of ShopModel and ShopBindingAdapters: the opening-hours status worked out from
 * a day-to-hours map, the status view's visibility when rebound, the visibility flags that
 * fromServiceShop derives from a ServiceShop, and the text a carousel row shows once bound. Days
 * are taken relative to WeekDay.getCurrentDay(), so the expectations hold on any run date. The two
 * view tests inflate real widgets from the application context, and the carousel row also needs
 * the app theme.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.ShopProfile
import com.dranonia.tormerex.R
import com.dranonia.tormerex.ShopCarouselModel
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.databindingadapters.ShopBindingAdapters
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopModelTest {

    private val today = WeekDay.getCurrentDay()
    /**
     * Wraps at the end of the week: with seven values and today at ordinal 6, (6 + 1) % 7 gives
     * ordinal 0.
     */
    private val tomorrow = WeekDay.values()[(today.ordinal + 1) % WeekDay.values().size]

    @Test
    fun closedTodayShowsTheNextOpeningDayWrappingAfterTheWeek() {
        // Today has no entry at all and only tomorrow has hours, so the expected status names
        // tomorrow with its opening time.
        val status = ShopModel.determineHoursStatus(mapOf(tomorrow to ("08:00 AM" to "05:00 PM")))

        assertEquals(OpeningStatus.ClosedForTheDay(tomorrow to "08:00 AM"), status)
    }

    @Test
    fun statusTextHiddenForAShopWithoutHoursShowsAgainWhenReboundToOneWithHours() {
        val status = TextView(ApplicationProvider.getApplicationContext())
        // The null status comes first, so the later assertion checks that binding a real status
        // makes the view visible again rather than leaving it in the state the null binding left.
        ShopBindingAdapters.bindShopStatus(status, null)

        ShopBindingAdapters.bindShopStatus(status, OpeningStatus.TemporarilyClosed)

        assertEquals(View.VISIBLE, status.visibility)
    }

    @Test
    fun noOpenDayIsTemporarilyClosedAndUnknownHoursHaveNoStatus() {
        // A map whose only day maps to null counts as no open day (TemporarilyClosed), while a
        // null map means hours are unknown and yields no status.
        assertEquals(OpeningStatus.TemporarilyClosed, ShopModel.determineHoursStatus(mapOf(today to null)))
        assertNull(ShopModel.determineHoursStatus(null))
    }

    @Test
    fun couponsShowOnlyForParticipantsUnlessHiddenAndTheBadgeMarksLifetimeDealers() {
        // The shop below carries this profile, and the assertions expect coupons and the
        // lifetime-dealer badge to show for it; only its second flag is true.
        val profile = ShopProfile(null, true, null, false, null, null, null, null, null, null)
        val shop = ServiceShop(
            "1 Main St", "Reston", null, "C1", "Shop", 2f, 1f, 1f, false, false, false, false, 3, 1,
            null, "VA", emptyList(), emptyList(), null, "20190", false, profile, 4.5f, 2, true, null,
            null, null, true, "us", emptyList(), null, null
        )

        val shown = ShopModel.fromServiceShop(shop, metric = false)
        // With couponVisibilityOverride = false, coupons are GONE even for this shop, while the
        // default call leaves the choice to the shop's own data.
        val hidden = ShopModel.fromServiceShop(shop, metric = false, couponVisibilityOverride = false)

        assertEquals(View.VISIBLE, shown.couponsVisibility)
        assertEquals(View.GONE, hidden.couponsVisibility)
        assertEquals(View.VISIBLE, shown.lifetimeDealerVisibility)
        assertEquals(View.VISIBLE, shown.newFavoritesVisibility)
    }

    /** A shop row of the map's carousel shows the shop's distance in its own place, not in the lifetime-dealer label. */
    @Test
    fun carouselShopRowShowsTheDistanceOutsideTheLifetimeDealerLabel() {
        // Gives the inflater the app theme that the layout's styled views resolve against.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_TormeRex)
        // Same shop as above but with a null profile.
        val shop = ServiceShop(
            "1 Main St", "Reston", null, "C1", "Shop", 2f, 1f, 1f, false, false, false, false, 3, 1,
            null, "VA", emptyList(), emptyList(), null, "20190", false, null, 4.5f, 2, true, null,
            null, null, true, "us", emptyList(), null, null
        )
        // Inflated with no parent and not attached, as a list row would be before it is added.
        val row = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.epoxy_holder_service_shop_detailed, null, false)

        // setDataBindingVariables puts the model into the binding, but data binding evaluates
        // expressions lazily, so executePendingBindings must run before any view is read.
        ShopCarouselModel().setModel(ShopModel.fromServiceShop(shop, metric = false)).setDataBindingVariables(row)
        row.executePendingBindings()

        assertEquals("", row.root.findViewById<TextView>(R.id.lifeTimeDealerText).text.toString())
        // With metric = false the distance is expected as "2.0" followed by the miles unit string,
        // somewhere in the row other than the lifetime-dealer label.
        assertNotNull(row.root.findText("2.0 " + context.getString(R.string.unit_mi)))
    }
}
