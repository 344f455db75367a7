/*
 * Helpers used by the widget providers to decide whether a vehicle needs attention and to attach
 * click actions to widget views. checkNoServiceDue loads the vehicle's dashboard events and tire
 * set from Room, feeds them into DashboardState and inspects the resulting event states.
 * filterDashboardEvents limits events to six types before they reach the dashboard. The three
 * click helpers build a task stack with parents and wrap it in a PendingIntent whose request code
 * comes from the view and widget ids.
 */
package com.dranonia.tormerex.feature.widget

import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.app.TaskStackBuilder
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.util.DashboardState
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.widget.vehicleSelection.VehicleSelectionActivity
import com.dranonia.util.region.Region
import kotlinx.coroutines.runBlocking
import java.util.Objects

/**
 * Click PendingIntents use the resource id combined with the widget id as request code.
 * FLAG_UPDATE_CURRENT then replaces the extras of an earlier matching intent with the same code.
 */
object WidgetUtils {

    /**
     * Returns true when something needs attention: the major service label is not the completed
     * label, recalls exist, or any event state is urgent. A null vehicle skips the database reads
     * and returns false.
     */
    @Throws(InterruptedException::class)
    fun checkNoServiceDue(
        vehicle: Vehicle?,
        context: Context,
        region: Region,
        vehicleDatabase: VehicleDatabase
    ): Boolean {
        val dashboard = DashboardState(region = region)

        // runBlocking blocks the calling thread until the suspending DAO calls return.
        val autoValueDashboardEvents: List<DashboardEvent>? = runBlocking {
            vehicle?.let {
                vehicleDatabase.getDashboardEventDao().getEventsByVehicle(vehicle.id).map{it.toDashboardEvent()}.let {
                    filterDashboardEvents(it)
                }
            }
        }

        val autoValueTireSet = runBlocking {
            vehicle?.let {
                vehicleDatabase.getTireSetDao().getTireSetSuspendingFor(vehicle.id)
            }
        }

        // Each part is applied only if it was loaded, so a null vehicle leaves the dashboard in
        // its initial state.
        autoValueDashboardEvents?.let {
            dashboard.updateEvents(autoValueDashboardEvents)
        }
        autoValueTireSet?.let {
            dashboard.applyTireSet(it)
        }

        dashboard.eventStates.values.apply {
            if (vehicle != null) {
                if(isNotCompleted(vehicle, context)) {
                    return true
                }
                else if((vehicle.numberOfRecallRecords?.toInt() ?: 0) > 0)
                    return true

                // Returns on the first urgent state, so the result is true; if none is urgent,
                // control falls through to false.
                for (dashboardEventState in this) {
                    if (dashboardEventState.urgent) {
                        return dashboardEventState.urgent
                    }
                }
            }
        }

        return false
    }

    /**
     * Keeps OIL, BRAKE, TIR, SAFETY, EMISSION and REG events in input order and drops all others;
     * empty input gives an empty list.
     */
    fun filterDashboardEvents(dashboardEventList: List<DashboardEvent>): List<DashboardEvent> {
        val filteredList = mutableListOf<DashboardEvent>()
        for (event in dashboardEventList) {
            if (event.type() == DashboardEventType.OIL || event.type() == DashboardEventType.BRAKE || event.type() == DashboardEventType.TIR
                || event.type() == DashboardEventType.SAFETY || event.type() == DashboardEventType.EMISSION || event.type() == DashboardEventType.REG
            ) {
                filteredList.add(event)
            }
        }

        return filteredList
    }

    fun setVehicleSelectionClick(
        context: Context,
        remoteViews: RemoteViews,
        resourceId: Int,
        widgetID: Int,
        suppressElectricVehicle: Boolean = false
    ) {
        val intent = VehicleSelectionActivity.createIntent(context, widgetID,suppressElectricVehicle)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intent)
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // added there.
        remoteViews.setOnClickPendingIntent(resourceId, stackBuilder.getPendingIntent(Objects.hash(resourceId, widgetID),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            else FLAG_UPDATE_CURRENT
        ))
    }

    fun setVehicleSummaryEventClick(
        context: Context,
        remoteViews: RemoteViews,
        resourceId: Int,
        widgetID: Int,
        vehicle: Vehicle?,
        eventType: String
    ) {
        // vehicle must be non-null; a null vehicle throws here. The event type travels as a String
        // extra.
        val intent = VehicleSummaryActivity.createIntent(context,vehicle!!.toAutoValue()).putExtra("widget_click_event_type", eventType)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intent)
        remoteViews.setOnClickPendingIntent(resourceId, stackBuilder.getPendingIntent(Objects.hash(resourceId, widgetID),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            else FLAG_UPDATE_CURRENT
        ))
    }

    /**
     * False when the vehicle or its label is null; otherwise true unless the label equals the
     * completed string, ignoring case.
     */
    private fun isNotCompleted(vehicle: Vehicle?, context: Context) = vehicle?.majorServiceLabel != null && !vehicle.majorServiceLabel.equals(context.getString(R.string.label_completed), ignoreCase = true)

    fun setNoServiceDueClick(
        context: Context,
        remoteViews: RemoteViews,
        resourceId: Int,
        widgetID: Int,
        vehicle: Vehicle?
    ) {
        // Marks the summary launch with "widget_no_service_due" set to true, alongside a Boolean
        // under the event-type key.
        val intent = VehicleSummaryActivity.createIntent(context,vehicle!!.toAutoValue()).putExtra("widget_click_event_type", true).putExtra(
            "widget_no_service_due", true)
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intent)
        remoteViews.setOnClickPendingIntent(resourceId, stackBuilder.getPendingIntent(Objects.hash(resourceId, widgetID),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
            else FLAG_UPDATE_CURRENT
        ))
    }
}
