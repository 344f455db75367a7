/*
 * Drives the medium dashboard home-screen widget: on each update it decides which vehicle each
 * widget instance shows, builds RemoteViews for the resolved state and pushes them through
 * AppWidgetManager. updateWidgetData picks the vehicle from the stored vehicle list and the widget
 * preferences, and calls setGarageEmpty before resolveWidgetState. setupRemoteViews then toggles
 * the state panels, binds the click intents and attaches the list adapter served by
 * WidgetDashboardService. List rows send the CLICK_ITEM broadcast back into onReceive, which opens
 * the vehicle summary screen with a back stack, while UPDATE_LIST broadcasts only refresh the list
 * data.
 */
package com.dranonia.tormerex.feature.widget.medium

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.IdRes
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.widget.BaseDashboardWidgetProvider
import com.dranonia.tormerex.feature.widget.BaseDashboardWidgetProvider.WidgetState
import com.dranonia.tormerex.feature.widget.WidgetUtils
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class MediumDashboardWidgetProvider : BaseDashboardWidgetProvider() {
    override val layoutResId: Int
        get() = R.layout.widget_dashboard_medium_layout

    override fun setupRemoteViews(
        context: Context,
        appWidgetId: Int,
        remoteViews: RemoteViews,
        state: WidgetState,
        vehicle: Vehicle?
    ) {

        Timber.d("setupRemoteViews: Medium dashboard widget ")

        //set the visibility of the view based on the state
        val vehicleHasServiceDue = WidgetUtils.checkNoServiceDue(vehicle, context, region, vehicleDatabase)
        // Each of these four panels is tied to a single WidgetState value, so exactly one of them
        // is visible for any state.
        remoteViews.setViewVisibility(
            R.id.widgetMediumDbNotSignedIn,
            if (state == WidgetState.NOT_SIGNED_IN) View.VISIBLE else View.GONE
        )
        remoteViews.setViewVisibility(
            R.id.widgetMediumDbEmptyGarage,
            if (state == WidgetState.EMPTY_GARAGE) View.VISIBLE else View.GONE
        )
        remoteViews.setViewVisibility(
            R.id.widgetScamUser,
            if (state == WidgetState.SCAM_USER) View.VISIBLE else View.GONE
        )
        remoteViews.setViewVisibility(
            R.id.widgetContentMediumDashboard,
            if (state == WidgetState.READY) View.VISIBLE else View.GONE
        )

        // When checkNoServiceDue returns true, the service list is shown and the no-service-due
        // layout is hidden, and the reverse otherwise; this check runs for every state, even when
        // vehicle is null.
        if (vehicleHasServiceDue) {
            remoteViews.setViewVisibility(
                R.id.listviewMedium,
                View.VISIBLE
            )
            remoteViews.setViewVisibility(
                R.id.layoutNoServiceDueMediumWidget,
                View.GONE
            )
        } else {
            remoteViews.setViewVisibility(
                R.id.layoutNoServiceDueMediumWidget,
                View.VISIBLE
            )
            remoteViews.setViewVisibility(
                R.id.listviewMedium,
                View.GONE
            )
        }

        WidgetUtils.setVehicleSelectionClick(context, remoteViews, R.id.iconSelectVehicle, appWidgetId)

        // The no-service-due click needs a vehicle, so it is bound only when one was resolved.
        if (vehicle != null) {
            WidgetUtils.setNoServiceDueClick(context,remoteViews,R.id.layoutNoServiceDueMediumWidget,appWidgetId,vehicle)
        }

        when (state) {
            WidgetState.NOT_SIGNED_IN -> {
                // The from string rides as an extra on the app's launch intent so the main screen
                // can tell which widget panel was tapped; the view id doubles as the PendingIntent
                // request code, keeping the login and add-car intents apart.
                setLaunchPendingIntent(context, remoteViews, R.id.widgetMediumDbNotSignedIn, "LOGIN")
            }

            WidgetState.EMPTY_GARAGE -> {
                setLaunchPendingIntent(context, remoteViews, R.id.widgetMediumDbEmptyGarage, "ADD_CAR")
            }

            WidgetState.SCAM_USER -> {
                //nothing
            }

            WidgetState.READY -> {
                //nothing
            }
        }

        // Without a vehicle, the header texts, list adapter and row template are left unset, so
        // NOT_SIGNED_IN and EMPTY_GARAGE widgets stop here once their launch clicks are bound.
        if (vehicle == null) {
            return
        }

        val intent = Intent(context, WidgetDashboardService::class.java).also {
            it.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Writing the intent into its own data URI makes intents for different widget ids
            // unequal under Intent.filterEquals, so each widget gets its own list adapter instead
            // of sharing one.
            it.data = Uri.parse(it.toUri(Intent.URI_INTENT_SCHEME))
        }

        val clickIntentTemplate = Intent(context, MediumDashboardWidgetProvider::class.java).apply {
            action = CLICK_ITEM

            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        // The request code appWidgetId and the per-widget data URI give one template PendingIntent
        // per widget, and FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        val clickPendingIntentTemplate = PendingIntent.getBroadcast(
            context, appWidgetId, clickIntentTemplate,
            // Mutability flag is required so the list items can fill in their extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        remoteViews.setTextViewText(R.id.txtVehicleModelName, vehicle.displayName)

        val odometer = vehicle.estimatedCurrentOdometer
        // A null odometer leaves mileage null and passes null text to the view; a reading such as
        // 12345.6 is cut to 12345 before it is formatted in the vehicle's unit.
        val mileage = odometer?.let {
            EntitiesUtils.formatMileageWithUnit(context,it.toInt(),vehicle.metric)
        }
        remoteViews.setTextViewText(R.id.txtMiles, mileage)

        //use service to show a list in this widget
        remoteViews.setRemoteAdapter(R.id.listviewMedium, intent)

        // Rows of listviewMedium merge their fill-in extras into this template, supplying the
        // vehicle id and event type that onReceive reads for CLICK_ITEM.
        remoteViews.setPendingIntentTemplate(R.id.listviewMedium, clickPendingIntentTemplate)

    }

    fun setLaunchPendingIntent(
        context: Context,
        remoteViews: RemoteViews, @IdRes id: Int, from: String
    ) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        remoteViews.setOnClickPendingIntent(
            id,
            PendingIntent.getActivity(
                context,
                id,
                intent?.putExtra("extra_from_widget_to_main", from),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    /**
     * NEW_TASK is needed to start an activity from a receiver context and replaces any flags
     * already on the intent; addNextIntentWithParentStack puts the declared parent activities
     * under the target, so Back leads into the app.
     */
    fun startActivityWithBackStack(context: Context, intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // Create a TaskStackBuilder to manage the back stack
        val taskBuilder = TaskStackBuilder.create(context)

        // Add the intent to the task builder
        taskBuilder.addNextIntentWithParentStack(intent)

        // Start the activity
        taskBuilder.startActivities()
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Both actions are matched ignoring case, and super.onReceive has already handled the
        // standard widget broadcasts.
        if (UPDATE_LIST.equals(intent.action, ignoreCase = true)) {
            val appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
            appWidgetIds?.forEach { appWidgetId ->
                val appWidgetManager = AppWidgetManager.getInstance(context)
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listviewMedium)
            }
        } else if (CLICK_ITEM.equals(intent.action, ignoreCase = true)) {
            // A missing extra gives -1; only this id is set on an otherwise empty vehicle, and
            // createIntent receives nothing else.
            val vehicled = intent.getLongExtra("com.dranonia.tormerex.feature.widget.medium.vehicleId", -1)
            val vehicle = com.dranonia.entities.autovalue.Vehicle.createEmpty(vehicled)
            // The event type may be null and is passed on unchanged.
            val eventType = intent.getStringExtra("extra_widget_item_event_type")

            val launchMainIntent = VehicleSummaryActivity.createIntent(context, vehicle!!)
            launchMainIntent.putExtra("widget_click_event_type", eventType)

            startActivityWithBackStack(context, launchMainIntent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        updateWidgetData(context,appWidgetManager,appWidgetIds)
    }

    /**
     * For each widget id, the vehicle list is loaded synchronously, a vehicle is chosen and its id
     * saved, then the views are built, pushed, and the list is told to reload.
     */
    fun updateWidgetData(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {

            var vehicleCurrent: Vehicle? = null
            //get the vehicle id saved for this widget in the widget preferences
            val widgetVehicleId = widgetPreferences.getVehicleId(appWidgetId)
            // blockingFirst blocks the calling thread until the store emits its first list.
            val vehicleListFromStore = rxDbHelper.observeVehicles().blockingFirst()

            runBlocking {
                val doesVehicleExist = vehicleListFromStore.any { it.id() == widgetVehicleId }
                // An empty list leaves no vehicle and marks the garage empty. A stored id of 0 or
                // one missing from the list falls back to the first vehicle and saves it, so
                // stored id 7 with list ids [3, 5] becomes 3. Otherwise the vehicle is read from
                // the DAO by the stored id.
                if (vehicleListFromStore.isEmpty()) {
                    setGarageEmpty(true)
                } else if (widgetVehicleId == 0L || !doesVehicleExist) {  // 0L means that no value has been set for vehicleId yet
                    if (vehicleListFromStore.isNotEmpty()) {
                        val vehicle = vehicleListFromStore.first()
                        setGarageEmpty(false)
                        widgetPreferences.setVehicleId(appWidgetId, vehicle.id())
                        vehicleCurrent = Vehicle.fromAutoValue(vehicle)
                    }
                } else {
                    setGarageEmpty(false)
                    val vehicleDatabaseDao = vehicleDatabase.getVehicleDao()
                    vehicleCurrent = vehicleDatabaseDao.getVehicle(widgetVehicleId)
                }
            }

            vehicleCurrent?.let {
                widgetPreferences.setVehicleId(appWidgetId, it.id)
            }

            val views = RemoteViews(context.packageName, R.layout.widget_dashboard_medium_layout)

            // This runs after setGarageEmpty, so the state reflects the vehicle list just loaded
            // for this widget.
            val state = resolveWidgetState()

            setupRemoteViews(context, appWidgetId, views, state, vehicleCurrent)

            //update widget UI
            appWidgetManager?.updateAppWidget(appWidgetId, views)

            //notify  RemoteViewFactory to repopulate view items
            appWidgetManager?.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listviewMedium)
        }
    }

    companion object {
        /**
         * CLICK_ITEM is the action of the row click template built in setupRemoteViews, and
         * UPDATE_LIST triggers only a data reload of listviewMedium.
         */
        const val CLICK_ITEM = "com.dranonia.tormerex.feature.widget.medium.clickItem"
        const val UPDATE_LIST = "com.dranonia.tormerex.feature.widget.medium.UPDATE_LIST"
    }
}
