/*
 * Turns an incoming push JSON object into a local notification. The payload is parsed with the
 * current account's ids, and then either the garage or the single vehicle named in the payload is
 * refreshed. The method then waits for the request queue to drain before deciding what to post.
 * Dependencies are field-injected from the application component in init, so they are ready as
 * soon as the constructor returns. The runBlocking call and waitForFinish block the calling thread
 * until the refresh work is done.
 */
package com.dranonia.tormerex.notification

import android.content.Context

import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.queue.DranoniaRequest
import com.dranonia.tormerex.notification.iterable.IterablePushPayload
import com.dranonia.tormerex.notification.iterable.SourceIdTracking
import com.dranonia.tormerex.util.Settings
import com.bradalor.rest.queue.RequestQueue

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.await

import org.json.JSONObject

import timber.log.Timber

class PushNotificationManager(private val context: Context) {
    @Inject
    lateinit var vehicleDbHelper: VehicleDatabaseHelper

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var dranoniaAccountManager: DranoniaAccountManager

    @Inject
    lateinit var requestQueue: RequestQueue<DranoniaRequest<*>>

    @Inject
    lateinit var vehicleRepo: VehicleRepo

    @Inject
    lateinit var garageRepo: GarageRepo

    @Inject
    lateinit var accountRepo: AccountRepo

    @Inject
    lateinit var rxDbHelper: VehicleStore

    init {
        // Fills every lateinit field above; reading any of them before this runs would throw
        // UninitializedPropertyAccessException.
        TormeRexApplication.getComponent().injectPushNotificationManager(this)
    }

    /**
     * Requires a logged-in account, since its ids are read before parsing. If the payload cannot
     * be parsed, the method returns without posting anything.
     */
    fun showPushNotification(pushJsonData: JSONObject) {
        val account = dranoniaAccountManager.dranoniaAccount
        val payload =
            IterablePushPayload.parse(
                vehicleDbHelper,
                account.oneAccountId,
                account.sessionToken,
                pushJsonData
            ) ?: return

        val vehicleId = payload.vehicleId
        var updatePostLogin = false

        // A vehicle id of 0 means the push names no vehicle. The garage refresh is requested, and
        // later only the add-a-car notification is checked instead of posting a message.
        if (vehicleId == 0L) {
            accountRepo.refreshGarageAsync()
            updatePostLogin = true
        } else {
            // Refresh the vehicle before the notification is shown
            runBlocking(Dispatchers.IO) {
                vehicleRepo.fetchVehicle(vehicleId)
                // A failed sync leaves the stored car, and the notification is shown from it.
                runCatching { garageRepo.syncVehicle(vehicleId).await() }
                    .onFailure { Timber.w(it, "showPushNotification: sync of vehicle $vehicleId failed") }
            }
        }

        try {
            // The queue is started and then awaited, so queued requests finish before the
            // notification data is read from rxDbHelper. An interrupt only logs, and the method
            // carries on.
            requestQueue.startDispatchers()
            requestQueue.waitForFinish()
        } catch (e: InterruptedException) {
            Timber.w(e, "showPushNotification: wait for queue to finish")
        }

        val sourceTracking = SourceIdTracking.parse(pushJsonData)
        // The four tracking fields are joined with "|". If SourceIdTracking.parse returns null,
        // each part renders as "null", giving "null|null|null|null".
        val notificationLabel =
            "${sourceTracking?.channel}|${sourceTracking?.product}|${sourceTracking?.messageType}|${sourceTracking?.signupType}"

        // The branches are checked in order: the garage case first, then any dashboard-type
        // payload regardless of vehicle id, then event pushes only for positive ids. A negative id
        // on a non-dashboard push posts nothing.
        if (updatePostLogin) {
            updateGarageNotifications()
        } else if (payload.type == IterablePushPayload.NotificationType.DASHBOARD) {
            NotificationService.NotificationIntentFactory.sendVehicleNotification(
                context,
                vehicleId,
                payload.messageBody,
                "",
                payload.title,
                notificationLabel,
                payload.openPushRateLoad,
                rxDbHelper
            )
        } else if (vehicleId > 0) {
            // A null eventType posts nothing. RECALL and MAJOR_SERVICE pass a record type with no
            // event type and false as the last flag. All other types pass the event type with no
            // record type and true.
            payload.eventType?.let { eventType ->
                when (eventType) {
                    DashboardEventType.RECALL -> {
                        NotificationService.NotificationIntentFactory.sendNotificationForVehicle(
                            context,
                            vehicleId,
                            payload.messageBody,
                            "",
                            VehicleRecordType.recall,
                            null,
                            payload.title,
                            notificationLabel,
                            payload.openPushRateLoad,
                            rxDbHelper,
                            false
                        )
                    }

                    DashboardEventType.MAJOR_SERVICE -> {
                        NotificationService.NotificationIntentFactory.sendNotificationForVehicle(
                            context,
                            vehicleId,
                            payload.messageBody,
                            "",
                            VehicleRecordType.majorService,
                            null,
                            payload.title,
                            notificationLabel,
                            payload.openPushRateLoad,
                            rxDbHelper,
                            false
                        )
                    }

                    else -> {
                        NotificationService.NotificationIntentFactory.sendNotificationForVehicle(
                            context,
                            vehicleId,
                            payload.messageBody,
                            "",
                            null,
                            eventType,
                            payload.title,
                            notificationLabel,
                            payload.openPushRateLoad,
                            rxDbHelper,
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * Also callable on its own. When the vehicle table has rows, it logs an exception at error
     * level and cancels the add-a-car notification. With an empty table it does nothing.
     */
    fun updateGarageNotifications() {
        if (!vehicleDbHelper.isVehicleTableEmpty()) {
            Timber.e(IllegalStateException("PushNotificationManager: Update Garage Notifications executed"))
            Timber.d("updateGarageNotifications: garage is not empty -> dismiss the Add car notification")
            NotificationService.NotificationIntentFactory.cancelAddACarNotification(context)
        }
    }
}
