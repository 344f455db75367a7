/*
 * Binds the row of the next-due details list that explains how often a maintenance event recurs.
 * The constructor sets up the shared expandable details view once with the schedule icon. setData
 * then builds the header, summary and button texts and passes them to that view with a click
 * action. The action opens an interval editor when the interval can be changed, or calls the
 * caller's email callback when it cannot. Tracking names depend on the help-flow flag.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.formatYearsCount
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxEventMilesAndMonthsActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxMaintSettingsActivity

class EventIntervalHolder(
    val context: Context,
    val carCareTrackingHelper: CarCareTrackingHelper,
    itemView: View,
    private val isHelpFlow: Boolean) : RecyclerView.ViewHolder(itemView) {

    val detailsView: NextDueExpandableDetailsCustomView = itemView.findViewById(R.id.expandableDetailsView)

    init {
        detailsView.setup(carCareTrackingHelper, R.drawable.ic_maintenance_schedule_black)
    }

    fun setData(event: DashboardEvent, vehicle: Vehicle, hasMoreIntervals: Boolean, launchEmailClientAction: () -> Unit) {
        // Three cases are checked in order. Mileage/month events show both months and miles. Other
        // events show a years interval, worded for several intervals when hasMoreIntervals is true
        // and for a single one otherwise. A miles/months event never reaches the years texts, even
        // when hasMoreIntervals is set.
        val summaryText = if (event.type().isWithMilesAndMonths) {
            (context.getString(R.string.msg_current_event_months_miles_interval, event.getTitle(context),
                    EntitiesUtils.formatMonths(event.monthsInterval()),
                    EntitiesUtils.formatMiles(event.interval(), vehicle.metric())))
        } else if (hasMoreIntervals) {
            (context.getString(R.string.msg_current_event_years_interval, event.getTitle(context), formatYearsCount(event.interval(), context)))
        } else {
            (context.getString(R.string.msg_current_event_with_one_interval, event.getTitle(context), formatYearsCount(event.interval(), context)))
        }

        // The interval can be edited in the app only for mileage/month based events or when several intervals exist
        val changeableInterval = event.type().isWithMilesAndMonths || hasMoreIntervals
        // Brakes get their own fixed header, and every other type puts its title into the generic
        // interval label.
        val headerTitle = if (event.type() == DashboardEventType.BRAKE) {
            context.getString(R.string.label_service_interval_brakes)
        } else {
            context.getString(R.string.label_service_interval, event.getTitle(context))
        }

        val headerValue = event.getReminderIntervalValue(context, vehicle.metric())

        detailsView.bind(headerTitle,
                headerValue,
                summaryText,
                context.getString(if (changeableInterval) R.string.btn_change_interval_here else R.string.msg_please_let_us_know),
            isHelpFlow, event
        ) {
            // The action tests the same changeableInterval value that chose the button label. So
            // the change-interval label always opens an editor, and the let-us-know label always
            // leads to the email action.
            if (changeableInterval) {
                // Miles/months events open an editor for this event. Events with several year
                // intervals open the general maintenance settings screen with a fixed source
                // string.
                context.startActivity(if (event.type().isWithMilesAndMonths) {
                    GloveboxEventMilesAndMonthsActivity.createIntent(context, vehicle, event)
                } else {
                    GloveboxMaintSettingsActivity.newIntent(context, vehicle, "Next Due Details")
                })
                if (isHelpFlow) {
                    // A null tracking state falls back to an empty string here and in the other
                    // trackEvent calls.
                    carCareTrackingHelper.trackEvent("RemindMeInterval", event.type().getHelpSvcReminderTrackingState() ?: "", "Feedback - Help - Service Reminders")
                }

            } else {
                launchEmailClientAction()
                if (isHelpFlow) {
                    carCareTrackingHelper.trackEvent("tormeRexFeedback", event.type().getHelpSvcReminderTrackingState() ?: "", "Feedback - Help - Service Reminders")
                } else {
                    carCareTrackingHelper.trackEvent("NextDueDetailsSupport", "Next Due Details",
                            "Dashboard")
                }

            }
        }
    }
}
