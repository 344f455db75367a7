package com.dranonia.tormerex.geofencing

import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Build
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

    fun removeGeofences(): Task<Void> {
        return LocationServices.getGeofencingClient(baseContext)
            .removeGeofences(createPendingIntent())
    }
}
