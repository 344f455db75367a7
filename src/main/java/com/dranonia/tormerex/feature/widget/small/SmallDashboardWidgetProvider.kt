/*
 * Fills the small home-screen widget for one vehicle with a single panel: open recalls, the first
 * stored dashboard event, or a major-service reminder. setupRemoteViews runs the base provider's
 * setup, then blocks with runBlocking on database reads for stored events and, in the events case,
 * the tire set. It writes the title, icon, tint and subtitle, toggles the no-service-due layout
 * and wires click intents. The branch that runs stores its event type in a field, and the last
 * click setup reads that field, so a branch must assign it before that call.
 */
package com.dranonia.tormerex.feature.widget.small

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.util.DashboardState
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsUtils
import com.dranonia.tormerex.feature.widget.BaseDashboardWidgetProvider
import com.dranonia.tormerex.feature.widget.WidgetUtils
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class SmallDashboardWidgetProvider : BaseDashboardWidgetProvider() {

    /**
     * Assigned in exactly one branch of the when below and read only by the final summary click
     * setup; being lateinit, a read before any assignment throws.
     */
    private lateinit var dashboardEventType: DashboardEventType
    override val layoutResId: Int = R.layout.widget_dashboard_small_layout

    /**
     * runBlocking throws InterruptedException when the calling thread is interrupted while it
     * waits on the database.
     */
    @Throws(InterruptedException::class)
    override fun setupRemoteViews(
        context: Context,
        appWidgetId: Int,
        remoteViews: RemoteViews,
        state: WidgetState,
        vehicle: Vehicle?
    ) {

        // The base setup runs first, so every view written below is set after it.
        super.setupRemoteViews(context, appWidgetId, remoteViews, state, vehicle)

        Timber.i("setupRemoteViews: Small dashboard widget ")
        // With no vehicle, only the base setup is applied.
        if (vehicle != null) {
            val dashboardState = DashboardState(region)
            // Recalls are shown only when recallDataDisplayable is true and the count is above
            // zero, except in region CA for makes that isOpenRecallsMake accepts. Example: CA,
            // such a make, 3 recalls gives false, so the events or major-service panel is used
            // instead; a null flag also gives false.
            val showRecalls = if (vehicle.recallDataDisplayable == true) {
                if (region != Region.CA || !with(OpenRecallsUtils) { vehicle.make.isOpenRecallsMake() }) {
                    (vehicle.numberOfRecallRecords ?: 0) > 0
                } else {
                    false
                }
            } else {
                false
            }
            val rec = showRecalls
            // One read of the stored service events; they decide the events branch below.
            val autoValueDashboardEvents = runBlocking {
                // Each stored row for this vehicle id is converted with toDashboardEvent before
                // filtering, and an empty filtered list selects the major-service branch.
                val dbServiceEvents = vehicleDatabase.getDashboardEventDao()
                    .getEventsByVehicle(vehicle.id)
                    .map {
                        it.toDashboardEvent()
                    }
                WidgetUtils.filterDashboardEvents(dbServiceEvents)
            }

            remoteViews.setCharSequence(
                R.id.widgetTitle,
                "setText",
                vehicle.displayName
            )

            // Branch order sets priority: recalls win over stored events, and stored events win
            // over the major-service fallback.
            when {
                rec -> {
                    dashboardEventType = DashboardEventType.RECALL
                    remoteViews.setImageViewResource(
                        R.id.serviceIcon,
                        R.drawable.ic_widget_recall_alert,
                    )
                    val color = ContextCompat.getColor(context, R.color.alert)
                    remoteViews.setInt(R.id.serviceIcon, "setColorFilter", color)
                    remoteViews.setCharSequence(
                        R.id.serviceNameTitle,
                        "setText",
                        context.getString(R.string.label_recall_more),
                    )
                    // This branch runs only when the count is above zero, so it is non-null here;
                    // with 3 recalls the subtitle reads "3" followed by the due-now text.
                    val numRecalls = vehicle.numberOfRecallRecords
                    val statusText = context.getString(R.string.status_display_due_now)
                    remoteViews.setCharSequence(
                        R.id.serviceNameSubTitle,
                        "setText",
                        "$numRecalls $statusText",
                    )
                    remoteViews.setTextColor(R.id.serviceNameSubTitle, ContextCompat.getColor(context, R.color.alert))
                }
                autoValueDashboardEvents.isNotEmpty() -> {

                    // The tire set is read only in this branch, and the read blocks the calling
                    // thread.
                    val autoValueTireSet = runBlocking {
                        vehicleDatabase.getTireSetDao().getTireSetSuspendingFor(vehicle.id)
                    }

                    // Events are loaded into the state before the tire set is applied to them.
                    dashboardState.updateEvents(autoValueDashboardEvents)
                    if (autoValueTireSet != null) {
                        dashboardState.applyTireSet(autoValueTireSet)
                    }

                    // Only the first entry of eventStates is shown. If it is empty, the method
                    // returns here, so the visibility toggle and click wiring below are skipped
                    // for this update.
                    val stateEntry = dashboardState.eventStates.values.firstOrNull() ?: return
                    dashboardEventType = stateEntry.mainEvent.type()

                    remoteViews.setImageViewResource(
                        R.id.serviceIcon,
                        stateEntry.mainEvent.type().eventImageResource
                    )

                    // Set icon tint for both Android light and dark themes
                    remoteViews.setInt(
                        R.id.serviceIcon,
                        "setColorFilter",
                        if (Utils.isDarkMode(context))
                            ContextCompat.getColor(context, R.color.white)
                        else ContextCompat.getColor(context, R.color.black)
                    )

                    remoteViews.setCharSequence(
                        R.id.serviceNameTitle,
                        "setText",
                        stateEntry.mainEvent.label()
                    )
                    remoteViews.setCharSequence(
                        R.id.serviceNameSubTitle,
                        "setText",
                        "${stateEntry.mainEvent.statusNumber()} ${stateEntry.mainEvent.getStatusDisplay(context)}"
                    )

                    // When overdue, the subtitle is replaced by the status text alone, dropping
                    // the number set just above. When due soon, the number stays and only the
                    // color changes. Otherwise no color is set here.
                    if (stateEntry.mainEvent.isStatusOverdue) {
                        remoteViews.setTextColor(
                            R.id.serviceNameSubTitle,
                            ContextCompat.getColor(context, R.color.alert)
                        )
                        remoteViews.setCharSequence(
                            R.id.serviceNameSubTitle,
                            "setText",
                            stateEntry.mainEvent.getStatusDisplay(context)
                        )
                    } else if (stateEntry.mainEvent.isDueSoon) {
                        remoteViews.setTextColor(
                            R.id.serviceNameSubTitle,
                            ContextCompat.getColor(context, R.color.alert)
                        )
                    }
                }
                else -> {
                    // Reaching this branch requires majorServiceInterval to be non-null, because
                    // the !! below throws on null.
                    val subTitle =
                        vehicle.toAutoValue().majorServiceLabel()
                    // The abbreviated interval mileage, formatted in the vehicle's unit system,
                    // fills the title string.
                    dashboardEventType = DashboardEventType.MAJOR_SERVICE
                    val title = context.getString(
                        R.string.major_service_mileage_widget_txt, EntitiesUtils.formatMileageAbbreviated(
                            context, vehicle.majorServiceInterval!!, vehicle.metric
                        )
                    )

                    remoteViews.setImageViewResource(
                        R.id.serviceIcon,
                        R.drawable.ic_widget_majorservice_alert
                    )
                    // Set icon tint for both Android light and dark themes
                    remoteViews.setInt(
                        R.id.serviceIcon,
                        "setColorFilter",
                        if (Utils.isDarkMode(context))
                            ContextCompat.getColor(context, R.color.white)
                        else ContextCompat.getColor(context, R.color.black)
                    )

                    remoteViews.setCharSequence(
                        R.id.serviceNameTitle,
                        "setText",
                        title
                    )
                    remoteViews.setCharSequence(
                        R.id.serviceNameSubTitle,
                        "setText",
                        subTitle
                    )
                    // The major-service subtitle always uses the alert color, unlike the event
                    // branch, which sets it only when overdue or due soon.
                    remoteViews.setTextColor(
                        R.id.serviceNameSubTitle,
                        ContextCompat.getColor(context, R.color.alert)
                    )
                }
            }

            // A true result shows the event detail row and hides the no-service-due layout; a
            // false result does the opposite, so exactly one of the two is visible.
            if (WidgetUtils.checkNoServiceDue(vehicle, context, region, vehicleDatabase)) {
                remoteViews.setViewVisibility(R.id.layoutNoServiceDueSmallWidget, View.GONE)
                remoteViews.setViewVisibility(R.id.eventDetail1, View.VISIBLE)
            } else {
                remoteViews.setViewVisibility(R.id.layoutNoServiceDueSmallWidget, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.eventDetail1, View.GONE)
            }

            // Set on Click listener for when No Service Due is clicked
            WidgetUtils.setNoServiceDueClick(
                context, remoteViews, R.id.layoutNoServiceDueSmallWidget,
                appWidgetId, vehicle = vehicle,
            )
            // The vehicle-selection click is attached to the select-vehicle image for this widget
            // id.
            WidgetUtils.setVehicleSelectionClick(
                context,
                remoteViews,
                R.id.imgSelectVehicleSmallWidget,
                appWidgetId,
                false,
            )

            // The summary click carries the chosen type as its enum name string, taken from the
            // field set in the when branch above.
            WidgetUtils.setVehicleSummaryEventClick(
                context,
                remoteViews, R.id.eventDetail1, appWidgetId,
                vehicle, dashboardEventType.name,
            )
        }
    }
}
