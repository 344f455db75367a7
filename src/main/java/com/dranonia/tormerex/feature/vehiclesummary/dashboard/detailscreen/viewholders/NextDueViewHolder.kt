/*
 * Builds a dashboard row for one next-due event. The event, vehicle, optional service shop and
 * tracking helper are taken only in the constructor, and there is no bind method, so each holder
 * stays tied to the values it was created with. Tapping the row first records a tracking event and
 * then opens the next-due details screen. Accessibility services are told the row is a button.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.IncorrectDataItemBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsActivity
import com.dranonia.util.view.AccessibilityUtils

class NextDueViewHolder(
        binding: IncorrectDataItemBinding,
        event: DashboardEvent,
        vehicle: Vehicle,
        serviceShop: ServiceShop?,
        carCareTrackingHelper: CarCareTrackingHelper
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Gives the root's accessibility node the Button class name, so screen readers announce
        // the whole row as an actionable control.
        AccessibilityUtils.setAccessibilityDelegate(binding.root) { applyButtonClassName(it) }
        // The lambda captures the constructor arguments, so every tap uses the same event, vehicle
        // and shop, and serviceShop may be null.
        binding.root.setOnClickListener { openNextDueDetails(carCareTrackingHelper, event, binding.root, vehicle, serviceShop, it) }
    }

    companion object {

        private fun applyButtonClassName(info: AccessibilityNodeInfoCompat) = info.setClassName(Button::class.java.name)

        private fun openNextDueDetails(carCareTrackingHelper: CarCareTrackingHelper, event: DashboardEvent, layout: ConstraintLayout,
                                       vehicle: Vehicle, serviceShop: ServiceShop?, view: View?) {
            // Tracking runs before navigation, so the event is recorded even if starting the
            // activity fails. The label comes from the event's type.
            carCareTrackingHelper.trackEvent("DDHelp", event.type().getTrackingValue(), "Dashboard")
            // Uses the root layout's context to start the activity, passing serviceShop through
            // unchanged even when it is null.
            layout.context.startActivity(NextDueDetailsActivity.createIntent(layout.context, vehicle, event, serviceShop, false, "Dashboard"))
        }
    }
}
