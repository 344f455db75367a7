/*
 * Binds a dashboard card that reports how long it has been since the last service of one event
 * type. bind() takes the event from the UI model and picks one of two layouts. With no recorded
 * last service, it shows a message, one add-service button and the service interval row. Otherwise
 * it hides those views and passes the event, vehicle, callbacks and title to sinceLastServiceView.
 * editIntervalAction is used by both layouts and reads the mutable vehicle field when clicked, so
 * after updateVehicle it opens screens for the new vehicle.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.SinceLastEventItemBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.EventDetailUiModel
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxEventMilesAndMonthsActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxMaintSettingsActivity
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.optimizely.OptimizelyManager
import java.util.Locale

/**
 * vehicle is a var so updateVehicle can replace it; the base class gets the kotlin-entity
 * conversion of the same vehicle at construction.
 */
class SinceLastEventHolder(val binding: SinceLastEventItemBinding,
                           private var vehicle: Vehicle,
                           private val carCareTrackingHelper: CarCareTrackingHelper,
                           val dranoniaAccountManager: DranoniaAccountManager,
                           previousTrackState: String,
                           vehicleRepo: VehicleRepo,
                           val carCareOptimizelyManager: OptimizelyManager) :
        EventHolderBaseClass(binding.root, com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle), previousTrackState,
                vehicleRepo, carCareOptimizelyManager) {

    /**
     * Taken once from the root view and used for every string lookup and activity start in this
     * holder.
     */
    private val context: Context = binding.root.context

    init {
        // The text appearance does not depend on bound data, so it is applied once per holder
        // rather than on every bind.
        val infoLabel = binding.serviceIntervalInfo.findViewById<TextView>(R.id.infoLabel)
        TextViewCompat.setTextAppearance(infoLabel, R.style.TextAppearance_TormeRex_DashboardItem_PrimaryText_Large)
    }

    // Opens the interval settings screen that matches the kind of event
    val editIntervalAction: (DashboardEvent) -> Unit = {
        carCareTrackingHelper.trackEvent("EditServiceInterval", "Dashboard", "Dashboard")
        val context = context

        val intent = when (it.type().isWithMilesAndMonths) {
            // Event types that report miles-and-months get the combined editor with the whole
            // event; all others get the maintenance settings screen, which receives only the
            // type's tracking value.
            true -> GloveboxEventMilesAndMonthsActivity.createIntent(context, vehicle, it)
            else -> GloveboxMaintSettingsActivity.newIntent(context, vehicle, it.type().trackingValue)
        }
        context.startActivity(intent)
    }

    /**
     * Precondition: uiModel.eventItem must be non-null, otherwise the !! throws
     * NullPointerException before any view is touched.
     */
    fun bind(uiModel: EventDetailUiModel) {
        val event = uiModel.eventItem!!.event

        // The title must be set before the else branch runs, because that branch forwards
        // titleText's current text to sinceLastServiceView.
        binding.titleText.text = context.getString(R.string.label_since_event,
                context.getString(event.type().lastServiceLabel))

        // Each branch sets the visibility of every view the other branch shows, so rebinding from
        // one state to the other leaves no stale views.
        when (event.hasLastService()) {
            false -> {
                // The type label is lowercased with the default locale so it reads naturally
                // mid-sentence.
                binding.noLastServiceText.text = binding.noLastServiceText.context.getString(R.string.msg_no_last_service,
                        event.getTypeLabel(binding.noLastServiceText.context).lowercase(Locale.getDefault()),
                        binding.noLastServiceText.context.getString(event.type().moreRecentServiceLabel))
                binding.noLastServiceText.visibility = View.VISIBLE

                // Both buttons share the same listener, and the two visibility rules below are
                // exact opposites. BRAKE shows only addBrakeServiceButton, and every other type
                // shows only addServiceButton.
                binding.addServiceButton.setOnClickListener { addServiceAction().invoke(event) }
                binding.addServiceButton.visibility = if (event.type() == DashboardEventType.BRAKE) View.GONE else View.VISIBLE

                binding.addBrakeServiceButton.setOnClickListener { addServiceAction().invoke(event) }
                binding.addBrakeServiceButton.visibility = if (event.type() != DashboardEventType.BRAKE) View.GONE else View.VISIBLE

                binding.sinceLastServiceView.visibility = View.GONE
                // The interval row is shown only in this no-last-service layout, in the vehicle's
                // metric or imperial units.
                bindServiceInterval(event, vehicle.metric(), editIntervalAction)
            }

            else -> {
                binding.noLastServiceText.visibility = View.GONE
                binding.addServiceButton.visibility = View.GONE
                binding.addBrakeServiceButton.visibility = View.GONE
                binding.serviceIntervalInfo.visibility = View.GONE
                binding.serviceIntervalLabel.visibility = View.GONE

                binding.sinceLastServiceView.bind(event, vehicle,
                        dranoniaAccountManager.currentAccount().user().isUserRemoved, editIntervalAction,
                        addServiceAction(), previousTrackState(), vehicleRepo(), binding.titleText.text.toString(),
                        carCareTrackingHelper, carCareOptimizelyManager)
                binding.sinceLastServiceView.visibility = View.VISIBLE
            }
        }

        binding.footerView.visibility = View.GONE
    }

    /**
     * A null event skips the binding and hides both interval views; a non-null event fills the
     * label and info row and shows them.
     */
    private fun bindServiceInterval(event: DashboardEvent?, metric: Boolean, function: (DashboardEvent) -> Unit) {
        event?.let {
            binding.serviceIntervalLabel.text = context.getString(R.string.label_service_interval, it.getTypeLabel(context))
            binding.serviceIntervalInfo
                    .bind(it.getReminderIntervalValue(context, metric),
                    it, function, "",
                        carCareTrackingHelper, carCareOptimizelyManager)
        }
        // Visibility is set outside the let block so the null case also resets views left visible
        // by an earlier bind.
        binding.serviceIntervalInfo.visibility = if (event != null) View.VISIBLE else View.GONE
        binding.serviceIntervalLabel.visibility = if (event == null) View.GONE else View.VISIBLE
    }

    /**
     * Updates the field that bind and editIntervalAction read, plus the base class copy. Views are
     * not rebound here; the displayed values change only on the next bind call.
     */
    fun updateVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
        super.refreshVehicle(com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle))
    }
}
