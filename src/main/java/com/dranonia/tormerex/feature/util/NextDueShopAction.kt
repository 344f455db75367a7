/*
 * Routes a tap on a next-due item to a single action, chosen from a pair made of a due event and a
 * trusted shop, either of which may be null. A renew link on the event takes priority over any
 * shop. Without one, a trusted shop is shown, booked or called. With neither, the shop search
 * screen opens for the activity's vehicle.
 */
package com.dranonia.tormerex.feature.util

import timber.log.Timber
import android.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2
import com.dranonia.tormerex.entity.domain.DashboardEvent
import com.dranonia.tormerex.entity.domain.ServiceShop
import com.dranonia.tormerex.feature.vehiclesummary.findshops.FindShopsActivity
import com.dranonia.tormerex.feature.vehiclesummary.findshops.details.ShopDetailsActivity
import com.dranonia.tormerex.util.Utils
import app.client.common.analytics.trackEvent
import app.client.common.ui.vehicle.details.DashboardDetailsActivity

/**
 * Used as a function value. fromDashboardDetails only selects the analytics event name and is
 * passed on to showShop.
 */
class NextDueShopAction(private val activity: DashboardDetailsActivity
                        , private val fromDashboardDetails: Boolean) : (Pair<DashboardEvent?, ServiceShop?>) -> Unit {

  override fun invoke(event: Pair<DashboardEvent?, ServiceShop?>) {
    val (nextDueEvent, trustedShop) = event
    // If the event has a Renew Now url, open it
    if (nextDueEvent != null && nextDueEvent.hasRenewNowUrl()) {
      activity.shopPresenter.trackEvent(if (fromDashboardDetails) "DDRenew" else "NextDueDetailsRenew")
      Timber.d("doRenewNow: url = %s", nextDueEvent.url())
      Utils.openBrowser(activity, nextDueEvent.url())
    }
    // the vehicle has a trusted shop: book an appointment, call it or show its details
    else if (trustedShop != null) {
      val hasAppointment = trustedShop.hasAppointment()
      val hasPhoneNumber = trustedShop.hasPhoneNumber()
      Timber.d("%s: nextDuePrimaryBtnAction: hasAppointment = %b & hasPhoneNo = %b", nextDueEvent?.type(), hasAppointment, hasPhoneNumber)
      // A shop that offers no way to book or call opens its details screen instead, and in that
      // case showShop is not called.
      if (!hasAppointment && !hasPhoneNumber) {
        activity.startActivity(ShopDetailsActivity.createIntent(activity, activity.vehicle, trustedShop))
      } else {
        activity.shopPresenter.showShop(trustedShop, fromDashboardDetails)
        // The appointment link takes precedence, so a shop with both a link and a phone number
        // opens the browser and is never dialed.
        if (hasAppointment) {
          Utils.openBrowser(activity, trustedShop.appointmentUrl)
        } else if (hasPhoneNumber) {
          Utils.dialPhone(activity, trustedShop.phoneNumber(), null)
        }
      }
    } else {
      // we do not have a trusted shop so call Find Shops
      val vehicle = activity.vehicle
      activity.startActivity(FindShopsActivity.createIntent(activity, vehicle, true))
    }
  }

}
