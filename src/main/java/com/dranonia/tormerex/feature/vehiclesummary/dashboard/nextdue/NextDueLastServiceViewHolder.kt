/*
 * Shows the last-reported-service row for a next-due event and lets the user add a newer record.
 * bind starts from a "no last service" description. It switches to a last-reported message only
 * when the event has a record date, using the caller's preformatted age and optional miles. A tap
 * opens a service-event or registration editor depending on the event type, and sends analytics
 * only in the help flow.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.util.StringResolver
import java.util.Locale

class NextDueLastServiceViewHolder(
        private val context: Context,
        private val carCareTrackingHelper: CarCareTrackingHelper,
        itemView: View,
        private val helpFlow: Boolean,
        private val stringsProvider: StringResolver) : RecyclerView.ViewHolder(itemView) {

    private val expandableDetailsView = itemView.findViewById<NextDueExpandableDetailsCustomView>(R.id.expandableDetailsView)

    init {
        expandableDetailsView.setTrackingHelper(carCareTrackingHelper, R.drawable.ic_service_history_black)
    }

    fun bind(event: DashboardEvent, vehicle: Vehicle, eventAge: Pair<Int, String>?, milesDriven: Pair<Int, String>?) {
        val title = context.getString(R.string.label_last_reported_event, event.getTypeLabel(context))

        // This default text stays when the event has no record date. The button label is the same
        // in both cases.
        var description = context.getString(R.string.msg_no_last_service, event.getTypeLabel(context), context.getString(event.type().moreRecentServiceLabel))
        val btnLabel = context.getString(R.string.btn_add_recent_event_here, context.getString(event.type().moreRecentServiceLabel))

        if (event.hasRecordDate()) {
            // When a record date exists, eventAge must be non-null or !! throws. Only its text
            // part is used, lowercased with Locale.ROOT.
            val lowerCaseDate = eventAge!!.second.lowercase(Locale.ROOT)
            // With milesDriven, the message variant false takes the age and the miles. Without it,
            // variant true takes the age alone.
            description = if (milesDriven != null) {
                stringsProvider.getFormattedString(event.type().getLastReportedMessage(false), lowerCaseDate, milesDriven.second)
            } else {
                stringsProvider.getFormattedString(event.type().getLastReportedMessage(true), lowerCaseDate)
            }
        }

        expandableDetailsView.setContent(title, event.getDateOrOdometer(context, vehicle.metric(), true), description, btnLabel, helpFlow, event) {
            onAddServiceClicked(event, vehicle)
        }
    }

    private fun onAddServiceClicked(event: DashboardEvent, vehicle: Vehicle) {
        // Service-type events open the service-event editor. Others open the registration editor,
        // whose source is the help tracking state in the help flow and "Next Due Details"
        // otherwise.
        if (event.type().isWithServiceType()) {
            context.startActivity(AddServiceEventActivityRx.createIntent(context, vehicle, event, false, event.type().trackingValue))
        } else {
            context.startActivity(AddRegistrationActivity.createIntent(context, vehicle, if (helpFlow) "${event.type().getHelpSvcReminderTrackingState()}" else "Next Due Details"))
        }

        if (helpFlow) {
            carCareTrackingHelper.trackEvent(
                event.type().getHelpSvcReminderTrackingAction(),
                event.type().getHelpSvcReminderTrackingState() ?: "",
                "Feedback - Help - Service Reminders"
            )
        }
    }
}
