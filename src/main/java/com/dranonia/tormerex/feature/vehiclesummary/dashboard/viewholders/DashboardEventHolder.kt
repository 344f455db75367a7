/*
 * Binds one dashboard event row in a RecyclerView and turns taps on it into navigation, either to
 * a details screen through the NavController or to an activity started with a slide animation.
 * setData must run first, because it stores the vehicle and tire set that the click handlers read
 * and it installs both click listeners. A primary tap goes through handleEventClick, which picks a
 * destination from the event's missing-info flag and its type. The companion's routeEvent applies
 * the same decision tree for callers that pass every input in, along with NavOptions and a
 * previous-page label. A secondary tap acts only on warranty events, sending the user either to
 * add tire info or to check tires.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.c1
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
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardEventItem
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsFragment
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose.DashboardEventDetailsFragmentCompose
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord.QuickAddRecordActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires.CheckTiresActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.optimizely.experiments.OilChangePageExperiment
import com.dranonia.tormerex.optimizely.variations.OilChangeLayoutVariationTypes

/**
 * isCanadian and isFavoriteShopCfx4Life are fixed for the life of the holder and only feed the
 * availability tag. The experiment, by contrast, is queried at click time, so its variation is
 * read when the user taps rather than when the row is bound.
 */
class DashboardEventHolder(
    private val binding: ListItemDashboardEventBinding,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val isCanadian: Boolean,
    private val isFavoriteShopCfx4Life: Boolean,
    private val navController: NavController,
    private val oilChangePageExperiment: OilChangePageExperiment
) : RecyclerView.ViewHolder(binding.root) {

    private var item: DashboardEventItem? = null
    /**
     * lateinit, so reading it before setData throws UninitializedPropertyAccessException. The
     * click handlers can only reach it after setData, because setData is also where the listeners
     * are installed.
     */
    private lateinit var vehicle: Vehicle
    private var tireSet: TireSet? = null

    fun setData(
        item: DashboardEventItem,
        vehicle: Vehicle,
        tireSet: TireSet?,
        tireSetList: List<TireSet>?
    ) {
        this.item = item
        this.vehicle = vehicle
        this.tireSet = tireSet
        c1.K0(
            binding.root,
            item.event.contentDescription(itemView.context)
        )
        // The tag needs all four conditions. For example, an eligible item at an available
        // favorite Cfx4Life shop still shows no tag when isCanadian is true.
        binding.dashboardEventView.bind(
            item = item,
            addMargin = true,
            showAvailableTag = isFavoriteShopCfx4Life && item.isCfx4LifeEligible && !isCanadian && item.isShopAvailable,
            vehicle = vehicle,
            tireSetList = tireSetList
        )
        // The lambda captures this bind's item, and setData replaces the listener on every bind,
        // so a recycled holder always routes the item it currently shows.
        binding.dashboardEventView.setPrimaryEventClickListener { handleEventClick(item) }
        binding.dashboardEventView.setSecondaryEventClickListener {
            // With no secondary event, or with one whose type is not a warranty, the tap does
            // nothing.
            item.secondaryEvent?.let { secondaryEvent ->
                secondaryEvent.let {
                    if (it.type()?.isWarranty() == true) {
                        when {
                            // The missing-info check comes first, so an event that is both missing
                            // info and able to check tires opens the add-info screen with
                            // TIRE_ROTATION as the previous screen. The labelled return then
                            // leaves the listener.
                            it.isMissingInfo() -> {
                                carCareTrackingHelper.trackEvent(
                                    "AddTires - Top",
                                    "Dashboard",
                                    "Dashboard"
                                )
                                itemView.context.startActivity(itemView.context.baseVehicleActivity()?.createTireAddInfoIntent(TireAddInfoPreviousScreen.TIRE_ROTATION, tireSet))
                                return@setSecondaryEventClickListener
                            }

                            // Checking tires needs a tire set. With a null tireSet the tap is
                            // ignored; otherwise the warranty type's tracking value is passed to
                            // the check screen.
                            it.canCheckTires() -> if (tireSet != null) {
                                itemView.context.startActivity(
                                    CheckTiresActivity.buildIntent(
                                        context = itemView.context,
                                        vehicle = vehicle,
                                        tireSet = tireSet,
                                        tireWarranty = secondaryEvent.type().trackingValue
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Follows the same rules as handleEventClick, with three differences: the caller supplies
         * previousPage and NavOptions, and the tire-rotation branch here does not require a
         * secondaryEvent.
         */
        fun routeEvent(
            context: Context,
            navController: NavController,
            event: DashboardEvent,
            secondaryEvent: DashboardEvent?,
            vehicle: Vehicle,
            tireSet: TireSet?,
            carCareTrackingHelper: CarCareTrackingHelper,
            previousPage: String,
            navOptions: NavOptions,
            oilChangePageExperiment: OilChangePageExperiment
        ) {
            // New-tires-mounted events take this add-data path even when no info is missing.
            // Within it the branches are tried in order and the first match wins, so a
            // tire-rotation event never reaches the quick-add check.
            if (event.isMissingInfo() || event.type().isNewTiresMounted()) {
                if (event.type().isTireRotation()) {
                    navController.navigate(
                        R.id.dashboardEventDetails,
                        DashboardEventDetailsFragment.createArguments(vehicle, event, secondaryEvent, previousPage),
                        navOptions
                    )
                } else if (event.type().isEligibleForQuickAddRecord()) {
                    startActivityWithSlide(
                        context,
                        QuickAddRecordActivity.createIntent(
                            context = context,
                            vehicle = vehicle,
                            schedule = event
                        )
                    )
                } else if (event.type().isWithServiceType()) {
                    startActivityWithSlide(
                        context,
                        AddServiceEventActivityRx.createIntent(context, vehicle, event, previousTrackState = event.type().trackingValue)
                    )
                } else if (event.type() == DashboardEventType.REG) {
                    startActivityWithSlide(
                        context,
                        AddRegistrationActivity.createIntent(context, vehicle, previousPage)
                    )
                } else {
                    // This is the fallback for every type the branches above do not match. The !!
                    // requires the context chain to contain a BaseVehicleActivity, and otherwise
                    // throws a NullPointerException.
                    startActivityWithSlide(
                        context,
                        context.baseVehicleActivity()!!.createTireAddInfoIntent(TireAddInfoPreviousScreen.DASHBOARD, tireSet)
                    )

                }
            } else {
                // Analytics are sent only for EMISSION and SAFETY, and before navigation happens.
                // Every other type navigates without sending an event.
                when (event.type()) {
                    DashboardEventType.EMISSION ->
                        carCareTrackingHelper.trackEvent(
                            context,
                            "emission_inspection_tapped"
                        )

                    DashboardEventType.SAFETY ->
                        carCareTrackingHelper.trackEvent(
                            context,
                            "safety_inspection_tapped"
                        )

                    else -> {
                        // do nothing
                    }
                }

                // Only OIL under the TREATMENT variation opens the Compose details screen. OIL
                // under any other variation, and every other type, opens the classic details
                // fragment.
                if (event.type() == DashboardEventType.OIL && oilChangePageExperiment.variation() == OilChangeLayoutVariationTypes.TREATMENT) {
                    navController.navigate(
                        R.id.dashboardEventDetailsCompose,
                        DashboardEventDetailsFragmentCompose.createArguments(vehicle, event, secondaryEvent, previousPage),
                        navOptions
                    )
                } else {
                    navController.navigate(
                        R.id.dashboardEventDetails,
                        DashboardEventDetailsFragment.createArguments(vehicle, event, secondaryEvent, previousPage),
                        navOptions
                    )

                }
            }
        }

        /**
         * Uses slide_in as the entering animation and slide_out as the exiting one, and passes
         * them to startActivity as an options bundle.
         */
        private fun startActivityWithSlide(context: Context, intent: Intent?) {
            val options = ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in, R.anim.slide_out)
            context.startActivity(intent, options.toBundle())
        }
    }

    private fun handleEventClick(item: DashboardEventItem) {
        // Mirrors routeEvent, but always passes "Dashboard" as the previous page and navigates
        // without NavOptions.
        if (item.event.isMissingInfo() || item.event.type().isNewTiresMounted()) {
            // Unlike routeEvent, a tire-rotation event with a null secondaryEvent does not take
            // this branch. It falls through to the quick-add, service, registration and tire-info
            // checks below.
            if (item.event.type().isTireRotation() && item.secondaryEvent != null) {
                navController.navigate(
                    R.id.dashboardEventDetails,
                    DashboardEventDetailsFragment.createArguments(vehicle, item.event, item.secondaryEvent, "Dashboard")
                )
            } else if (item.event.type().isEligibleForQuickAddRecord()) {
                startActivityWithSlide(
                    context = itemView.context,
                    intent = QuickAddRecordActivity.createIntent(
                        context = itemView.context,
                        vehicle = vehicle,
                        schedule = item.event
                    )
                )
            } else if (item.event.type().isWithServiceType()) {
                startActivityWithSlide(
                    context = itemView.context,
                    intent = AddServiceEventActivityRx.createIntent(
                        itemView.context,
                        vehicle,
                        item.event,
                        previousTrackState = item.event.type().trackingValue
                    )
                )
            } else if (item.event.type() == DashboardEventType.REG) {
                startActivityWithSlide(
                    context = itemView.context,
                    intent = AddRegistrationActivity.createIntent(itemView.context, vehicle, "Dashboard")
                )
            } else {
                startActivityWithSlide(itemView.context, itemView.context.baseVehicleActivity()!!.createTireAddInfoIntent(
                    TireAddInfoPreviousScreen.DASHBOARD, tireSet))
            }
        } else {
            when (item.event.type()) {
                DashboardEventType.EMISSION ->
                    carCareTrackingHelper.trackEvent(
                        itemView.context,
                        "emission_inspection_tapped"
                    )

                DashboardEventType.SAFETY ->
                    carCareTrackingHelper.trackEvent(
                        itemView.context,
                        "safety_inspection_tapped"
                    )

                else -> {
                    // do nothing
                }
            }
            // Uses the same experiment split as routeEvent, so only OIL under TREATMENT reaches
            // the Compose screen.
            if (item.event.type() == DashboardEventType.OIL && oilChangePageExperiment.variation() == OilChangeLayoutVariationTypes.TREATMENT) {
                navController.navigate(
                    R.id.dashboardEventDetailsCompose,
                    DashboardEventDetailsFragmentCompose.createArguments(vehicle, item.event, item.secondaryEvent, "Dashboard")
                )
            } else {
                navController.navigate(
                    R.id.dashboardEventDetails,
                    DashboardEventDetailsFragment.createArguments(vehicle, item.event, item.secondaryEvent, "Dashboard")
                )
            }
        }
    }
}

// Unwraps the context until a BaseVehicleActivity is found.
private fun Context.baseVehicleActivity(): BaseVehicleActivity? {
    var context: Context = this
    // An Activity is itself a ContextWrapper, so the check inside the loop catches it. The walk
    // ends at the first context that is not a wrapper, and the function then returns null.
    while (context is ContextWrapper) {
        if (context is BaseVehicleActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
