/*
 * Binds the row that shows the vehicle's estimated mileage and lets the user correct it. setData
 * formats the mileage in the vehicle's unit and picks a km or default label. It passes these to
 * the shared details view as resource ids and text. The click action opens the mileage editor
 * prefilled with the current value and records an odometer-update event in the help flow.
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

class MileageReadingHolder(
    val context: Context,
    val carCareTrackingHelper: CarCareTrackingHelper,
    itemView: View,
    private val isHelpFlow: Boolean) : RecyclerView.ViewHolder(itemView) {

    val detailsView: NextDueExpandableDetailsCustomView = itemView.findViewById(R.id.expandableDetailsView)

    init {
        detailsView.setup(carCareTrackingHelper, R.drawable.ic_mileage_reading)
    }

    fun setData(vehicle: Vehicle, event: DashboardEvent) {
        val mileageStr = EntitiesUtils.getMileageText(context, vehicle.mileage(), vehicle.metric())
        val summaryValue = context.getString(R.string.msg_mileage_reading, mileageStr)
        // The label follows vehicle.metric(), the same flag used to format mileageStr, so the
        // label and the value agree.
        val mileageLabel = if (vehicle.metric()) R.string.label_estimated_mileage_km else R.string.label_estimated_mileage

        detailsView.bindWithResources(mileageLabel, mileageStr,
                summaryValue,  R.string.btn_update_it_here,
            isHelpFlow, event
        ) {
            // The editor is given a separately formatted value from vehicle.mileage() rather than
            // the display text mileageStr.
            context.startActivity(GloveboxValueEditActivity.createIntent(context, vehicle,
                    GloveboxValueEditActivity.EditableType.MILEAGE,
                    EntitiesUtils.formatMileage(vehicle.mileage())))
            if (isHelpFlow) carCareTrackingHelper.trackEvent("UpdateOdometer", event.type().getHelpSvcReminderTrackingState() ?: "", "Feedback - Help - Service Reminders")
        }
    }

}
