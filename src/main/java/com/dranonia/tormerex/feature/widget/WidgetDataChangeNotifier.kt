/*
 * Keeps the app's home-screen widgets up to date by refreshing the small dashboard, medium
 * dashboard and fuel tracker providers whenever their data may have changed. A refresh is
 * triggered by a new account, by any fraud status emission of the latest account, by a change
 * under the vehicle content URI, or by a queue callback reporting started as false.
 * onAccountChanged moves the content observer and the queue callback from the old account to the
 * new one. Every trigger ends in sendUpdateToWidgets.
 */
package com.dranonia.tormerex.feature.widget

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE
import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.account.DranoniaAccount
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.widget.fuelTracker.FuelTrackerWidgetProvider
import com.dranonia.tormerex.feature.widget.medium.MediumDashboardWidgetProvider
import com.dranonia.tormerex.feature.widget.small.SmallDashboardWidgetProvider
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.bradalor.rest.queue.RequestQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * CheckResult is suppressed because the value returned by subscribe in init is not stored.
 */
@SuppressLint("CheckResult")
class WidgetDataChangeNotifier(
    private val context: Context,
    private val queueHelper: DranoniaQueueManager,
    dranoniaAccountManager: DranoniaAccountManager
) : ContentObserver(null), RequestQueue.RequestCallback {
    /**
     * Holds the account whose registrations are active; onAccountChanged reads it to decide
     * whether to unregister before replacing it.
     */
    private var dranoniaAccount: DranoniaAccount = dranoniaAccountManager.dranoniaAccount
    private val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    init {
        dranoniaAccountManager.accountObservable.subscribe(::handleAccount, ::logError)
        // flatMapLatest drops the previous account's fraudStatusFlow when a new account arrives,
        // so only the current account's status changes cause refreshes; after an error the flow is
        // logged and completes.
        dranoniaAccountManager.accountFlow.flatMapLatest { it.fraudStatusFlow }.onEach { sendUpdateToWidgets() }
            .catch { Timber.e(it) }.launchIn(CoroutineScope(Dispatchers.IO))
    }

    override fun onResult(concurrentKey: Any?, started: Boolean) {
        Timber.d("onSync: started = $started")
        // Only a call with started == false refreshes, so one sync produces one redraw instead of
        // two.
        if (!started) sendUpdateToWidgets()
    }

    override fun onError(concurrentKey: Any?, e: Exception) {
        // Errors are only logged; the widgets keep their last content.
        Timber.d("Error is widgets : ${e.message}")
    }

    private fun handleAccount(dranoniaAccount: DranoniaAccount) {
        Timber.d("Received account: $dranoniaAccount")
        onAccountChanged(dranoniaAccount)
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Called when the account from [DranoniaAccountManager.accountObservable] changes.
     * @param dranoniaAccount The new account.
     */
    fun onAccountChanged(dranoniaAccount: DranoniaAccount) {
        Timber.d("onAccountChanged: dranoniaAccount = $dranoniaAccount & isRegisteredToSync = false")
        val queue = queueHelper.queue

        // Unregister the old callback
        if (this.dranoniaAccount.isAuthenticated) {
            queue.unregisterCallback(this)
            context.contentResolver.unregisterContentObserver(this)
        }

        // Set local account
        this.dranoniaAccount = dranoniaAccount

        // If authenticated, register all uri's to observe
        if (dranoniaAccount.isAuthenticated) {
            // The callback is registered under the key that accountVehiclePath returns for this
            // account, so onResult fires for that account's requests.
            queue.registerCallback(DranoniaQueueManager.accountVehiclePath(dranoniaAccount), this)
            // notifyForDescendants is true, so changes to any URI below vehicleUri also reach
            // onChange.
            context.contentResolver.registerContentObserver(
                VehicleContentProvider.vehicleUri,
                true,
                this
            )
        }

        // Refresh the widgets
        sendUpdateToWidgets()
    }

    /**
     * Repeats the same steps for each of the three providers. It looks up the placed widget ids,
     * sends ACTION_APPWIDGET_UPDATE with those ids so the provider redraws, then tells the manager
     * that the collection view's data changed so its list reloads. With no widgets of a type
     * placed, the id array is empty and the broadcast is still sent.
     */
    fun sendUpdateToWidgets() {

        val smallDashboardWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context, SmallDashboardWidgetProvider::class.java
            )
        )

        Timber.d("sendUpdateToWidgets: smallDashboardWidgetIds = $smallDashboardWidgetIds")

        // The intent names the provider class, so only that provider receives the update.
        var widgetUpdateIntent = Intent(
            context, SmallDashboardWidgetProvider::class.java
        )
        widgetUpdateIntent.action = ACTION_APPWIDGET_UPDATE
        widgetUpdateIntent.putExtra(EXTRA_APPWIDGET_IDS, smallDashboardWidgetIds)
        context.sendBroadcast(widgetUpdateIntent)
        appWidgetManager.notifyAppWidgetViewDataChanged(
            smallDashboardWidgetIds,
            R.id.widgetContentSmallDashboard
        )

        val mediumDashboardWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context, MediumDashboardWidgetProvider::class.java
            )
        )

        Timber.d("sendUpdateToWidgets: mediumDashboardWidgetIds = $mediumDashboardWidgetIds")

        widgetUpdateIntent = Intent(
            context, MediumDashboardWidgetProvider::class.java
        )
        widgetUpdateIntent.action = ACTION_APPWIDGET_UPDATE
        widgetUpdateIntent.putExtra(EXTRA_APPWIDGET_IDS, mediumDashboardWidgetIds)
        context.sendBroadcast(widgetUpdateIntent)
        appWidgetManager.notifyAppWidgetViewDataChanged(
            mediumDashboardWidgetIds,
            R.id.widgetContentMediumDashboard
        )

        val fuelTrackerWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                context, FuelTrackerWidgetProvider::class.java
            )
        )

        Timber.d("sendUpdateToWidgets: fuelTrackerWidgetIds = $fuelTrackerWidgetIds")

        widgetUpdateIntent = Intent(
            context, FuelTrackerWidgetProvider::class.java
        )
        widgetUpdateIntent.action = ACTION_APPWIDGET_UPDATE
        widgetUpdateIntent.putExtra(EXTRA_APPWIDGET_IDS, fuelTrackerWidgetIds)
        context.sendBroadcast(widgetUpdateIntent)
        appWidgetManager.notifyAppWidgetViewDataChanged(
            fuelTrackerWidgetIds,
            R.id.widgetContentFuelTracker
        )


    }


    override fun onChange(selfChange: Boolean) {
        Timber.d("onChange: selfChange = $selfChange")
        // While the queue is running, the refresh is left to onResult, so a sync that writes many
        // rows does not redraw once per change.
        if (!queueHelper.isRunning) {
            sendUpdateToWidgets()
        }
    }

    companion object
}
