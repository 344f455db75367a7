/*
 * Opens the vehicle summary or next-due details screens from the feedback flow. The host activity
 * is held only weakly. Each method reads it at call time and does nothing if it has been
 * collected.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.navigator

import androidx.fragment.app.FragmentActivity
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsActivity
import java.lang.ref.WeakReference

class FeedbackNavigator(activity: FragmentActivity) {

  /**
   * A weak reference, so the navigator does not keep a finished activity alive; get() returns null
   * once it is collected.
   */
  private val activityRef = WeakReference(activity)

  fun openVehicleSummary(vehicle: Vehicle, toSvcHistoryTab: Boolean) {
    val activity = activityRef.get()

    // The host is finished first, but the launch below still goes through the same activity
    // instance.
    activity?.finish()

    if (toSvcHistoryTab) {
      activity?.startActivity(VehicleSummaryActivity.createIntent(
          activity, vehicle, DashboardTabType.SERVICE_HISTORY))
    } else {
      activity?.startActivity(
          VehicleSummaryActivity.createIntent(
              activity, vehicle))
    }
  }

  /**
   * This call does not finish the host. It passes null as the fourth argument and marks the screen
   * as opened from the help flow.
   */
  fun openNextDueDetails(vehicle: Vehicle, dashboardEvent: DashboardEvent) {
    activityRef.get()?.let {
      it.startActivity(NextDueDetailsActivity.createIntent(it, vehicle, dashboardEvent, null,
          isHelpFlow = true,
          prevPage = "Feedback Service Reminders"))
    }
  }
}
