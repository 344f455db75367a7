/*
 * Shows the estimated-mileage row of the next-due list and opens the mileage editor on tap. bind
 * formats the vehicle's estimated odometer with its unit and uses it both as the value and inside
 * the description. It passes resource ids for the title and the button. The click starts the
 * editor, then sends tracking only in the help flow.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxValueEditActivity

class NextDueMileageViewHolder(
    private val context: Context,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    itemView: View,
    private val helpFlow: Boolean,

    ) : RecyclerView.ViewHolder(itemView) {

    private val expandableDetailsView =
        itemView.findViewById<NextDueExpandableDetailsCustomView>(R.id.expandableDetailsView)

    init {
        // Set once at construction with the mileage icon.
        expandableDetailsView.setTrackingHelper(carCareTrackingHelper, R.drawable.ic_mileage_reading)
    }

    fun bind(vehicle: Vehicle, event: DashboardEvent) {
        val currentMileage = EntitiesUtils.formatMileageWithUnit(
            context,
            vehicle.estimatedCurrentOdometer(), vehicle.metric()
        )
        val description = context.getString(R.string.msg_mileage_reading, currentMileage)

        // Metric vehicles get the kilometre title; all others get the default mileage title.
        val title: Int = if (vehicle.metric()) {
            R.string.label_estimated_mileage_km
        } else {
            R.string.label_estimated_mileage
        }
        expandableDetailsView.setContentFromResource(
            title,
            currentMileage,
            description,
            R.string.btn_update_it_here,
            helpFlow,
            event
        ) {
            onMileageClicked(vehicle, event)
        }
    }

    private fun onMileageClicked(vehicle: Vehicle, event: DashboardEvent) {
        // Prefills the editor with the estimated odometer formatted by formatOdometer, not the
        // unit-bearing text shown in the row.
        val intent = GloveboxValueEditActivity.createIntent(
            context, vehicle,
            GloveboxValueEditActivity.EditableType.MILEAGE,
            EntitiesUtils.formatOdometer(vehicle.estimatedCurrentOdometer())
        )

        context.startActivity(intent)

        // The event is used only for its help tracking state, and a null state is sent as an empty
        // string.
        if (helpFlow) {
            carCareTrackingHelper.trackEvent(
                "UpdateOdometer",
                event.type().getHelpSvcReminderTrackingState() ?: "",
                "Feedback - Help - Service Reminders"
            )
        }
    }

}
