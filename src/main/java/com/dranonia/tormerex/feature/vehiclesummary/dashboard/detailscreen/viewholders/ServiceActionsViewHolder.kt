/*
 * Wires the brakes inspection action row. An info button opens the disclaimer dialog, a schedule
 * button takes its text from the event and the optional shop, and a third button records the
 * inspection as done. All wiring happens once in init from constructor values, so the holder has
 * no bind step and shows one event for its whole life.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.HolderItemBrakesDisclaimerBinding
import com.dranonia.tormerex.feature.util.ViewTextUtils
import com.dranonia.tormerex.feature.util.createServiceCtaHandler
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.brakes.BrakesDisclaimerDialog
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.optimizely.OptimizelyManager

class ServiceActionsViewHolder(
    binding: HolderItemBrakesDisclaimerBinding,
    vehicle: Vehicle,
    serviceShop: ServiceShop?,
    event: DashboardEvent,
    carCareTrackingHelper: CarCareTrackingHelper,
    navController: NavController,
    fragmentActivity: FragmentActivity,
    carCareOptimizelyManager: OptimizelyManager
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.infoButton.setOnClickListener {
            // Each tap creates a new dialog instance and adds it to the hosting activity.
            BrakesDisclaimerDialog().addTo(fragmentActivity)
        }

        val scheduleButton = binding.scheduleInspectionButton
        // The button text is set before the listener is installed; serviceShop may be null here.
        ViewTextUtils.configureButton(scheduleButton, event, serviceShop)
        scheduleButton.setOnClickListener {
            // Tracking runs before the handler is built.
            carCareTrackingHelper.trackEvent(scheduleButton.context, "schedule_service_tapped")
            // Each tap builds a handler from the current arguments, converting the vehicle to the
            // Kotlin entity form, and then invokes it with the event and the shop, which may be
            // null.
            createServiceCtaHandler(
                viewContext = scheduleButton.context,
                vehicle = com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle),
                fromDashboardDetails = true,
                carCareTrackingHelper = carCareTrackingHelper,
                navController = navController,
                carCareOptimizelyManager = carCareOptimizelyManager
            ).invoke(Pair(event, serviceShop))
        }

        binding.reportInspectionButton.setOnClickListener {
            // Tracking runs before the add-service screen opens, and the event type's tracking
            // value is passed as the previous track state.
            carCareTrackingHelper.trackEvent("Brakes - Mark as Done", "Brakes Inspection", "Dashboard")
            it.context.startActivity(
                AddServiceEventActivityRx.createIntent(
                    context = it.context,
                    vehicle = vehicle,
                    event = event,
                    previousTrackState = event.type().trackingValue
                )
            )
        }

        // This statement is needed to change screenreader description
        ViewCompat.setAccessibilityDelegate(binding.infoButton, ServiceButtonDelegate())
    }

    /**
     * Reports the host to accessibility services under the Button class name, so screen readers
     * announce it as a button; super runs first so the rest of the node info is kept.
     */
    class ServiceButtonDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }
}
