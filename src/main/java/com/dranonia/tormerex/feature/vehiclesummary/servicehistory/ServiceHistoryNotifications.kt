/*
 * Shows or removes the service history notification banner, as extension functions on
 * ServiceHistoryListFragment. updateNotification switches to the main dispatcher before touching
 * the banner, so callers may run on any dispatcher. The Review and Invite states each set the
 * banner's text, action label and click action before showing it. openFindShops handles the Invite
 * action.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory

import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.custom.NotificationBanner
import com.dranonia.tormerex.feature.vehiclesummary.VehicleNotificationsHelper
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ServiceHistoryListFragment.updateNotification(
    notification: VehicleNotificationsHelper.NotificationState,
    notificationBuilder: NotificationBanner
) = withContext(Dispatchers.Main) {
    when (notification) {
        is VehicleNotificationsHelper.NotificationState.Review -> {
            // The record's summary is passed as a format argument to the review prompt string.
            notificationBuilder
                .setActionText(getString(R.string.leave_a_review))
                .setNotificationText(
                    getString(
                        R.string.take_a_second_to_review,
                        notification.vehicleRecord.summarySpanned
                    )
                )
                .setMainAction { openReview(notification.vehicleRecord) }
            // show runs after all setters, so the banner appears with its new text and action.
            notificationBuilder.show()
        }
        is VehicleNotificationsHelper.NotificationState.Invite -> {
            notificationBuilder
                .setNotificationText(getString(R.string.no_records_invite_a_shop))
                .setActionText(getString(R.string.invite_your_shop))
                .setMainAction { openFindShops() }
            notificationBuilder.show()
        }
        // None (and Due, which belongs to the schedule tab) removes the banner, so a state change
        // clears an earlier Review or Invite banner.
        VehicleNotificationsHelper.NotificationState.None, VehicleNotificationsHelper.NotificationState.Due ->
            notificationBuilder.removeBanner()
    }
}

/**
 * Reads requireContext() and vehicle when the action fires, so the fragment must still be attached
 * then, or requireContext() throws IllegalStateException.
 */
private fun ServiceHistoryListFragment.openFindShops() = startActivity(
    FindShopsActivity.createInviteIntent(
        requireContext(),
        vehicle,
        source = "Service History Main"
    )
)
