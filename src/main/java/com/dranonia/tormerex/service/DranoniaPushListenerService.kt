/*
 * Receives Firebase Cloud Messaging pushes and shows them as notifications only for an
 * authenticated account. onCreate injects the account manager and builds the notification manager;
 * onMessageReceived checks authentication, turns the data payload into JSON and hands it to the
 * manager; onNewToken forwards token refreshes to Iterable.
 */
package com.dranonia.tormerex.service

import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.notification.PushNotificationManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.iterable.iterableapi.IterableFirebaseMessagingService
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

class DranoniaPushListenerService : FirebaseMessagingService() {
    @Inject lateinit var dranoniaAccountManager: DranoniaAccountManager
    private lateinit var pushNotificationManager: PushNotificationManager

    override fun onCreate() {
        Timber.i("onCreate : DranoniaPushListenerService")

        // Injection runs before super.onCreate so dranoniaAccountManager is set before any message
        // arrives.
        TormeRexApplication.getComponent().injectPushListenerService(this)
        super.onCreate()
        // Created after super.onCreate with this service as its Context; onMessageReceived relies
        // on it being set.
        pushNotificationManager = PushNotificationManager(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val extras = message.data
        Timber.d("onMessageReceived: from=${message.from} id=${message.messageId} type=${message.messageType}")
        Timber.d("onMessageReceived: data=$extras")
        Timber.d("onMessageReceived: notification=${message.notification}")

        // If the account from manger is not valid, then do not process the push message
        Timber.i("onMessageReceived: json extras = ${message.data}")
        // Messages arriving while the account is not authenticated are dropped without showing
        // anything.
        if (!dranoniaAccountManager.dranoniaAccount.isAuthenticated) {
            Timber.d("onMessageReceived: the account from manager is invalid!")
            return
        }

        // The data map's keys and values become JSON fields; the message's notification part is
        // not passed on.
        val messageJson = JSONObject(message.data as Map<*, *>)
        pushNotificationManager.showPushNotification(messageJson)
    }

    override fun onNewToken(token: String) {
        Timber.d("refreshed pushToken")
        // The token argument is unused; the refresh is delegated to Iterable's handler.
        IterableFirebaseMessagingService.handleTokenRefresh()
    }
}
