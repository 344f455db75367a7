package com.dranonia.tormerex.geofencing

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
import com.dranonia.database.util.VehicleStore
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task

class GeofenceClient(base: Context?) : ContextWrapper(base) {

    @Suppress("InlinedApi")
    fun createPendingIntent(): PendingIntent {
        // removeGeofences relies on this producing a PendingIntent equal to the one the geofences
        // were registered with.
        val intent = Intent(this, GeofenceBroadcastReceiver::class.java)
        // FLAG_MUTABLE on API 31+ lets Play services fill in the geofencing event extras.
        // Mutability must be explicit from S on.
        return PendingIntent.getBroadcast(this, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })
    }

    /**
     * Registers an enter geofence around every favourite shop of every vehicle; entering one posts
     * the shop's coupon notification. Reads the store blocking, so call it off the main thread,
     * once the location permission is granted. Returns null when there is no shop to watch.
     */
    @SuppressLint("MissingPermission")
    fun addGeofences(vehicleStore: VehicleStore): Task<Void>? {
        val geofences = vehicleStore.observeVehicles().blockingFirst().flatMap { vehicle ->
            vehicleStore.observeFavoriteShops(vehicle.id()).blockingFirst().map { shop ->
                Geofence.Builder()
                    .setRequestId(
                        GeofenceRequestCode(vehicle.id(), GeofenceNotificationType.COUPON_AVAILABLE, shop.compCode()).toString()
                    )
                    .setCircularRegion(shop.latitude().toDouble(), shop.longitude().toDouble(), GEOFENCE_RADIUS_METERS)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .build()
            }
        }.take(MAX_GEOFENCES)
        if (geofences.isEmpty()) return null
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(geofences)
            .build()
        return LocationServices.getGeofencingClient(baseContext)
            .addGeofences(request, createPendingIntent())
    }

    fun removeGeofences(): Task<Void> {
        return LocationServices.getGeofencingClient(baseContext)
            .removeGeofences(createPendingIntent())
    }

    companion object {
        private const val GEOFENCE_RADIUS_METERS = 200f

        // Play services allows at most 100 active geofences per app.
        private const val MAX_GEOFENCES = 100
    }
}
