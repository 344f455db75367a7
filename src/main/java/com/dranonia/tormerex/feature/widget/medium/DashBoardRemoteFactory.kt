/*
 * Supplies the rows of a medium home-screen widget that shows up to four dashboard items for one
 * vehicle. onDataSetChanged loads the widget's vehicle, or the first stored vehicle, along with
 * its maintenance events and tire set. It feeds them into a fresh DashboardState and rebuilds the
 * shared events list from a major service item, recall items and the state's event items. getCount
 * and getViewAt read only that list. Each row gets a title, a tinted icon and a colored subtitle
 * chosen from the event's status, plus a fill-in intent carrying the widget id, vehicle id and
 * event type.
 */
package com.dranonia.tormerex.feature.widget.medium

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.util.DashboardState
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardItem
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsUtils
import com.dranonia.tormerex.feature.widget.WidgetPreferences
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * The intent may be null, and the widget id and vehicle come from it and from the database. Rows
 * exist only after onDataSetChanged has filled the list.
 */
@Instrumented
class DashBoardRemoteFactory(private val context: Context, private val intent: Intent?, private val vehicleDatabase: VehicleDatabase, private val dranoniaAccountManager: DranoniaAccountManager, private val widgetPreferences: WidgetPreferences) :
    RemoteViewsService.RemoteViewsFactory {

    /**
     * Rebuilt with the current account region on every refresh, so no event or tire state carries
     * over from an earlier vehicle.
     */
    private var regionHelper: DashboardState
    /**
     * Refilled in a fixed order by onDataSetChanged: major service, recall with data, the state's
     * events, then a recall watermark or no-data item. getCount shows only the first four, so
     * later entries can be cut off.
     */
    private val events = ArrayList<DashboardItem>()
    /**
     * Null when the factory gets no intent, and INVALID_APPWIDGET_ID when the intent lacks the
     * extra. onDataSetChanged unwraps it with !!, so a null here throws there.
     */
    private val appWidgetId: Int?
    private var vehicle: Vehicle? = null

    init {
       this.appWidgetId = intent?.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        this.regionHelper = DashboardState(dranoniaAccountManager.dranoniaAccount.region)
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        Timber.d("Medium widget item count : ${events.size}")
        // Caps the widget at four rows. For example, six events give 4 and three events give 3.
        return if (events.size > 4) 4 else events.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        // The vehicle id extra is added only once a refresh has loaded a vehicle. The widget id is
        // added only when the intent supplied one.
        val fillInIntent = Bundle().run {
            appWidgetId?.let { putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, it) }
            vehicle?.let { putLong("com.dranonia.tormerex.feature.widget.medium.vehicleId", it.id) }
            Intent().apply { putExtras(this@run) }
        }
        return RemoteViews(context.packageName, R.layout.item_widget_medium_dashboard).apply {
            setTextViewText(R.id.serviceNameTitle, events[position].mainEvent.label())
            setImageViewResource(R.id.serviceIcon, events[position].mainEvent.type().eventImageResource)
            // Default icon tint follows the theme: white in dark mode, black otherwise. The recall
            // branch below can override it with the alert color.
            setInt(R.id.serviceIcon, SET_COLOR_FILTER, if (Utils.isDarkMode(context)) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.black))

            // Overdue events show only the red status display. The recall, major service and tire
            // branches in the else part are skipped for them.
            if (events[position].mainEvent.isStatusOverdue) {
                setTextColor(R.id.serviceNameSubTitle, ContextCompat.getColor(context, R.color.persian_red))
                setTextViewText(R.id.serviceNameSubTitle, events[position].mainEvent.getStatusDisplay(context))
            } else {
                setTextColor(
                    R.id.serviceNameSubTitle,
                    if (events[position].mainEvent.isDueSoon) {
                        ContextCompat.getColor(context, R.color.alert)
                    } else {
                        ContextCompat.getColor(context, R.color.text_secondary)
                    }
                )
                // Default subtitle is the number, a space, then the status display. The checks
                // below replace it, except when the number is non-zero and the display is empty,
                // where this text stays as the number followed by a space.
                setTextViewText(R.id.serviceNameSubTitle, "${events[position].mainEvent.statusNumber()} ${events[position].mainEvent.getStatusDisplay(context)}")

                if (events[position].mainEvent.statusNumber() != 0 && events[position].mainEvent.getStatusDisplay(context).isNotEmpty()) {
                    setTextViewText(R.id.serviceNameSubTitle, "${events[position].mainEvent.statusNumber()} ${events[position].mainEvent.getStatusDisplay(context)}")
                } else if (events[position].mainEvent.statusNumber() == 0 && events[position].mainEvent.getStatusDisplay(context).isNotEmpty()) {
                    setTextViewText(R.id.serviceNameSubTitle, events[position].mainEvent.getStatusDisplay(context))
                } else if (events[position].mainEvent.statusNumber() == 0 && events[position].mainEvent.getStatusDisplay(context).isEmpty()) {
                    // With no number and no status display, the row is treated as a tire prompt.
                    // It gets primary-colored text from getTireStatusText.
                    setTextColor(R.id.serviceNameSubTitle, ContextCompat.getColor(context, R.color.primary))
                    setTextViewText(R.id.serviceNameSubTitle, getTireStatusText(position))
                }

                // Recall rows are recognised by their label text. The sublabel then holds one of
                // the three markers that onDataSetChanged passes to createEvent.
                if (events[position].mainEvent.label() == context.getString(R.string.label_recall_more)) {
                    when (events[position].mainEvent.sublabel()) {
                        "HAVE_RECALLS_WITHOUT_DATA" -> {
                            setTextViewText(R.id.serviceNameTitle, context.getString(R.string.label_recall_none))
                            setImageViewResource(R.id.serviceIcon, R.drawable.ic_widget_recall_without_data)
                            setTextColor(R.id.serviceNameSubTitle, ContextCompat.getColor(context, R.color.text_secondary))
                            // Shows "as of" the vehicle's last update time, formatted as a date.
                            setTextViewText(
                                R.id.serviceNameSubTitle,
                                context.resources.getString(
                                    R.string.label_as_of_date,
                                    Date(vehicle?.lastUpdateTime!!).formatDateOrEmpty()
                                )
                            )
                        }
                        "HAVE_RECALLS" -> {
                            setTextColor(R.id.serviceNameSubTitle, ContextCompat.getColor(context, R.color.alert))
                            // For a recall with data, statusNumber is the recall count, so a count
                            // of 2 reads as 2 followed by the due-now string.
                            setTextViewText(
                                R.id.serviceNameSubTitle,
                                "${events[position].mainEvent.statusNumber()} ${context.getString(R.string.status_display_due_now)}"
                            )
                            setInt(R.id.serviceIcon, "setColorFilter", ContextCompat.getColor(context, R.color.alert))
                        }
                        "NO_RECALLS" -> {
                            setTextColor(R.id.serviceNameSubTitle, ContextCompat.getColor(context, R.color.text_secondary))
                            setImageViewResource(R.id.serviceIcon, R.drawable.ic_widget_recall_without_data)
                            setTextViewText(R.id.serviceNameSubTitle, context.getString(R.string.label_no_recall_data))
                        }
                        else -> {}
                    }
                }
                // Major service rows match by a case-insensitive label check. The title shows the
                // vehicle's service interval abbreviated in its metric or imperial unit, and the
                // subtitle shows the vehicle's status label in the alert color.
                if (events[position].mainEvent.label().contains(context.getString(R.string.major_service), true)) {
                    val status = vehicle?.toAutoValue()?.getStatusLabel(context)
                    val mileage = vehicle?.majorServiceInterval
                    setTextViewText(
                        R.id.serviceNameTitle,
                        context.getString(
                            R.string.major_service_mileage_widget_txt, EntitiesUtils.formatMileageAbbreviated(
                                context, mileage!!, vehicle?.metric!!
                            )
                        )
                    )
                    setTextColor(R.id.serviceNameSubTitle, ContextCompat.getColor(context, R.color.alert))
                    setTextViewText(R.id.serviceNameSubTitle, status)
                    setImageViewResource(R.id.serviceIcon, R.drawable.ic_widget_majorservice_alert)
                }

                // Treads left service.
                val isPercentOverdue = events[position].mainEvent.isPercentOverdue
                // Warranty tire rows replace any subtitle set above. If past the tread percentage,
                // the row shows the event's sublabel when the alert was checked, otherwise the
                // replace-tires text. If not past it, the row shows the track-tread-life text.
                if (events[position].mainEvent.type().isWarranty()) {
                    val status = if (isPercentOverdue) {
                        if (events[position].mainEvent.isAlertChecked) {
                            events[position].mainEvent.sublabel() ?: ""
                        } else {
                            context.getString(R.string.tires_need_replacing)
                        }
                    } else {
                        context.getString(R.string.track_tread_life)
                    }
                    setTextViewText(R.id.serviceNameSubTitle, status)
                }
            }

            Gson().toJson(events[position])
            // setOnClickFillInIntent merges these extras into the widget's pending intent template
            // when the row is tapped. The event type name lets the receiver tell rows apart.
            fillInIntent.putExtra("extra_widget_item_event_type", events[position].mainEvent.type().name)
            setOnClickFillInIntent(R.id.layout_item_medium_db, fillInIntent)
        }
    }

    /**
     * Returns text only for events with status number 0. New-tires-mounted wins first, then
     * warranty split by isPercentOverdue, otherwise start-tracking. Its only caller already
     * requires number 0, so the empty branch is not reached from there.
     */
    private fun getTireStatusText(position: Int): String {
        return if (events[position].mainEvent.statusNumber() == 0) {
            when {
                events[position].mainEvent.type().isNewTiresMounted() -> {
                    context.getString(R.string.tires_add_info)
                }
                events[position].mainEvent.type().isWarranty() && events[position].mainEvent.isPercentOverdue -> {
                    context.getString(R.string.check_tires_title)
                }
                events[position].mainEvent.type().isWarranty() && !events[position].mainEvent.isPercentOverdue -> {
                    context.getString(R.string.add_tires)
                }
                else -> {
                    context.getString(R.string.label_start_tracking)
                }
            }
        } else {
            ""
        }
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    /**
     * Every row uses the single item_widget_medium_dashboard layout.
     */
    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are just positions, and hasStableIds is false. The list is cleared and rebuilt on every
     * refresh, so an id does not follow an event.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Does all loading synchronously with runBlocking on the calling thread. The list and vehicle
     * it stores are what getCount and getViewAt read afterwards.
     */
    override fun onDataSetChanged() {
        Timber.d("In onDataSetChanged")
        // A stored vehicle id of 0 means none was chosen for this widget. The first list emitted
        // by getAllVehicles is then used, and its first vehicle becomes the widget's vehicle, or
        // null when there are none.
        val vehicleId = widgetPreferences.getVehicleId(appWidgetId!!)
        vehicle = runBlocking {
            if (vehicleId != 0L) {
                vehicleDatabase.getVehicleDao().getVehicle(vehicleId)
            } else {
                vehicleDatabase.getVehicleDao().getAllVehicles().firstOrNull()?.firstOrNull()?.let {
                    Vehicle.fromAutoValue(it)
                }
            }
        }

        // Update dashboard display
        val dashboardEvents: List<DashboardEvent>? = vehicle?.let {
            runBlocking {
                // Stored event entities are converted to DashboardEvent, then reduced to the
                // maintenance types listed in filterMaintenanceEvents.
                vehicleDatabase.getDashboardEventDao().getEventsByVehicle(it.id).map { detailEntity ->
                    detailEntity.toDashboardEvent()
                }
            }.filterMaintenanceEvents()
        }
        val tireSet: TireSet? = vehicle?.let {
            runBlocking {
                vehicleDatabase.getTireSetDao().getTireSetSuspendingFor(it.id)
            }
        }

        // With no vehicle or no tire set these updates are skipped, so the fresh regionHelper
        // keeps its initial state for them.
        regionHelper = DashboardState(dranoniaAccountManager.dranoniaAccount.region)
        regionHelper.apply {
            dashboardEvents?.let { updateEvents(it) }
            tireSet?.let { applyTireSet(it) }
        }

        // Update dashboard display
        val dashboardEventList = regionHelper.eventStates.values
        // Clearing before refilling keeps earlier refreshes from leaving duplicate rows.
        events.clear()

            vehicle?.toAutoValue()?.run {
                // A due or overdue major service goes first, so it always falls within the four
                // visible rows. Its statusNumber carries the service interval, or 0 when that is
                // missing.
                if (isDueOrOverdue) {
                    events.add(
                        DashboardItem(
                            createEvent(
                                context.getString(R.string.major_service),
                                "",
                                vehicle?.majorServiceInterval ?: 0,
                                DashboardEventType.MAJOR_SERVICE
                            )
                        )
                    )
                }
            }

        // Zero when there is no vehicle or no recall count.
        val totalNoOfRecalls = vehicle?.numberOfRecallRecords ?: 0

        // Filling the recall
        var showRecallWatermark = false
        // Recalls are listed first only when data is displayable, the count is positive and the
        // vehicle is not a CA-region open-recalls make. For those makes a watermark item is queued
        // for the end instead.
        val showRecall = if (vehicle?.recallDataDisplayable == true) {
            if (dranoniaAccountManager.dranoniaAccount.region == Region.CA &&
                with(OpenRecallsUtils) { vehicle?.make.isOpenRecallsMake() }) {
                // We don't have recall data to display for some OEM vehicles.
                showRecallWatermark = true
                false
            } else {
                totalNoOfRecalls > 0
            }
        } else {
            // we don't have results for this vehicle so we will not show any recall alerts
            false
        }
        if (showRecall) {
            events.add(
                DashboardItem(
                    createEvent(
                        context.getString(R.string.label_recall_more),
                        "HAVE_RECALLS",
                        totalNoOfRecalls,
                        DashboardEventType.RECALL
                    )
                )
            )
        }

        // Items come from the fresh state's eventStates values, in that map's iteration order.
        dashboardEventList.forEach {
            // Electric vehicles skip tire rotation and new tire items
            val removeTireRotation = vehicle?.electric == true && (it.mainEvent.type().isTireRotation() || it.mainEvent.type().isNewTiresMounted())
            if (!removeTireRotation) {
                events.add(it)
            }
        }

        when {
            // Together with showRecall, this allows at most one recall row. Not displayable gives
            // none. A CA open-recalls make gives NO_RECALLS at the end. A count above 0 gives
            // HAVE_RECALLS at the front and nothing here. A count of 0 or less gives
            // HAVE_RECALLS_WITHOUT_DATA here.
            showRecallWatermark -> {
                events.add(
                    DashboardItem(
                        createEvent(
                            context.getString(R.string.label_recall_more),
                            "NO_RECALLS",
                            totalNoOfRecalls,
                            DashboardEventType.RECALL
                        )
                    )
                )
            }
            vehicle?.recallDataDisplayable == true -> {
                if (vehicle?.numberOfRecallRecords!! <= 0) {
                    events.add(
                        DashboardItem(
                            createEvent(
                                context.getString(R.string.label_recall_more),
                                "HAVE_RECALLS_WITHOUT_DATA",
                                totalNoOfRecalls,
                                DashboardEventType.RECALL
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps eight event types: oil, tire, safety, emission, registration, tire warranty, brake and
     * tires mounted. Every other type is dropped before reaching DashboardState.
     */
    private fun List<DashboardEvent>.filterMaintenanceEvents() = this.filter {
        it.type() == DashboardEventType.OIL || it.type() == DashboardEventType.TIR ||
            it.type() == DashboardEventType.SAFETY || it.type() == DashboardEventType.EMISSION || it.type() == DashboardEventType.REG ||
            it.type() == DashboardEventType.TIR_WTY || it.type() == DashboardEventType.BRAKE ||
            it.type() == DashboardEventType.TIR_MOUNTED
    }

    /**
     * Builds items that are not stored events, filling every other field with fixed -1, empty,
     * null, true, false or 0 values. getViewAt identifies them only by label, sublabel, type and
     * statusNumber.
     */
    private fun createEvent(
        label: String,
        sublabel: String,
        statusNumber: Int,
        dashbardEventtype: DashboardEventType
    ): DashboardEvent = DashboardEvent.create(
        label,
        sublabel,
        -1,
        "",
        "",
        statusNumber,
        dashbardEventtype,
        "",
        -1,
        -1,
        "",
        "",
        null,
        -1,
        null,
        true,
        false,
        -1L,
        null,
        0L,
        null
    )

    companion object {
        // Method name that RemoteViews.setInt calls on the ImageView. It passes the color int to
        // setColorFilter to tint the icon.
        const val SET_COLOR_FILTER = "setColorFilter"
    }
}
