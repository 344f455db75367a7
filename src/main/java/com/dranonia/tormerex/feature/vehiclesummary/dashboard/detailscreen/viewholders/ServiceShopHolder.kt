/*
 * Binds one next-service card by handing everything it needs to EventNextDueCustomView. The
 * vehicle, shop, trackers, view model and managers are fixed at construction. The nav controller,
 * repair data map, repair job and event arrive with each bind call, so the same holder can be
 * rebound to another event. Both the shop and the repair job may be null and are passed through
 * unchanged.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.NextServiceItemBinding
import com.dranonia.tormerex.feature.util.createServiceCtaHandler
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventNextDueCustomView
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsViewModel
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.util.StringResolver

class ServiceShopHolder(
    val binding: NextServiceItemBinding,
    private val vehicle: Vehicle,
    private val serviceShop: ServiceShop?,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val stringsProvider: StringResolver,
    private val viewModel: DashboardEventDetailsViewModel,
    private val carCareOptimizelyManager: OptimizelyManager
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        navController: NavController,
        repairDataMap: Map<String, Int>,
        repairJob: RepairJob?,
        event: DashboardEvent
    ) {
        with(binding) {
            val nextServiceView: EventNextDueCustomView = nextServiceLayout
            // The removed-user flag is read from the account's fraud status on every bind rather
            // than cached. A new CTA handler is also built on each bind, from the Kotlin Vehicle
            // converted from the AutoValue one.
            nextServiceView.bindEvent(
                vehicle,
                event,
                serviceShop,
                dranoniaAccountManager.dranoniaAccount.getFraudStatus().isUserRemoved,
                createServiceCtaHandler(
                    root.context,
                    com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle),
                    false,
                    carCareTrackingHelper,
                    navController,
                    carCareOptimizelyManager
                ),
                stringsProvider,
                carCareTrackingHelper,
                viewModel,
                repairDataMap,
                navController,
                repairJob
            )
        }
    }
}
