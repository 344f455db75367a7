/*
 * Turns a vehicle's dashboard events from the store into clickable rows for a help screen.
 * getEventItems maps every emission of the store stream into a freshly built list, so the rows
 * follow database changes. When asked, an estimated-odometer row comes first, and its click runs
 * the caller's callback. Each event row's click goes to feedbackNavigator, which setNavigator or
 * direct assignment must fill before clicks can open the next-due details.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.sidemenu.feedback.navigator.FeedbackNavigator
import com.dranonia.tormerex.feature.sidemenu.feedback.uimodel.UiHelpDashboardEvent
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import io.reactivex.Observable
import javax.inject.Inject

class HelpVehicleEventsViewModel @Inject constructor(
        private val rxDbHelper: VehicleStore
): ViewModel() {

    /**
     * Null until setNavigator or a direct assignment runs; event-row clicks made while it is null
     * do nothing.
     */
    @JvmField
    var feedbackNavigator: FeedbackNavigator? = null

    /**
     * The context, flag and callback are captured by the map lambda and reused for every later
     * emission, not just the first.
     */
    fun getEventItems(vehicle: Vehicle,
                      context: Context,
                      showOdometer: Boolean,
                      odometerAction: (() -> Unit)): Observable<ArrayList<ActionableItem<UiHelpDashboardEvent>>> =
            rxDbHelper.observeDashboardEvents(vehicle.id(), true).map { buildEventItems(context, showOdometer, vehicle, odometerAction, this, it) }

    fun setNavigator(feedbackNavigator: FeedbackNavigator) {
        this.feedbackNavigator = feedbackNavigator
    }

    companion object {

        private fun buildEventItems(context: Context,
                            showODO: Boolean,
                            vehicle: Vehicle,
                            odometerAction: (() -> Unit),
                            viewModel: HelpVehicleEventsViewModel,
                            events: List<DashboardEvent>): ArrayList<ActionableItem<UiHelpDashboardEvent>> {
            val eventItems = ArrayList<ActionableItem<UiHelpDashboardEvent>>()
            var textColor = ContextCompat.getColor(context, R.color.text_secondary)
            // The odometer row always uses the secondary colour and reuses the reminder layout;
            // its click only invokes odometerAction.
            if (showODO) {
                    val odoText = EntitiesUtils.formatMileageWithUnit(context, vehicle.estimatedCurrentOdometer(), vehicle.metric())
                    val odoTitle = context.getString(R.string.estimated_odometer)

                    val uiHelpDashboardEvent = UiHelpDashboardEvent(R.drawable.ic_mileage_reading, odoTitle, textColor, odoText, R.layout.list_item_help_svc_reminder)
                    eventItems.add(ActionableItem(uiHelpDashboardEvent, onClickAction = {
                        odometerAction.invoke()
                    }))
            }

            for (event: DashboardEvent in events) {
                // Each event starts from the default colour; only its own state turns it to alert.
                textColor = ContextCompat.getColor(context, R.color.text_secondary)
                var eventText: String
                // A positive count is prefixed to the display text, so a count of 3 with display
                // "X" gives "3 X".
                if (event.statusNumber() > 0) {
                    eventText = "${event.statusNumber()} ${event.getStatusDisplay(context)}"
                } else {
                    eventText = event.getStatusDisplay(context)
                    // When there is no display text, a fallback label is shown instead and the row
                    // is coloured as an alert.
                    if (eventText.isNotEmpty()) {
                        eventText = event.getStatusDisplay(context)
                    } else {
                        textColor = ContextCompat.getColor(context, R.color.alert)
                        eventText = context.getString(R.string.label_track_event_extra)
                    }
                }

                // This check runs after the text choice, so an overdue status or percent turns the
                // colour to alert in every branch.
                if (event.isStatusOverdue() || event.isPercentOverdue()) {
                    textColor = ContextCompat.getColor(context, R.color.alert)
                }
                @DrawableRes val iconRes = event.type().eventImageResource
                val uiHelpDashboardEvent = UiHelpDashboardEvent(iconRes, event.getTypeLabel(context), textColor, eventText, R.layout.list_item_help_svc_reminder)
                // The click lambda captures this loop's vehicle and event, so each row opens
                // details for its own event.
                eventItems.add(ActionableItem(uiHelpDashboardEvent, onClickAction = {
                    notifyEventSelected(viewModel, vehicle, event)})
                )
            }
            return eventItems
        }


        /**
         * Safe call, so a click is a no-op until a navigator has been set.
         */
        private fun notifyEventSelected(viewModel: HelpVehicleEventsViewModel, vehicle: Vehicle, event: DashboardEvent) {
            viewModel.feedbackNavigator?.openNextDueDetails(vehicle, event)
        }
    }

}
