/*
 * Binds one dashboard event row to an event view and sends taps on its primary and secondary
 * events to the screen that handles each one. setData stores the item and tire set, fills the view
 * and installs both click listeners. It then calls updateActions, which reads those stored fields
 * and hides the view's actions when neither the quick-add case nor the warranty tire case applies.
 * The private findBaseVehicleActivity extension unwraps the context chain so a tire rotation tap
 * can ask the hosting activity for its intent.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.content.Context
import android.content.ContextWrapper
import androidx.core.view.c1
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ListItemDashboardEventBinding
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardEventItem
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresActivity

class DashboardEventHolder(
    val binding: ListItemDashboardEventBinding,
    val vehicle: Vehicle,
    val carCareTrackingHelper: CarCareTrackingHelper
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context

    /**
     * This is lateinit, so calling updateActions before setData has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: DashboardEventItem
    var tireSet: TireSet? = null

    fun updateActions() {
        when {
            // These two conditions mirror the primary click branches in setData and must stay in
            // sync with them. Otherwise actions would show for a tap that does nothing, or be
            // hidden for one that works. For example, a warranty tire event with a null tireSet
            // falls through here and its actions are hidden.
            item.primaryEvent.type().isEligibleForQuickAddRecord && item.primaryEvent.hasAction() -> return
            item.primaryEvent.type().isWarranty && item.primaryEvent.isTireRelated() && tireSet != null -> return
            else -> Unit
        }
        binding.eventView.hideActions()
    }

    fun setData(item: DashboardEventItem, tireSet: TireSet?, tireSetList: List<TireSet>?) {
        this.item = item
        this.tireSet = tireSet

        c1.K0(binding.root, item.primaryEvent.getStateDescription(context))

        binding.eventView.setItem(item, false, false, vehicle, tireSetList)

        // The listener captures the method's parameters rather than the fields, so it reflects
        // this bind call only.
        binding.eventView.setPrimaryEventClickListener {
            when {
                // When both conditions hold, quick-add wins over the warranty branch. When neither
                // holds, the tap does nothing.
                item.primaryEvent.type().isEligibleForQuickAddRecord && item.primaryEvent.hasAction() -> {
                    context.startActivity(
                        QuickAddRecordActivity.getStartIntent(context, vehicle, item.primaryEvent)
                    )
                }
                item.primaryEvent.type().isWarranty && item.primaryEvent.isTireRelated() && tireSet != null -> {
                    context.startActivity(
                        CheckTiresActivity.getStartIntent(context, vehicle, tireSet, item.primaryEvent.type().trackingValue)
                    )
                }
            }
        }
        // The secondary listener is attached only for warranty types. A null type() fails the ==
        // true check and leaves the no-op listener.
        binding.eventView.setSecondaryEventClickListener { }
        item.secondaryEvent?.takeIf { it.type()?.isWarranty == true }?.let {
            binding.eventView.setSecondaryEventClickListener {
                when {
                    // hasAction is checked before the tire check. A tap that matches it is tracked
                    // and opens the add-info screen with TIRE_ROTATION, and tireSet may be null at
                    // that point.
                    it.hasAction() -> {
                        carCareTrackingHelper.trackEvent(
                            "AddTires - Top",
                            "Tire Rotation",
                            "Dashboard"
                        )
                        context.startActivity(
                            context.findBaseVehicleActivity()?.getTireAddInfoIntent(
                                TireAddInfoPreviousScreen.TIRE_ROTATION,
                                tireSet
                            )
                        )
                    }
                    // The tracking value is taken from the primary event's type, not from the
                    // secondary event's type.
                    it.isTireRelated() && tireSet != null -> context.startActivity(
                        CheckTiresActivity.getStartIntent(
                            context,
                            vehicle,
                            tireSet,
                            item.primaryEvent.type().trackingValue
                        )
                    )
                }
            }
        }

        binding.eventView.setChevronVisibility(false)
        // This runs last because it reads the item and tireSet fields assigned at the top of this
        // method.
        updateActions()
    }
}

// Walks the ContextWrapper chain to find the hosting BaseVehicleActivity.
private fun Context.findBaseVehicleActivity(): BaseVehicleActivity? {
    var current: Context = this
    // The loop stops at the first context that is not a ContextWrapper and returns null if no
    // BaseVehicleActivity was found on the way.
    while (current is ContextWrapper) {
        if (current is BaseVehicleActivity) return current
        current = current.baseContext
    }
    return null
}
