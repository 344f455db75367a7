/*
 * Binds the row that reports when an event was last serviced and offers to record a newer one.
 * setData starts from a no-last-service message and replaces it only when the event has a last
 * service, with wording that includes miles driven when those are given. The click action opens
 * either a service-event form or a registration form, and sends a tracking event only in the help
 * flow.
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

class LastEventHolder(
    val context: Context,
    val carCareTrackingHelper: CarCareTrackingHelper,
    itemView: View,
    private val isHelpFlow: Boolean,
    private val stringsProvider: StringResolver
) : RecyclerView.ViewHolder(itemView) {

    val detailsView: NextDueExpandableDetailsCustomView = itemView.findViewById(R.id.expandableDetailsView)

    init {
        detailsView.setup(carCareTrackingHelper, R.drawable.ic_service_history_black)
    }

    fun setData(
            event: DashboardEvent,
            vehicle: Vehicle,
            eventAge: Pair<Int, String>?,
            milesDriven: Pair<Int, String>?
    ) {
        // This fallback is kept when the event has no last service, and in that case eventAge and
        // milesDriven are never read.
        var headerInfo = context.getString(R.string.msg_no_last_service,
                event.getTitle(context), context.getString(event.type().moreRecentServiceLabel))
        val buttonLabel = context.getString(R.string.btn_add_recent_event_here, context.getString(event.type().moreRecentServiceLabel))
        if (event.hasLastService()) {
            // Callers must pass a non-null eventAge whenever hasLastService() is true, because !!
            // throws otherwise. Only the text half of the pair is used. Locale.ROOT keeps the
            // lowercasing independent of the device locale, so "3 Months" becomes "3 months".
            val age = eventAge!!.second.toLowerCase(Locale.ROOT)
            // A null milesDriven selects the message variant that takes only the age.
            headerInfo = if (milesDriven != null) {
                stringsProvider.getFormattedString(
                        event.type().getLastReportedMessage(false),
                        age,
                        milesDriven.second)
            } else {
                stringsProvider.getFormattedString(
                        event.type().getLastReportedMessage(true),
                        age)
            }
        }

        val headerTitle = context.getString(R.string.label_last_reported_event, event.getTitle(context))

        val headerValue = event.getLastServiceValue(context, vehicle.metric(), true)

        detailsView.bind(headerTitle, headerValue,
                headerInfo, buttonLabel,
            isHelpFlow, event
        ) {
            // Events with a service type open the service-event form with the type's tracking
            // value as the previous state. All other events open the registration form with a
            // source string that depends on the help flow.
            if (event.type().isWithServiceType) {
                context.startActivity(AddServiceEventActivityRx.createIntent(
                        context,
                        vehicle,
                        event,
                        previousTrackState = event.type().trackingValue))
            } else {
                context.startActivity(AddRegistrationActivity.createIntent(
                        context,
                        vehicle,
                        if (isHelpFlow) event.type().getHelpSvcReminderTrackingState().toString()
                        else "Next Due Details"))
            }
            if (isHelpFlow) {
                carCareTrackingHelper.trackEvent(event.type().getHelpSvcReminderTrackingAction(),
                        event.type().getHelpSvcReminderTrackingState()
                                ?: "",
                        "Feedback - Help - Service Reminders")
            }
        }

    }
}
