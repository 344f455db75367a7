/*
 * Sends a service call-to-action tap to one of five outcomes. The tap arrives as a pair of an
 * optional dashboard event and an optional service shop. createServiceCtaHandler captures the
 * screen's context, vehicle, trackers and optional NavController in a lambda, so callers pass only
 * the pair, and each call goes to handleServiceCtaAction. The event is checked first, then the
 * shop, and the shop list is the fallback. The browser and phone paths report to both trackers,
 * while opening shop details or the shop list sends no event.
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
 * navController defaults to null, and when it is absent the fallback path starts
 * VehicleSummaryActivity instead of navigating in place.
 */
fun createServiceCtaHandler(
    viewContext: Context,
    vehicle: Vehicle,
    fromDashboardDetails: Boolean,
    carCareTrackingHelper: CarCareTrackingHelper,
    navController: NavController? = null,
    carCareOptimizelyManager: OptimizelyManager
): (Pair<DashboardEvent?, ServiceShop?>) -> Unit {
    val handler: (Pair<DashboardEvent?, ServiceShop?>) -> Unit = {
        handleServiceCtaAction(carCareTrackingHelper, fromDashboardDetails, viewContext, carCareOptimizelyManager, vehicle, navController, it)
    }
    return handler
}

fun handleServiceCtaAction(
    carCareTrackingHelper: CarCareTrackingHelper,
    fromDashboardDetails: Boolean,
    viewContext: Context,
    carCareOptimizelyManager: OptimizelyManager,
    vehicle: Vehicle,
    navController: NavController?,
    it: Pair<DashboardEvent?, ServiceShop?>
) {
    val (event, serviceShop) = it
    // Precedence example: an event with a registration URL paired with a shop opens the event URL
    // and ignores the shop, while (null, null) goes to the shop list.
    if (event != null && event.hasRegistrationUrl()) {
        // fromDashboardDetails only changes the label strings sent to the tracker and never
        // changes which action runs.
        carCareTrackingHelper.trackEvent(
            if (fromDashboardDetails) "DDRenew" else "NextDueDetailsRenew",
            "Dashboard", "Dashboard"
        )
        Timber.d("doRenewNow: url = ${event.url()}")
        // Both !! assertions throw if the context has no base activity or the event URL is null,
        // so callers must pass an activity-backed context.
        Utils.openBrowser(viewContext.baseActivity()!!, event.url()!!)
        carCareOptimizelyManager.trackEvent("scheduleServiceCTAClick", "serviceConnection")
    } else if (serviceShop != null) {
        val hasAppointment = serviceShop.hasProfileLabel()
        val hasPhoneNo = serviceShop.hasPhone()

        Timber.d("${event?.type()}: nextDuePrimaryBtnAction: hasAppointment = $hasAppointment & hasPhoneNo = $hasPhoneNo")
        // An appointment label takes priority over a phone number, so a shop with both opens the
        // browser and is tracked as ScheduleAppointment.
        if (hasAppointment or hasPhoneNo) {
            carCareTrackingHelper.trackEvent(
                if (hasAppointment) "ScheduleAppointment" else "CallShop",
                if (fromDashboardDetails) "Dashboard Details" else "Next Due Details",
                "Dashboard",
                mapOf("shopInfo" to carCareTrackingHelper.buildShopInfo("", serviceShop.companyName(), serviceShop.compCode())),
            )

            if (hasAppointment) {
                carCareOptimizelyManager.trackEvent("scheduleServiceCTAClick", "serviceConnection")
                // The link opened here is profileName on the entities.kotlin ServiceShop converted
                // from the autovalue shop.
                Utils.openBrowser(
                    viewContext.baseActivity()!!, com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop).profileName!!
                )
            } else {
                carCareOptimizelyManager.trackEvent("phoneTap", "serviceConnection")
                Utils.dialPhone(viewContext.baseActivity()!!, serviceShop.phoneNumber()!!, BranchEventType.ACTION_CALL_SERVICE_SHOP)
            }
        } else {
            // A shop with neither an appointment label nor a phone opens its details screen.
            viewContext.startActivity(ShopDetailsActivity.newIntent(viewContext, com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop), vehicle))
        }
    } else navController?.navigate(
        R.id.nav_tab_shops, ServiceShopsFragment.createArguments(make = vehicle.make)
    ) ?: viewContext.startActivity(
        VehicleSummaryActivity.createIntent(
            viewContext, vehicle.toAutoValue(), DashboardTabType.SERVICE_SHOPS
        ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    )
}
