/*
 * Builds the click handler for a next-service-due item, which receives an optional dashboard event
 * and an optional shop and takes exactly one action. A renewal event comes first, then a shop's
 * appointment link, then its phone number, then the shop details screen. When there is neither a
 * renewal nor a shop, it falls back to the shops tab. Analytics events go to both the tracking
 * helper and the Optimizely manager.
 */
package com.dranonia.tormerex.feature.util

import android.content.Context
import android.content.Intent

import androidx.navigation.NavController

import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragment
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.util.Utils

import timber.log.Timber

/**
 * Returns a lambda so callers can bind the context and flags once and pass the event and shop pair
 * on each click.
 */
fun nextServiceDueShopAction(
    viewContext: Context,
    vehicle: Vehicle,
    fromDashboardDetails: Boolean,
    carCareTrackingHelper: CarCareTrackingHelper,
    navController: NavController? = null,
    carCareOptimizelyManager: OptimizelyManager
): (Pair<DashboardEvent?, ServiceShop?>) -> Unit =  { (event, shop):Pair<DashboardEvent?, ServiceShop?> ->
    if (event?.isRenewal() == true) {
        // The tracking label shows which screen the renew tap came from.
        val src = if (fromDashboardDetails) "DDRenew" else "NextDueDetailsRenew"
        carCareTrackingHelper.trackEvent(src, "Dashboard", "Dashboard")
        Timber.d("doRenewNow: url = ${event.url()}")
        // The context must resolve to a base activity, since the result is force-unwrapped before
        // the browser opens.
        Utils.openBrowser(viewContext.baseActivity()!!, event.url()!!)
        carCareOptimizelyManager.trackEvent(
            "scheduleServiceCTAClick",
            "serviceConnection"
        )
    } else if (shop != null) {
        val hasAppointment = shop.hasAppointment()
        val hasPhone = shop.hasPhoneNo()
        Timber.d("${event?.type()}: nextDuePrimaryBtnAction: hasAppointment = $hasAppointment & hasPhoneNo = $hasPhone")
        // The appointment wins over the phone, so a shop with both opens the booking page and
        // never dials.
        if (hasAppointment || hasPhone) {
            carCareTrackingHelper.trackServiceShopAction(shop, fromDashboardDetails)
            if (hasAppointment) {
                carCareOptimizelyManager.trackEvent(
                    "scheduleServiceCTAClick",
                    "serviceConnection"
                )
                Utils.openBrowser(viewContext.baseActivity()!!, shop.appointmentUrl)
            } else {
                carCareOptimizelyManager.trackEvent(
                    "phoneTap",
                    "serviceConnection"
                )
                Utils.dialPhone(viewContext.baseActivity()!!, shop.phoneNumber!!, BranchEventType.ACTION_CALL_SERVICE_SHOP)
            }
        } else {
            // Shops with neither contact option open their details screen, which needs the shop
            // converted to the Kotlin entity type.
            ShopDetailsActivity.newIntent(
                viewContext,
                com.dranonia.entities.kotlin.ServiceShop.from(shop),
                vehicle
            ).also { viewContext.startActivity(it) }
        }
    } else {
        // Without a nav controller, reopen the vehicle summary on the shops tab instead
        navController?.M(R.id.nav_tab_shops, ServiceShopsFragment.createArgs(vehicle.serviceShopLocation != null, vehicle.serviceShopLocation))
            ?: VehicleSummaryActivity.newIntent(viewContext, vehicle.id, DashboardTabType.SERVICE_SHOPS).apply {
                // CLEAR_TOP reuses an existing summary activity in the task rather than stacking a
                // second copy above it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }.also { viewContext.startActivity(it) }

        Unit
    }
}
