/*
 * Handles taps on a dashboard list row's events and service records by opening screens, saving a
 * record through the repository, or emitting an event. Subclasses pass the three lambda properties
 * to their child views. Each lambda captures the holder and calls a private companion function,
 * which reads the holder's private vehicle, repository and tracking fields. The vehicle can be
 * replaced through updateVehicle, and the click handlers read it when they run. Coroutine work is
 * launched in the scope found from the row's view and is skipped when no scope is found.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.feature.util.parentScope
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.callbacks.EventHolderBaseEvent
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddRegistrationActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.AddServiceEventActivityRx
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlinx.coroutines.launch

abstract class EventHolderBaseClass(
    itemView: View,
    private var vehicle: Vehicle,
    private var previousTrackState: String,
    private val vehicleRepo: VehicleRepo,
    private val carCareOptimizelyManager: OptimizelyManager
) : RecyclerView.ViewHolder(itemView) {

    /**
     * These are properties so the same instances can be handed to child views; inside them `this`
     * is the holder, which lets the companion functions reach its private fields.
     */
    val serviceShopAction: (VehicleRecord) -> Unit = { vehicleRecord ->
        onServiceShopClick(itemView, this, vehicleRecord)
    }
    val diyAction: (VehicleRecord) -> Unit = { vehicleRecord ->
        onDiyClick(itemView, this, vehicleRecord)
    }

    val eventCallback: (DashboardEvent) -> Unit = { dashboardEvent ->
        onEventClick(
            this,
            itemView,
            dashboardEvent
        )
    }

    /**
     * Only the stored vehicle changes. The lambdas read it when they run, so rebinding a row to
     * another vehicle needs no new callbacks.
     */
    fun updateVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
    }

    companion object {

        private fun onEventClick(holder: EventHolderBaseClass, view: View, dashboardEvent: DashboardEvent) {
            // Events whose type has a service type open the service-event editor, with an extra
            // tracking call for oil. Any other event, including one with a null type, opens
            // registration with an empty tracking value.
            if (dashboardEvent.type()?.isWithServiceType() == true) {
                if (dashboardEvent.type() == DashboardEventType.OIL) {
                    holder.carCareOptimizelyManager.trackEvent("ServiceRecordTapOilChange")
                }
                view.context.startActivity(
                    AddServiceEventActivityRx.createIntent(
                        view.context,
                        holder.vehicle.toAutoValue(),
                        dashboardEvent,
                        previousTrackState = dashboardEvent.type().trackingValue
                    )
                )
            } else {
                view.context.startActivity(
                    AddRegistrationActivity.createIntent(
                        view.context,
                        holder.vehicle.toAutoValue(),
                        dashboardEvent.type()?.trackingValue.orEmpty()
                    )
                )
            }
        }

        private fun onDiyClick(view: View, holder: EventHolderBaseClass, vehicleRecord: VehicleRecord) {
            // Marks the record as DIY through its comp code and pairs it with a self-service shop
            // that has only a name. The result is saved under the holder's current vehicle id.
            val newRecord = vehicleRecord
                .withCompCode("DIY")
                .let {
                    FullUserRecord(it, ServiceShop.ofNameAndCity("Self-Service (DIY)", null, null))
                }
            val scope = view.parentScope()
            // When parentScope() returns null, the record update is skipped and nothing is reported.
            scope?.launch {
                holder.vehicleRepo.updateUserRecord(holder.vehicle.id, newRecord)
            }
        }

        private fun onServiceShopClick(view: View, holder: EventHolderBaseClass, vehicleRecord: VehicleRecord) {
            // A record with a source opens shop details only when it is an active shop record;
            // otherwise the tap does nothing. A record without a source is emitted through
            // EventEmitter, together with the tracking state given at construction.
            if (vehicleRecord.hasSource()) {
                if (vehicleRecord.isActiveShopRecord) {
                    // The shop is built from the comp code and summary, and the `!!` throws if
                    // ofNameAndAddress returns null.
                    val serviceShop = ServiceShop.ofNameAndAddress(vehicleRecord.compCode(), vehicleRecord.summary)
                    view.context.startActivity(
                        ShopDetailsActivity.newIntent(
                            view.context,
                            com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop!!),
                            holder.vehicle
                        )
                    )
                }
            } else {
                val scope = view.parentScope()
                // As with the DIY save, a missing parent scope means the event is never emitted.
                scope?.launch {
                    EventEmitter.emit(EventHolderBaseEvent(vehicleRecord, holder.vehicle, holder.previousTrackState))
                }
            }
        }
    }
}
