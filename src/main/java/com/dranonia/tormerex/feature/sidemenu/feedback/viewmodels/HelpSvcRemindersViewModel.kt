/*
 * Turns a vehicle's dashboard events into a list of clickable help rows, building the whole list
 * again each time the store observable emits. An optional estimated-odometer row comes first and
 * runs the caller's action. Each event row gets a status text and an icon color, and opens
 * next-due details through the navigator. The navigator is set with setNavigator; while it is
 * null, tapping an event row does nothing.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.sidemenu.feedback.navigator.FeedbackNavigator
import com.dranonia.tormerex.feature.sidemenu.feedback.uimodel.UiHelpDashboardEvent
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import io.reactivex.Observable

class HelpSvcRemindersViewModel(private val rxDbHelper: VehicleStore) : ViewModel() {
    private var navigator: FeedbackNavigator? = null

    fun getEventItems(vehicle: Vehicle, context: Context,
                               showOdometer: Boolean,
                               odometerAction: () -> Unit):
            Observable<ArrayList<ActionableItem<UiHelpDashboardEvent>>> {

        // A new list is built on each emission, so a list already handed out is never changed.
        return rxDbHelper.observeDashboardEvents(vehicle.id(), true)
                .map { dashboardEvents ->
                    val itemList = ArrayList<ActionableItem<UiHelpDashboardEvent>>()
                    val defaultIconColor = ContextCompat.getColor(context, R.color.text_secondary)

                    if (showOdometer) {
                        val odometerText =
                                EntitiesUtils.formatOdometerLabel(context,
                                        vehicle.estimatedCurrentOdometer(), vehicle.metric(), false)
                        val odometerModel = UiHelpDashboardEvent(
                                R.drawable.ic_mileage_reading,
                                context.getString(R.string.estimated_odometer),
                                defaultIconColor,
                                odometerText,
                                viewType = R.layout.list_item_help_svc_reminder)
                        itemList.add(ActionableItem(odometerModel) { odometerAction.invoke()})
                    }

                    dashboardEvents.forEach { event ->
                        // Each event starts from the default color; only its own state switches it to alert.
                        var iconColor = defaultIconColor
                        // With a positive number the status text gets that number as a prefix,
                        // e.g. 3 and display "X" give "3 X". With no number the display text is
                        // used alone. If that text is empty too, a fallback label is shown and the
                        // icon turns to the alert color.
                        val osString =
                                if (event.statusNumber() > 0) {
                                    "${event.statusNumber()} ${event.getStatusDisplay(context)}"
                                } else {
                                    if (event.getStatusDisplay(context).isNotEmpty()) {
                                        event.getStatusDisplay(context)
                                    } else {
                                        iconColor = ContextCompat.getColor(context, R.color.alert)
                                        context.getString(R.string.label_track_event_extra)
                                    }
                                }

                        // An overdue event, or one whose raw status is "due now" in any case, gets
                        // the alert color whichever text branch ran. This check reads
                        // statusDisplay() rather than the context-formatted text.
                        if (event.isStatusOverdue() || "due now".equals(event.statusDisplay(), ignoreCase = true)) {
                            iconColor = ContextCompat.getColor(context, R.color.alert)
                        }

                        val model = UiHelpDashboardEvent(
                                event.type().eventImageResource,
                                event.getTypeLabel(context),
                                iconColor,
                                osString,
                                viewType = R.layout.list_item_help_svc_reminder)
                        // The navigator is read when the row is tapped, not when the list is
                        // built, so a navigator set later still applies.
                        itemList.add(ActionableItem(model) {
                            navigator?.openNextDueDetails(vehicle, event)
                        })
                    }

                    return@map itemList
                }
    }

    fun setNavigator(feedbackNavigator: FeedbackNavigator) {
        navigator = feedbackNavigator
    }
}
