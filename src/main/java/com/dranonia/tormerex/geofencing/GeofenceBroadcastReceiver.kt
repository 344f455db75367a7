/*
 * Turns geofence broadcasts from Play services location into notifications. onReceive injects
 * dependencies and reads the GeofencingEvent from the intent. For enter transitions it hands the
 * event to handleGeofenceEvent. That method parses each triggering geofence's request id back into
 * a GeofenceRequestCode and looks up the vehicle through blocking store reads. For coupon
 * geofences it also looks up the matching favourite shop. It then posts a notification through
 * GeofenceNotificationHelper, and the tap intent depends on which records were found.
 */
package com.dranonia.tormerex.geofencing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.util.Settings
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val TAG: String = javaClass.simpleName
    }

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var geofenceClient: GeofenceClient

    @Inject
    lateinit var rxDbHelper: VehicleStore

    override fun onReceive(context: Context?, intent: Intent) {
        // Injection must come first, because the lateinit fields stay unset until it runs.
        AndroidInjection.inject(this, context)

        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        Timber.d("Geofence Broadcast Receiver: Location: ${geofencingEvent?.triggeringLocation}, Trigger: ${geofencingEvent?.triggeringGeofences}")

        // A null event skips this check and then matches no branch below, so it is ignored.
        if (geofencingEvent != null && geofencingEvent.hasError()) {
            Timber.e("$TAG : Geofence broadcast error")
            return
        }
        Timber.d("Geofence Event Transition Type: ${geofencingEvent?.geofenceTransition}")
        // Only enter transitions are handled; any other transition type does nothing.
        when (geofencingEvent?.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                Timber.d("Entered in Geofence")
                if (context != null && geofencingEvent != null) {
                    handleGeofenceEvent(geofencingEvent, context)
                }
            }
        }
    }

    private fun handleGeofenceEvent(geofencingEvent: GeofencingEvent, context: Context) {
        geofencingEvent.triggeringGeofences?.forEach { geofence ->
            Timber.d("$TAG: Displaying Notification")
            val id = geofence.requestId
            // Request ids are the JSON text produced by GeofenceRequestCode.toString.
            val geofenceCode: GeofenceRequestCode? = GeofenceRequestCode.parse(id)
            if (geofenceCode == null)
                return

            // orNull turns a missing vehicle into null, and both branches below then fall back to
            // MainActivity.
            val vehicle = rxDbHelper.observeVehicle(geofenceCode.vehicleId).blockingFirst().orNull()
            when (geofenceCode.geofenceType) {
                GeofenceNotificationType.COUPON_AVAILABLE -> {
                    // The shop is the vehicle's favourite whose compCode equals the code in the
                    // request id, or null if none matches.
                    val shop = rxDbHelper.observeFavoriteShops(geofenceCode.vehicleId).blockingFirst().firstOrNull { it.compCode() == geofenceCode.shopCompCode }
                    val notificationHelper = GeofenceNotificationHelper(context)
                    val title = context.getString(R.string.geofence_notification_title_coupon)
                    val message = context.getString(R.string.geofence_notification_message_coupon, shop?.companyName())
                    // Shop details need both the vehicle and the shop, converted from their store
                    // types to the Kotlin entity types.
                    val intent = if (vehicle != null && shop != null) {
                        ShopDetailsActivity.newIntent(context, ServiceShop.fromAutoValue(shop), Vehicle.fromAutoValue(vehicle))
                    } else {
                        createMainActivityIntent(context)
                    }
                    notificationHelper.showNotification(title, message, intent)
                }
                else -> {
                    val notificationHelper = GeofenceNotificationHelper(context)
                    val title = context.getString(R.string.geofence_notification_title_default)
                    val message = context.getString(R.string.geofence_notification_message_default)
                    val vehicleSize = rxDbHelper.observeVehicles().blockingFirst().size
                    // With two or more vehicles the tap opens MainActivity. Otherwise it opens the
                    // vehicle's summary when the vehicle was found.
                    val intent = if (vehicleSize > 1) {
                        createMainActivityIntent(context)
                    } else {
                        vehicle?.let { theVehicle ->
                            VehicleSummaryActivity.createIntent(context, theVehicle)
                        } ?: createMainActivityIntent(context)
                    }
                    notificationHelper.showNotification(title, message, intent)
                }
            }
        }
    }

    /**
     * CLEAR_TOP brings an existing MainActivity forward and drops the activities above it instead
     * of stacking a new one.
     */
    private fun createMainActivityIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
