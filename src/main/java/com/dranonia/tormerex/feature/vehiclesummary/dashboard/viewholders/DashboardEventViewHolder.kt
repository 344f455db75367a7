/*
 * Binds one dashboard event row and turns taps on it into navigation to a details fragment or an
 * activity launch. bind stores the item, vehicle and tire set in fields and installs fresh click
 * listeners, so it must run before handleEventClick, which reads those fields. A tap on the
 * primary event goes through handleEventClick. A tap on the secondary event only acts for
 * warranty-type events and leads to tire screens. navigateForEvent in the companion repeats the
 * same decision tree for callers that supply their own context, previous page and NavOptions, and
 * findActivity walks the context chain to reach the hosting BaseVehicleActivity.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ListItemDashboardEventBinding
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItem
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsFragment
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.DashboardEventDetailsFragmentCompose
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.optimizely.experiments.OilChangeLayoutExperiment
import com.dranonia.tormerex.optimizely.variations.OilChangeLayoutVariationTypes

/**
 * The isCanadian and isFavoriteShopCfx4Life flags are fixed for the holder's life and are combined
 * with per-item fields on every bind.
 */
class DashboardEventViewHolder(
    internal val binding: ListItemDashboardEventBinding,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val isCanadian: Boolean,
    private val isFavoriteShopCfx4Life: Boolean,
    private val navController: NavController,
    private val oilChangePageExperiment: OilChangeLayoutExperiment,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in bind and read by handleEventClick, so calling handleEventClick before any
     * bind throws UninitializedPropertyAccessException.
     */
    private lateinit var vehicle: Vehicle
    private var item: DashboardItem? = null
    /**
     * Read by the fallback branch of handleEventClick when it builds the tire add-info intent, and
     * may be null there.
     */
    private var tireSet: TireSet? = null

    /**
     * Each call replaces both click listeners, so a recycled holder never fires actions for the
     * item it showed before.
     */
    fun bind(item: DashboardItem,
             vehicle: Vehicle,
             tireSet: TireSet?,
             tireSetList: List<TireSet>?) {
        this.item = item
        this.vehicle = vehicle
        this.tireSet = tireSet

        // Screen readers announce the row using the main event's type label as the pane title.
        ViewCompat.setAccessibilityPaneTitle(binding.root, item.mainEvent.getTypeLabel(itemView.context))

        // The third flag is true only when all four conditions hold. For example, a favorite shop,
        // an urgent item, a non-Canadian user and a coupon-eligible item give true, and if any one
        // of them fails the result is false.
        binding.eventItem.bind(
            item,
            true,
            isFavoriteShopCfx4Life && item.urgent && !isCanadian && item.couponEligible,
            vehicle,
            tireSetList
        )
        binding.eventItem.setPrimaryEventClickListener {
            handleEventClick(item)
        }
        // The tap does nothing unless there is a secondary event with a non-null type that is a
        // warranty type.
        binding.eventItem.setSecondaryEventClickListener {
            item.secondaryEvent?.let { event: DashboardEvent ->
                event.type()?.let { type: DashboardEventType ->
                    if (type.isWarranty()) {
                        // The alert-checked case is checked first and wins over the overdue case
                        // even when both are true.
                        if (event.isAlertChecked()) {
                            carCareTrackingHelper.trackEvent(
                                "AddTires - Top",
                                "Dashboard",
                                "Dashboard"
                            )
                            itemView.context.startActivity(
                                itemView.context.findActivity<BaseVehicleActivity>()
                                    ?.createTireAddInfoIntent(TireAddInfoPreviousScreen.TIRE_ROTATION, tireSet)
                            )
                        } else if (event.isPercentOverdue() && tireSet != null) {
                            // This is reached only when the alert is not checked, the event is
                            // percent-overdue and a tire set exists. With no tire set, the tap is
                            // ignored.
                            CheckTiresActivity.createIntent(
                                context = itemView.context,
                                vehicle = vehicle,
                                tireSet = tireSet,
                                prevPage = type.trackingValue
                            ).run {
                                itemView.context.startActivity(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Events that are alert-checked or of the new-tires-mounted type go to an add-record style
     * flow, checked in the order tire rotation, quick-add, service type, REG and then tire
     * add-info. All other events log analytics for some types and then open a details screen. A
     * tire-rotation event without a secondary event skips the first branch and falls through to
     * the later checks.
     */
    fun handleEventClick(item: DashboardItem) = item.mainEvent.run {
        if (isAlertChecked() || type().isNewTiresMounted) {
            // The !! on secondaryEvent is covered by the null check in this condition.
            if (type().isTireRotation && item.secondaryEvent != null) {
                navController.navigate(
                    R.id.dashboardEventDetails, DashboardEventDetailsFragment.createArguments(
                            vehicle = vehicle,
                            mainEvent = this,
                            secondaryEvent = item.secondaryEvent!!,
                            previousPage = "Dashboard"
                        )
                )
            } else if (type().isEligibleForQuickAddRecord) {
                launch(
                    itemView.context,
                    QuickAddRecordActivity.createIntent(itemView.context, vehicle, this)
                )
            } else if (type().isWithServiceType) {
                launch(
                    itemView.context,
                    AddServiceEventActivityRx.createIntent(
                        itemView.context,
                        vehicle,
                        this,
                        false,
                        type().trackingValue
                    )
                )
            } else if (type() == DashboardEventType.REG) {
                launch(itemView.context, AddRegistrationActivity.createIntent(itemView.context, vehicle, "Dashboard"))
            } else {
                // This is the catch-all branch. The !! throws NullPointerException if no
                // BaseVehicleActivity is found up the context chain.
                launch(
                    itemView.context,
                    itemView.context.findActivity<BaseVehicleActivity>()!!
                        .createTireAddInfoIntent(
                            TireAddInfoPreviousScreen.DASHBOARD,
                            tireSet
                        )
                )
            }
        } else {
            // Only EMISSION and SAFETY log a tap event. Every type in this branch still navigates
            // below.
            when (type()) {
                DashboardEventType.EMISSION -> carCareTrackingHelper.trackEvent(
                    itemView.context,
                    "emission_inspection_tapped"
                )
                DashboardEventType.SAFETY -> carCareTrackingHelper.trackEvent(
                    itemView.context,
                    "safety_inspection_tapped"
                )
                else -> {
                    // do nothing
                }
            }
            // navigate to details screen
            if (type() == DashboardEventType.OIL
                && oilChangePageExperiment.variation == OilChangeLayoutVariationTypes.TREATMENT
            ) {
                // The Compose details screen is used only when both tests pass. For example, OIL
                // with any other variation, or a non-OIL type under TREATMENT, goes to the classic
                // fragment.
                navController.navigate(
                    R.id.dashboardEventDetailsCompose, DashboardEventDetailsFragmentCompose
                        .createArguments(
                            vehicle = vehicle,
                            mainEvent = this,
                            secondaryEvent = item.secondaryEvent,
                            previousPage = "Dashboard"
                        )
                )
            } else {
                navController.navigate(
                    R.id.dashboardEventDetails, DashboardEventDetailsFragment.createArguments(
                            vehicle = vehicle,
                            mainEvent = this,
                            secondaryEvent = item.secondaryEvent,
                            previousPage = "Dashboard"
                        )
                )
            }
        }
    }

    companion object {
        /**
         * Every activity launch in this class goes through here with the slide_in/slide_out
         * animation bundle. Fragment destinations go through the NavController instead.
         */
        fun launch(context: Context, intent: Intent) {
            val options = ActivityOptionsCompat.makeCustomAnimation(
                context,
                R.anim.slide_in, R.anim.slide_out
            )
            context.startActivity(intent, options.toBundle())
        }

        /**
         * Navigate for dashboard event
         */
        fun navigateForEvent(
            context: Context,
            navController: NavController,
            event: DashboardEvent,
            secondaryEvent: DashboardEvent?,
            vehicle: Vehicle,
            tireSet: TireSet?,
            carCareTrackingHelper: CarCareTrackingHelper,
            previousPage: String,
            navOptions: NavOptions,
            oilChangePageExperiment: OilChangeLayoutExperiment
        ) {
            // This mirrors handleEventClick, except that every navigate call passes navOptions and
            // the REG branch forwards previousPage instead of a fixed "Dashboard".
            event.run {
                if (isAlertChecked() || type().isNewTiresMounted) {
                    // Unlike handleEventClick, this branch does not require a secondary event. A
                    // tire-rotation event always opens the details fragment, with secondaryEvent
                    // passed through as possibly null.
                    if (type().isTireRotation) {
                        navController.navigate(
                            R.id.dashboardEventDetails, DashboardEventDetailsFragment.createArguments(
                                    vehicle = vehicle,
                                    mainEvent = this,
                                    secondaryEvent = secondaryEvent,
                                    previousPage = previousPage
                                ),
                            navOptions
                        )
                    } else if (type().isEligibleForQuickAddRecord) {
                        launch(
                            context,
                            QuickAddRecordActivity.createIntent(context, vehicle, this)
                        )
                    } else if (type().isWithServiceType) {
                        launch(
                            context,
                            AddServiceEventActivityRx.createIntent(
                                context,
                                vehicle,
                                this,
                                false,
                                type().trackingValue
                            )
                        )
                    } else if (type() == DashboardEventType.REG) {
                        launch(
                            context,
                            AddRegistrationActivity.createIntent(
                                context,
                                vehicle,
                                previousPage
                            )
                        )
                    } else {
                        // As in handleEventClick, the !! throws if the given context has no
                        // BaseVehicleActivity in its wrapper chain.
                        launch(
                            context,
                            context.findActivity<BaseVehicleActivity>()!!.createTireAddInfoIntent(
                                TireAddInfoPreviousScreen.DASHBOARD,
                                tireSet
                            )
                        )
                    }
                } else {
                    when (type()) {
                        DashboardEventType.EMISSION -> {
                            carCareTrackingHelper.trackEvent(
                                context,
                                "emission_inspection_tapped"
                            )
                        }
                        DashboardEventType.SAFETY -> {
                            carCareTrackingHelper.trackEvent(
                                context,
                                "safety_inspection_tapped"
                            )
                        }
                        else -> {
                            // do nothing
                        }
                    }
                    // navigate to details screen
                    if (type() == DashboardEventType.OIL
                        && oilChangePageExperiment.variation == OilChangeLayoutVariationTypes.TREATMENT
                    ) {
                        // This uses the same OIL plus TREATMENT test as handleEventClick, with the
                        // caller's previousPage and navOptions applied.
                        navController.navigate(
                            R.id.dashboardEventDetailsCompose, DashboardEventDetailsFragmentCompose
                                .createArguments(
                                    vehicle = vehicle,
                                    mainEvent = this,
                                    secondaryEvent = secondaryEvent,
                                    previousPage = previousPage
                                ),
                            navOptions
                        )
                    } else {
                        navController.navigate(
                            R.id.dashboardEventDetails, DashboardEventDetailsFragment.createArguments(
                                    vehicle = vehicle,
                                    mainEvent = this,
                                    secondaryEvent = secondaryEvent,
                                    previousPage = previousPage
                                ),
                            navOptions
                        )
                    }
                }
            }
        }
    }
}

/**
 * Walks up the chain of context wrappers and returns the first context of type [T], or null.
 */
private inline fun <reified T> Context.findActivity(): T? {
    var context: Context = this
    // The loop ends at the first context that is not a ContextWrapper, and the function then
    // returns null, so a context outside any T yields null.
    while (context is ContextWrapper) {
        if (context is T) return context as T
        context = context.baseContext
    }
    return null
}
