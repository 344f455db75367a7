/*
 * Drives a home-screen widget showing the fuel efficiency of one vehicle per widget id. onUpdate
 * picks that vehicle (the stored one, or the first in the garage), resolves a state and fills
 * RemoteViews so one content container is visible. A tap on the fuel area sends a broadcast back
 * to this provider carrying the vehicle, and onReceive opens the add-fill-up or tracker screen
 * above the main and vehicle summary screens. The widget-to-vehicle mapping lives in
 * widgetPreferences, which onUpdate both reads and rewrites.
 */
package com.dranonia.tormerex.feature.widget.fuelTracker

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.RemoteViews
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.GasTrackerActivity
import com.dranonia.tormerex.feature.vehiclesummary.gastracker.ManageGasFillUpActivity
import com.dranonia.tormerex.feature.widget.BaseDashboardWidgetProvider
import com.dranonia.tormerex.feature.widget.WidgetUtils
import com.dranonia.tormerex.util.formatOneDecimal
import kotlinx.coroutines.runBlocking

class FuelTrackerWidgetProvider : BaseDashboardWidgetProvider() {

    /**
     * Inflated anew for each widget id in onUpdate, so every setupRemoteViews call starts from the
     * layout's default visibilities.
     */
    override val layoutResId: Int = R.layout.widget_dashboard_fuel_tracker

    /**
     * Branches first on whether a vehicle was resolved: with one, only READY changes the views;
     * without one, EMPTY_GARAGE, NOT_SIGNED_IN and SCAM_USER each show their own container. Any
     * other pairing leaves the inflated layout as it is.
     */
    override fun setupRemoteViews(
        context: Context,
        appWidgetId: Int,
        views: RemoteViews,
        state: WidgetState,
        vehicle: Vehicle?
    ) {
        if (vehicle != null) {
            when (state) {
                WidgetState.READY -> {
                    views.setTextViewText(R.id.widgetTitle, vehicle.displayName)
                    views.setViewVisibility(R.id.imgSelectVehicleFuelTracker, View.VISIBLE)
                    showOnlyView(R.id.widgetContentFuelTracker, views)
                    // Electric vehicles (electric == true; null counts as not electric) show
                    // eventDetail1 and hide the fuel layout, yet showFuelEfficiency still fills
                    // and wires that hidden layout.
                    if (vehicle.electric == true) {
                        views.setViewVisibility(R.id.eventDetail1, View.VISIBLE)
                        views.setViewVisibility(R.id.layoutFuelTracker, View.GONE)
                        showFuelEfficiency(vehicle, views, context, appWidgetId)
                    } else {
                        views.setViewVisibility(R.id.eventDetail1, View.GONE)
                        views.setViewVisibility(R.id.layoutFuelTracker, View.VISIBLE)
                        showFuelEfficiency(vehicle, views, context, appWidgetId)
                    }
                    WidgetUtils.setVehicleSelectionClick(
                        context,
                        views, R.id.imgSelectVehicleFuelTracker,
                        appWidgetId, true
                    )
                }
                else -> {}
            }
        } else {

            when (state) {
                WidgetState.EMPTY_GARAGE -> {
                    // Both prompts open the app's launcher activity with a marker extra, "ADD_CAR"
                    // or "LOGIN", rather than a specific screen.
                    setLaunchClick(context, views, R.id.widgetSmallDbEmptyGarage, "ADD_CAR")
                    showOnlyView(R.id.widgetSmallDbEmptyGarage, views)
                }
                WidgetState.NOT_SIGNED_IN -> {
                    setLaunchClick(context, views, R.id.widgetSmallDbNotSignedIn, "LOGIN")
                    showOnlyView(R.id.widgetSmallDbNotSignedIn, views)
                }
                WidgetState.SCAM_USER -> {
                    showOnlyView(R.id.widgetScamUser, views)
                }
                else -> {}
            }
        }
    }

    /**
     * Wires contentId to a broadcast that returns to onReceive with the widget id, the add-fuel
     * flag and the vehicle converted by toAutoValue, the type onReceive reads back.
     */
    fun setBroadcastClick(
        context: Context,
        vehicle: Vehicle,
        forAddFuel: Boolean,
        appWidgetId: Int,
        views: RemoteViews,
        contentId: Int
    ) {
        val intent = Intent(context, FuelTrackerWidgetProvider::class.java).apply {
            action = "com.dranonia.tormerex.feature.widget.fuelTracker.clickItem"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            putExtra("extra_for_add_fuel", forAddFuel)
            putExtra("extra_vehicle", vehicle.toAutoValue() as Parcelable)
            // Android ignores extras when matching intents for PendingIntent reuse, so encoding
            // the whole intent as its data URI keeps intents with different vehicles or flags
            // apart instead of sharing one PendingIntent whose extras FLAG_UPDATE_CURRENT
            // overwrites.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }

        // The request code is the widget id; API 31 and later require an explicit mutability flag,
        // here FLAG_MUTABLE.
        val pendingIntent = PendingIntent.getBroadcast(
            context, appWidgetId, intent, if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE or
                    PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        views.setOnClickPendingIntent(contentId, pendingIntent)
    }

    fun setLaunchClick(
        context: Context,
        views: RemoteViews,
        contentId: Int,
        launchFrom: String
    ) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)

        // With request code 0 and FLAG_UPDATE_CURRENT, every launch click shares one PendingIntent
        // whose extra is replaced on each call.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, launchIntent?.putExtra("extra_from_widget_to_main", launchFrom),
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE or
                    PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )

        views.setOnClickPendingIntent(contentId, pendingIntent)
    }

    /**
     * Calls super first so the inherited handling runs for every broadcast; only the clickItem
     * action, matched ignoring case, is handled here.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if ("com.dranonia.tormerex.feature.widget.fuelTracker.clickItem".equals(intent.action, true))
        {
            // API 33 added the typed getParcelableExtra overload; older releases use the
            // deprecated one plus a cast. Both use !!, so a click intent without the vehicle extra
            // throws.
            val vehicle: com.dranonia.entities.autovalue.Vehicle = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("extra_vehicle", com.dranonia.entities.autovalue.Vehicle::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("extra_vehicle")!! as com.dranonia.entities.autovalue.Vehicle
            }

            // forAddFuel true, set when no usable efficiency exists yet, opens
            // ManageGasFillUpActivity; false opens GasTrackerActivity.
            val intentNext: Intent = if (intent.getBooleanExtra("extra_for_add_fuel", false))
                ManageGasFillUpActivity.createIntent(context, vehicle, null, false, true)
            else GasTrackerActivity.createIntent(context, vehicle, "", true)

            context.startWithBackStack(intentNext, vehicle)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // For example, stored id 0 picks the first vehicle and saves its id; stored 42 missing
        // from the list also falls back to the first; stored 42 present is loaded from
        // vehicleDatabase. An empty list leaves vehicle null.
        for (appWidgetId in appWidgetIds) {
            var vehicle: Vehicle? = null
            val vehicleId = widgetPreferences.getVehicleId(appWidgetId)

            val vehicleList = rxDbHelper.observeVehicles().blockingFirst()

            // runBlocking keeps the selection on this thread, so vehicle is settled before the
            // views are built below.
            runBlocking {
                var vehicleFound = vehicleList.any { it.id() == vehicleId }
                if(vehicleList.isEmpty()){
                    setGarageEmpty(true)
                } else {
                    // Fall back to the first vehicle when none is stored or the stored one is gone
                    if((vehicleId == 0.toLong() || !vehicleFound) && vehicleList.isNotEmpty()) {
                        vehicleList.first().let {
                            setGarageEmpty(false)
                            widgetPreferences.setVehicleId(appWidgetId,it.id())
                            vehicle =
                                Vehicle.fromAutoValue(
                                    it
                                )
                        }
                    } else {
                        setGarageEmpty(false)
                        // The DAO result is nullable; on null nothing is stored and
                        // setupRemoteViews gets a null vehicle.
                        vehicle = vehicleDatabase.getVehicleDao().getVehicle(vehicleId)
                        vehicle?.let {
                            widgetPreferences.setVehicleId(appWidgetId, it.id)
                        }
                    }
                }
            }

            vehicle?.let {
                widgetPreferences.setVehicleId(appWidgetId, it.id)
            }

            val views = RemoteViews(context.packageName, layoutResId)
            val state = resolveWidgetState()
            setupRemoteViews(context, appWidgetId, views, state, vehicle)

            appWidgetManager?.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Hides every container in otherContentIds before showing viewId, so exactly one stays visible
     * when viewId is one of them.
     */
    fun showOnlyView(viewId: Int, views: RemoteViews) {
        otherContentIds.forEach { views.setViewVisibility(it, View.GONE) }
        views.setViewVisibility(viewId, View.VISIBLE)
    }

    fun showFuelEfficiency(
        vehicle: Vehicle,
        views: RemoteViews,
        context: Context,
        appWidgetId: Int
    ) {
        val fuelEfficiency = vehicle.fuelEfficiency
        // Efficiency shows only with a last record date and a positive value; null, 0F or no date
        // shows the add-fill-up prompt and makes the tap add a fill-up instead.
        if (vehicle.gasTrackerLastRecordDate != null
            && fuelEfficiency != null && fuelEfficiency > 0F) {
            views.setViewVisibility(R.id.txtfuelEfficiencyValue, View.VISIBLE)
            views.setViewVisibility(R.id.txtWidgetAddFillup, View.GONE)
            val unit =
                if (vehicle.metric) context.getString(R.string.label_litres_per_100km) else context.getString(R.string.label_average_miles_per_gallon)
            views.setTextViewText(
                R.id.txtfuelEfficiencyValue,
                "${fuelEfficiency.formatOneDecimal()} $unit"
            )
            setBroadcastClick(
                context,
                vehicle,
                false,
                appWidgetId,
                views,
                R.id.layoutFuelTracker
            )
        } else {
            views.setViewVisibility(R.id.txtfuelEfficiencyValue, View.GONE)
            views.setViewVisibility(R.id.txtWidgetAddFillup, View.VISIBLE)
            setBroadcastClick(context, vehicle, true, appWidgetId, views, R.id.layoutFuelTracker)
        }
    }

    /**
     * Stacks the main screen, then the vehicle summary, then the target, so Back from the target
     * returns through the summary to the main screen.
     */
    fun Context.startWithBackStack(intentNext: Intent, selectedVehicle: com.dranonia.entities.autovalue.Vehicle) {
        intentNext.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        val stackBuilder = TaskStackBuilder.create(this).apply {
            addNextIntent(MainActivity.createIntent(context = this@startWithBackStack, ""))
            addNextIntent(
                VehicleSummaryActivity.createIntent(
                    this@startWithBackStack,
                    selectedVehicle
                )
            )
            addNextIntent(intentNext)
        }
        stackBuilder.startActivities()
    }

    companion object {
        /**
         * The mutually exclusive containers toggled by showOnlyView; a new state container must be
         * listed here to be hidden when another state shows.
         */
        val otherContentIds = listOf(
            R.id.widgetContentFuelTracker,
            R.id.widgetSmallDbEmptyGarage,
            R.id.widgetSmallDbNotSignedIn,
            R.id.widgetScamUser
        )
    }
}
