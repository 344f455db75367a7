/*
 * Drives a home-screen widget that shows one of four panels, chosen by sign-in, fraud status and
 * whether the garage has vehicles. For each widget id, updateWidgets loads the vehicle list off
 * the main thread and binds that id to a stored vehicle through widgetPreferences, falling back to
 * the first vehicle. It records an empty garage in the shared garageEmpty flag, resolves a
 * WidgetState and passes a fresh RemoteViews to setupRemoteViews. onReceive must inject the fields
 * before any update runs.
 */
package com.dranonia.tormerex.feature.widget

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.util.region.Region
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

abstract class BaseDashboardWidgetProvider : AppWidgetProvider() {
    /**
     * Layout used for the RemoteViews built for each widget id; the panel ids in stateViewIds are
     * toggled inside it.
     */
    abstract val layoutResId: Int

    @Inject
    lateinit var vehicleDatabase: VehicleDatabase

    @Inject
    lateinit var rxDbHelper: VehicleStore

    @Inject
    lateinit var accountManager: DranoniaAccountManager

    @Inject
    lateinit var widgetPreferences: WidgetPreferences

    /**
     * One flag per provider instance: updateWidgets writes it for the widget being processed and
     * resolveWidgetState reads it right after.
     */
    private var garageEmpty = false

    protected val region: Region
        get() = accountManager.dranoniaAccount.region

    enum class WidgetState { NOT_SIGNED_IN, READY, EMPTY_GARAGE, SCAM_USER }

    private val isScamUser: Boolean
        get() = accountManager.dranoniaAccount.getFraudStatus().isScam

    protected fun setGarageEmpty(value: Boolean) {
        garageEmpty = value
    }

    /**
     * Keeps, in order, only events of the six listed types, so a list of an OIL event and an event
     * of any other type yields just the OIL event; an empty list stays empty.
     */
    fun List<DashboardEvent>.filterServiceEvents(): List<DashboardEvent> {
        return filter {
            it.type() in listOf(
                DashboardEventType.OIL,
                DashboardEventType.BRAKE,
                DashboardEventType.TIR,
                DashboardEventType.SAFETY,
                DashboardEventType.EMISSION,
                DashboardEventType.REG
            )
        }
    }

    /**
     * Checks run in priority order, so a signed-out user with no vehicles gets NOT_SIGNED_IN, and
     * a flagged user gets SCAM_USER even with an empty garage.
     */
    protected fun resolveWidgetState(): WidgetState {
        return when {
            !accountManager.isUserLoggedIn() -> WidgetState.NOT_SIGNED_IN
            isScamUser -> WidgetState.SCAM_USER
            garageEmpty -> WidgetState.EMPTY_GARAGE
            else -> WidgetState.READY
        }
    }

    protected fun updateWidgets(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        for (i in appWidgetIds) {
            val storedVehicleId = widgetPreferences.getVehicleId(widgetId = i)
            Timber.d("In Update BaseDashboardWidgetProvider $storedVehicleId")
            var vehicle: Vehicle? = null
            // Each widget id gets its own coroutine on the IO dispatcher, so the loop returns
            // before any widget is redrawn.
            MainScope().launch(Dispatchers.IO) {
                // Depending on the value returned by getVehicleId(), decide in which state is the vehicle:
                // A. Empty garage (no vehicles) - Show widget with no vehicle data B. If there is at
                // least one vehicle:  1. This widget instance has a proper id - which is mapped to vehicle id
                // that exists in the garage     - Show widget with vehicle data for corresponding vehicle id
                // 2. We don't have a vehicle id bound to this widget instance     - Show widget with vehicle data
                // for first vehicle in the garage and bind vehicle data to this widget for future use
                var vehicleIdExists = false
                // blockingFirst takes a one-time snapshot of the garage from the first emission
                // instead of keeping a subscription.
                val vehicleList = rxDbHelper.observeVehicles().blockingFirst()
                runBlocking {
                    vehicleIdExists = vehicleList.any { it.id() == storedVehicleId }
                    // Example: with vehicles [5, 9], a stored id of 0 or of 7 binds the widget to
                    // vehicle 5, while a stored id of 9 reloads vehicle 9 from the DAO.
                    if (vehicleList.isEmpty()) {
                        // A
                        setGarageEmpty(true)
                    } else if (storedVehicleId == 0L || !vehicleIdExists && vehicleList.isNotEmpty()) {
                        // 2
                        vehicleList.first().let { firstVehicle ->
                            setGarageEmpty(false)
                            // Persists the fallback so the next update finds this id in the list
                            // and takes the else branch.
                            widgetPreferences.setVehicleId(i, firstVehicle.id())
                            vehicle = Vehicle.fromAutoValue(firstVehicle)
                        }
                    } else {
                        setGarageEmpty(false)
                        vehicle = vehicleDatabase.getVehicleDao().getVehicle(vehicleId = storedVehicleId)
                    }
                }

                // With an empty garage the vehicle stays null and no id is stored.
                vehicle?.let { currentVehicle ->
                    widgetPreferences.setVehicleId(i, currentVehicle.id)
                }
                val updateViews = RemoteViews(context.packageName, layoutResId)
                // resolveWidgetState reads garageEmpty, so it has to run after the branch above
                // has set it.
                setupRemoteViews(context, i, updateViews, resolveWidgetState(), vehicle)
                // With a null manager the views are built but never pushed to the widget.
                appWidgetManager?.updateAppWidget(i, updateViews)
            }
        }
    }

    fun setClickAction(context: Context, remoteViews: RemoteViews, actionName: String, layoutId: Int, vehicle: Vehicle?) {
        var mainOpenIntent: Intent? = null
        // Only the sign-in and add-a-car actions build an intent, which opens the app's launch
        // activity with an extra naming the screen to show.
        if (actionName == "com.dranonia.tormerex.widget.SIGN_IN_CLICK_ACTION" || actionName == "com.dranonia.tormerex.widget.ADD_A_CAR_CLICK_ACTION") mainOpenIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)

        if (actionName == "com.dranonia.tormerex.widget.SIGN_IN_CLICK_ACTION") {
            mainOpenIntent?.putExtra("extra_from_widget_to_main", "LOGIN")
        } else if (actionName == "com.dranonia.tormerex.widget.ADD_A_CAR_CLICK_ACTION") {
            mainOpenIntent?.putExtra("extra_from_widget_to_main", "ADD_CAR")
        }

        // FLAG_UPDATE_CURRENT makes a matching existing pending intent take the new extras;
        // FLAG_IMMUTABLE is added from Android 12 (API 31) on, where a mutability flag must be
        // given.
        val pendingIntent =
            TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(mainOpenIntent)
                .getPendingIntent(
                    0,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
        remoteViews.setOnClickPendingIntent(layoutId, pendingIntent)
    }

    /**
     * Hides every state panel before showing the requested one, so of those panels only the
     * requested one stays visible.
     */
    fun RemoteViews.showSingleView(viewId: Int) {
        stateViewIds.forEach {
            setViewVisibility(it, View.GONE)
        }
        setViewVisibility(viewId, View.VISIBLE)
    }

    @Throws(InterruptedException::class)
    open fun setupRemoteViews(
        context: Context,
        appWidgetId: Int,
        remoteViews: RemoteViews,
        state: WidgetState,
        vehicle: Vehicle?
    ) {
        Timber.d("setupRemoteViews: appWidgetId = $appWidgetId")
        // Only the signed-out and empty-garage panels get a click action; READY and SCAM_USER only
        // switch the visible panel.
        when (state) {
            WidgetState.NOT_SIGNED_IN -> {
                remoteViews.showSingleView(R.id.widgetSmallDbNotSignedIn)
                setClickAction(
                    context,
                    remoteViews,
                    "com.dranonia.tormerex.widget.SIGN_IN_CLICK_ACTION",
                    R.id.widgetSmallDbNotSignedIn,
                    vehicle
                )
            }

            WidgetState.READY -> {
                remoteViews.showSingleView(R.id.widgetContentSmallDashboard)
            }

            WidgetState.EMPTY_GARAGE -> {
                remoteViews.showSingleView(R.id.widgetSmallDbEmptyGarage)
                setClickAction(
                    context,
                    remoteViews,
                    "com.dranonia.tormerex.widget.ADD_A_CAR_CLICK_ACTION",
                    R.id.widgetSmallDbEmptyGarage,
                    vehicle
                )
            }

            WidgetState.SCAM_USER -> {
                remoteViews.showSingleView(R.id.widgetScamUser)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        // super.onReceive may call onUpdate, which needs the injected fields
        super.onReceive(context, intent)
    }

    /**
     * appWidgetIds holds every instance to refresh; an empty array leaves the widgets untouched.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        updateWidgets(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * showSingleView hides only these ids, so a panel left out of this list stays visible when
         * another state is shown.
         */
        val stateViewIds: List<Int> =
            listOf(
                R.id.widgetSmallDbNotSignedIn,
                R.id.widgetContentSmallDashboard,
                R.id.widgetSmallDbEmptyGarage,
                R.id.widgetScamUser
            )
    }
}
