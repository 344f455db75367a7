/*
 * Wires the two buttons of the tire rotation card once in init. One opens tire onboarding; the
 * other tracks the tap and opens the add-tire-info screen for tire rotation. Both buttons get
 * accessibility delegates that announce them as buttons. No tire set is passed here, unlike the
 * secondary-event path in DashboardEventViewHolder, which forwards its tire set.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.HolderItemTireCareBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.TireOnboardingActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen

class TireRotationViewHolder(
    binding: HolderItemTireCareBinding,
    vehicle: Vehicle,
    carCareTrackingHelper: CarCareTrackingHelper
) : RecyclerView.ViewHolder(binding.root) {

    private val context = binding.root.context

    init {
        binding.learnMoreBtn.setOnClickListener {
            // itemView is binding.root, so the intent and the start call use the same context.
            itemView.context.startActivity(TireOnboardingActivity.newIntent(context, vehicle))
        }

        binding.addTiresBtn.setOnClickListener {
            // The tap is tracked as the bottom add-tires entry before the screen opens.
            carCareTrackingHelper.trackEvent("AddTires - Bottom", "Tire Rotation", "Dashboard")
            context.startActivity(
                TireAddInfoActivity.createIntent(
                    context,
                    vehicle,
                    TireAddInfoPreviousScreen.TIRE_ROTATION,
                    null
                )
            )
        }

        // These 2 statements are needed to change screenreader description
        ViewCompat.setAccessibilityDelegate(binding.learnMoreBtn, PrimaryButtonDelegate())
        ViewCompat.setAccessibilityDelegate(binding.addTiresBtn, SecondaryButtonDelegate())
    }

    /**
     * Sets the node's class name to Button after the default setup, so the learn-more button is
     * announced as a button.
     */
    class PrimaryButtonDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }

    /**
     * A separate class from PrimaryButtonDelegate, with the same code, applied to the add-tires
     * button.
     */
    class SecondaryButtonDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }
}
