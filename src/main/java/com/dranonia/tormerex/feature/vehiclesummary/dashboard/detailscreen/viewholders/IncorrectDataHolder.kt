/*
 * Builds a fixed row for a single dashboard event. A tap records a "DDHelp" tracking event and
 * opens the next-due details screen for that event. All data comes in through the constructor and
 * is wired once in init, and there is no rebind method, so each event needs its own holder.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.IncorrectDataItemBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue.NextDueDetailsActivity
import com.dranonia.util.view.AccessibilityUtils

class IncorrectDataHolder(
    binding: IncorrectDataItemBinding,
    event: DashboardEvent,
    vehicle: Vehicle,
    serviceShop: ServiceShop?,
    carCareTrackingHelper: CarCareTrackingHelper
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.apply {
            // Announce the row as a button for accessibility services
            AccessibilityUtils.setAccessibilityDelegate(this) { info ->
                info.setClassName(Button::class.java.name)
            }

            // Tracking is recorded before navigation, using the event type's trackingValue. The
            // serviceShop passed on to the intent may be null.
            setOnClickListener {
                carCareTrackingHelper.trackEvent(
                    "DDHelp",
                    event.type().trackingValue,
                    "Dashboard"
                )
                context.startActivity(
                    NextDueDetailsActivity.createIntent(
                        context, vehicle, event, serviceShop, false, "Dashboard"
                    )
                )
            }
        }
    }
}
