/*
 * Renders the "since last service" section of a dashboard event details screen from a
 * DashboardEventDetailsUiModel. bindUiModel picks one of two layouts based on whether the primary
 * event has a record date. With a date it shows the last-service details block. Without one it
 * shows an empty-state message, a single add button and the service-interval row.
 * editIntervalAction, which opens the glovebox interval editors, is handed to both child views.
 * The vehicle is held both as the AutoValue field here and as the Kotlin entity passed to the base
 * class, and updateVehicle keeps the two in step.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.SinceLastEventItemBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.DashboardEventDetailsUiModel
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxEventMilesAndMonthsActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxMaintSettingsActivity
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.optimizely.OptimizelyManager
import java.util.Locale

/**
 * The base class receives a converted Kotlin Vehicle, while this class keeps the AutoValue one for
 * intents and metric lookup.
 */
class VehicleEventViewHolder(
    internal val binding: SinceLastEventItemBinding,
    private var vehicle: Vehicle,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val dranoniaAccountManager: DranoniaAccountManager,
    previousTrackState: String,
    vehicleRepo: VehicleRepo,
    private val carCareOptimizelyManager: OptimizelyManager,
) : EventHolderBaseClass(
    binding.root,
    com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle),
    previousTrackState, vehicleRepo,
    carCareOptimizelyManager
) {
    private val context: Context = binding.root.context

    /**
     * The lambda reads the vehicle property when it is invoked, so a later updateVehicle changes
     * which vehicle the edit screens receive. It picks the miles-and-months editor when the type
     * supports it and the maintenance settings screen otherwise.
     */
    private val editIntervalAction: (DashboardEvent) -> Unit = { dashboardEvent: DashboardEvent ->
        carCareTrackingHelper.trackEvent("EditServiceInterval", "Dashboard", "Dashboard")
        context.startActivity(
            if (dashboardEvent.type().isWithMilesAndMonths) {
                GloveboxEventMilesAndMonthsActivity.createIntent(context, vehicle, dashboardEvent)
            } else {
                GloveboxMaintSettingsActivity.newIntent(context, vehicle, dashboardEvent.type().trackingValue)
            }
        )
    }

    /**
     * The info label inside the interval row is given the large primary text style once per
     * holder, not on every bind.
     */
    init {
        TextViewCompat.setTextAppearance(
            binding.lisleServiceIntervalView.findViewById<TextView>(R.id.infoLabel),
            R.style.TextAppearance_TormeRex_DashboardItem_PrimaryText_Large
        )
    }

    /**
     * The !! throws if the UI model carries no dashboard item.
     */
    fun bindUiModel(uiModel: DashboardEventDetailsUiModel) = uiModel.run {
        val primaryEvent = dashboardItem!!.mainEvent
        binding.lastServiceLabel.text = context.getString(R.string.label_since_event,
            context.getString(primaryEvent.type().lastServiceLabel)
        )
        // In the recorded-service case all empty-state widgets and the interval views are hidden,
        // so only the details layout shows.
        if (primaryEvent.hasRecordDate()) {
            binding.noLastServiceMsg.isVisible = false
            binding.addRecordBtn.isVisible = false
            binding.addBrakesInspection.isVisible = false
            binding.lisleServiceIntervalView.isVisible = false
            binding.lisleServiceIntervalLabel.isVisible = false
            binding.sinceLastServiceDetailsLayout.apply {
                bindLastService(
                    primaryEvent,
                    this@VehicleEventViewHolder.vehicle,
                    dranoniaAccountManager.dranoniaAccount.getFraudStatus().isUserRemoved,
                    editIntervalAction,
                    eventCallback,
                    serviceShopAction,
                    diyAction,
                    binding.lastServiceLabel.text.toString(),
                    carCareTrackingHelper,
                    carCareOptimizelyManager
                )
                isVisible = true
            }
        } else {
            // The event type label is lowercased with the default locale so it reads naturally in
            // the middle of the sentence.
            binding.noLastServiceMsg.run {
                text = context.getString(R.string.msg_no_last_service,
                    primaryEvent.getTypeLabel(context).lowercase(Locale.getDefault()),
                    context.getString(primaryEvent.type().moreRecentServiceLabel)
                )
                isVisible = true
            }
            // Exactly one of the two add buttons is visible. A BRAKE event shows the
            // brakes-inspection button and every other type shows add-record, and both invoke
            // eventCallback with the primary event.
            binding.addRecordBtn.run {
                setOnClickListener { eventCallback.invoke(primaryEvent) }
                isVisible = primaryEvent.type() != DashboardEventType.BRAKE
            }
            binding.addBrakesInspection.run {
                setOnClickListener { eventCallback.invoke(primaryEvent) }
                isVisible = primaryEvent.type() == DashboardEventType.BRAKE
            }
            binding.sinceLastServiceDetailsLayout.isVisible = false
            bindIntervalInfo(primaryEvent, this@VehicleEventViewHolder.vehicle.metric(),editIntervalAction)
        }
        // The disclosure indicator is hidden in both cases.
        binding.disclosureIndicator.isVisible = false
    }

    /**
     * A null event leaves the label and row untouched and hides both views. A non-null event fills
     * the label text and the row before showing them.
     */
    fun bindIntervalInfo(
        event: DashboardEvent?,
        metric: Boolean,
        editIntervalAction: (DashboardEvent) -> Unit,
    ) {
        event?.let {
            binding.lisleServiceIntervalLabel.text = context.getString(R.string.label_service_interval, it.getTypeLabel(context))
            binding.lisleServiceIntervalView.bindEventRow(
                it.getIntervalText(context, metric),
                it, editIntervalAction, "",
                carCareTrackingHelper,
                carCareOptimizelyManager
            )
        }

        binding.lisleServiceIntervalView.isVisible = event != null
        binding.lisleServiceIntervalLabel.isVisible = event != null
    }

    /**
     * Both the local AutoValue vehicle and the base class's Kotlin copy are replaced, so the edit
     * action and the metric lookup use the new vehicle on the next bind.
     */
    fun updateVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
        super.updateVehicle(com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle))
    }

}
