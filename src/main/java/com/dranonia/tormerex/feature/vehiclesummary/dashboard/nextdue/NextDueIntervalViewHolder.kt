/*
 * Shows the service-interval row for one next-due event and decides what its action does. bind
 * picks a title, a description and a button label from the event type and hasMoreIntervals. It
 * then hands them, with a click callback, to the expandable details view. One flag,
 * hasChangeAction, chooses both the button text and what a tap does: open an interval editor or
 * run the caller's email action. Analytics go through carCareTrackingHelper, with different events
 * in the help flow.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.getYearsCountText
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxEventMilesAndMonthsActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxMaintSettingsActivity

class NextDueIntervalViewHolder(
    private val context: Context,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    itemView: View,
    private val helpFlow: Boolean
) : RecyclerView.ViewHolder(itemView) {

    private val expandableDetailsView = itemView.findViewById<NextDueExpandableDetailsCustomView>(
        R.id.expandableDetailsView
    )


    init {
        // The tracking helper and the icon are set once per holder, not on every bind.
        expandableDetailsView.setTrackingHelper(
            carCareTrackingHelper,
            R.drawable.ic_maintenance_schedule_black
        )
    }

    fun bind(
        event: DashboardEvent,
        vehicle: Vehicle,
        hasMoreIntervals: Boolean,
        launchEmailClientAction: () -> Unit
    ) {

        // There are three cases. Miles-and-months events show months and a distance in the
        // vehicle's unit. Other events with more intervals use the years-interval text, and the
        // rest use the single-interval text.
        val description = if (event.type().isWithMilesAndMonths) {
            context.getString(
                R.string.msg_current_event_months_miles_interval,
                event.getTypeLabel(context),
                EntitiesUtils.formatMonths(event.intervalMonth()),
                EntitiesUtils.formatDistance(event.interval(), vehicle.metric())
            )
        } else if (hasMoreIntervals) {
            context.getString(
                R.string.msg_current_event_years_interval,
                event.getTypeLabel(context),
                event.interval().getYearsCountText(context)
            )
        } else {
            context.getString(
                R.string.msg_current_event_with_one_interval,
                event.getTypeLabel(context),
                event.interval().getYearsCountText(context)
            )
        }
        // For example, a type without miles and months and with hasMoreIntervals false gives
        // false. The button then reads the let-us-know text and a tap runs the email action.
        val hasChangeAction = event.type()
            .isWithMilesAndMonths || hasMoreIntervals
        // Brake events get their own fixed title; every other type inserts its label.
        val title = if (event.type() == DashboardEventType.BRAKE) {
            context.getString(R.string.label_service_interval_brakes)
        } else {
            context.getString(R.string.label_service_interval, event.getTypeLabel(context))
        }
        expandableDetailsView.setContent(
            title,
            event.getIntervalText(context, vehicle.metric()),
            description,
            context.getString(
                if (hasChangeAction) R.string.btn_change_interval_here else R.string.msg_please_let_us_know
            ),
            helpFlow,
            event
        ) {
            // The callback captures this bind's hasChangeAction, event and vehicle.
            onIntervalClicked(
                hasChangeAction,
                event,
                vehicle,
                launchEmailClientAction
            )
        }
    }

    private fun onIntervalClicked(
        hasChangeAction: Boolean,
        event: DashboardEvent,
        vehicle: Vehicle,
        launchEmailClientAction: () -> Unit
    ) {
        if (hasChangeAction) {
            // Repeats the description's type test. Miles-and-months events open their editor, and
            // the others open maintenance settings tagged "Next Due Details".
            val intent: Intent = if (event.type().isWithMilesAndMonths()) {
                GloveboxEventMilesAndMonthsActivity.createIntent(context, vehicle, event)
            } else {
                GloveboxMaintSettingsActivity.newIntent(context, vehicle, "Next Due Details")
            }

            context.startActivity(intent)

            // Outside the help flow, opening an interval editor sends no analytics event.
            if (helpFlow) {
                carCareTrackingHelper.trackEvent(
                    "RemindMeInterval",
                    event.type().getHelpSvcReminderTrackingState() ?: "",
                    "Feedback - Help - Service Reminders"
                )
            }
        } else {
            // Same path as the contact row: the email action first, then either the help feedback
            // event or the dashboard support event.
            launchEmailClientAction()

            if (helpFlow) {
                carCareTrackingHelper.trackEvent(
                    "tormeRexFeedback", event.type().getHelpSvcReminderTrackingState() ?: "",
                    "Feedback - Help - Service Reminders"
                )
            } else {
                val dueAgeTrackingString = "Dashboard"
                carCareTrackingHelper.trackEvent("NextDueDetailsSupport", "Next Due Details", dueAgeTrackingString)
            }
        }
    }

}
