/*
 * Renders one dashboard event card and sends taps on its primary and secondary event to other
 * screens. bind stores the item and tire set, fills the shared event item view and installs click
 * listeners. It then calls updateEventActions, which must run after both fields are set because it
 * reads them. The click handlers live in the companion and get the holder passed in, which gives
 * them its private context, vehicle and tracking helper. They use the item and tire set captured
 * when bind ran, not the fields.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.content.Context
import android.content.ContextWrapper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ListItemDashboardEventBinding
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItem
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresActivity

/**
 * vehicle and carCareTrackingHelper are fixed for the holder's life, while item and tireSet are
 * replaced on every bind.
 */
class DashboardEventViewHolder(
    val binding: ListItemDashboardEventBinding,
    private val vehicle: Vehicle,
    private val carCareTrackingHelper: CarCareTrackingHelper
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Taken once from the root view and used both to read the event label and to start activities
     * from the click handlers.
     */
    private val context = binding.root.context
    /**
     * Set only by bind, so calling updateEventActions before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: DashboardItem
    /**
     * Null blocks the warranty branch both in updateEventActions and in onPrimaryEventClick.
     */
    private var tireSet: TireSet? = null

    private fun updateEventActions() {
        // Remove the event actions unless the main event offers one
        when {
            // These two branches match the two cases onPrimaryEventClick acts on, so the first
            // click stays enabled only when a tap would open a screen; change both together.
            // Example: a warranty event that is percent overdue but bound with a null tire set
            // falls through to else.
            item.mainEvent.type().isEligibleForQuickAddRecord() &&
                    item.mainEvent.isAlertChecked() -> return
            item.mainEvent.type().isWarranty() &&
                    item.mainEvent.isPercentOverdue() && tireSet != null -> return
            else -> binding.eventItem.disableFirstClick()
        }
    }

    fun bind(item: DashboardItem, tireSet: TireSet?, tireSetList: List<TireSet>?) {
        this.item = item
        this.tireSet = tireSet
        // Gives accessibility services the event's type label as the card's pane title.
        ViewCompat.setAccessibilityPaneTitle(binding.root, item.mainEvent.getTypeLabel(context))
        // Update item titles
        binding.eventItem.bind(
            item = item,
            showDataAsListItem = false,
            showCoupon = false,
            vehicle = vehicle,
            tireSetList = tireSetList
        )
        // The lambda captures bind's parameters, so a tap uses the values from the bind that
        // installed this listener.
        binding.eventItem.setPrimaryEventClickListener { onPrimaryEventClick(item, this, tireSet) }
        if (item.secondaryEvent?.type()?.isWarranty() == true) {
            binding.eventItem.setSecondaryEventClickListener { onSecondaryEventClick(item, this, tireSet) }
        } else {
            // The empty listener replaces any listener left by an earlier bind of this recycled
            // holder, so a non-warranty secondary event does nothing on tap.
            binding.eventItem.setSecondaryEventClickListener { }
        }
        binding.eventItem.setChevronVisibility(false)
        // Runs last so it sees the item and tire set just stored.
        updateEventActions()
    }

    companion object {

        /**
         * A tap that matches neither branch is ignored. Quick add is tested first, so an event
         * that meets both conditions opens the quick add screen.
         */
        private fun onPrimaryEventClick(
            item: DashboardItem,
            holder: DashboardEventViewHolder,
            tireSet: TireSet?
        ) {
            when {
                // Add service event action
                item.mainEvent.type().isEligibleForQuickAddRecord() &&
                        item.mainEvent.isAlertChecked() -> {
                    holder.context.startActivity(
                        QuickAddRecordActivity.createIntent(
                            context = holder.context,
                            vehicle = holder.vehicle,
                            event = item.mainEvent
                        )
                    )
                }

                // For warranty - route to Check Tires screen
                item.mainEvent.type().isWarranty() &&
                        item.mainEvent.isPercentOverdue() &&
                        tireSet != null -> {
                    holder.context.startActivity(
                        CheckTiresActivity.createIntent(
                            context = holder.context,
                            vehicle = holder.vehicle,
                            tireSet = tireSet,
                            prevPage = item.mainEvent.type().trackingValue
                        )
                    )
                }
            }
        }

        private fun onSecondaryEventClick(
            item: DashboardItem,
            holder: DashboardEventViewHolder,
            tireSet: TireSet?
        ) {
            // Without a secondary event the tap does nothing. The alert-checked branch is tested
            // first, does not need a tire set and passes on a tireSet that may be null.
            item.secondaryEvent?.let { secondaryEvent ->
                when {
                    // For rotation warranty - route to Add Tires screen
                    secondaryEvent.isAlertChecked() -> {
                        // Tracking is logged before any navigation.
                        holder.carCareTrackingHelper.trackEvent("AddTires - Top", "Tire Rotation", "Dashboard")
                        // Walk up the context wrappers to the hosting vehicle activity
                        var current: Context? = holder.context
                        // Stops at the first BaseVehicleActivity or at any context that is not a
                        // wrapper. Example: a themed wrapper around the activity takes one step up
                        // to reach it.
                        while (current is ContextWrapper && current !is BaseVehicleActivity) {
                            current = current.baseContext
                        }
                        val activity = current as? BaseVehicleActivity
                        holder.context.startActivity(
                            activity?.createTireAddInfoIntent(
                                TireAddInfoPreviousScreen.TIRE_ROTATION, tireSet
                            )
                        )
                    }
                    // prevPage comes from the main event's tracking value, the same as for the
                    // primary tap, not from the secondary event.
                    secondaryEvent.isPercentOverdue() && tireSet != null -> {
                        holder.context.startActivity(
                            CheckTiresActivity.createIntent(
                                context = holder.context,
                                vehicle = holder.vehicle,
                                tireSet = tireSet,
                                prevPage = item.mainEvent.type().trackingValue
                            )
                        )
                    }
                }
            }
        }
    }
}
