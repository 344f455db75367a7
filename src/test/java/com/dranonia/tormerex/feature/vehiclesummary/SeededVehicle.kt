/*
 * Test helpers for the vehicle-summary tests. seedSignedInVehicle signs a user in, inserts one car
 * row through the VehicleContentProvider and queries it back by the returned row id, so callers
 * get the Vehicle as the provider's cursor builds it. findText searches a view tree depth first
 * for a TextView whose text matches exactly.
 */
package com.dranonia.tormerex.feature.vehiclesummary

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.SignedIn

/** A signed-in user with one car, stored through the app's own VehicleContentProvider and read back as the screens get it. */
fun seedSignedInVehicle(context: Context): Vehicle {
    SignedIn.seed(context, email = "ann@example.com")
    val resolver = context.contentResolver
    // parseId reads the id from the end of the returned URI; the `!!` fails the call if the insert
    // returns null.
    val id = ContentUris.parseId(resolver.insert(VehicleContentProvider.vehicleUri, ContentValues().apply {
        put("vin", "1HGCM82633A004352"); put("nickname", "Blue"); put("make", "Honda"); put("model", "Accord")
        put("year", 2003); put("metric", 0)
        put("submodelEngineBaseId", 0); put("submodelEngineDesignationId", 0); put("submodelId", 0)
    })!!)
    // Queried back rather than built from the values, so columns the provider fills in appear in
    // the result.
    return resolver.query(VehicleContentProvider.getVehicleIdUri(id), null, null, null, null)!!.use {
        it.moveToFirst()
        Vehicle.fromCursor(it)
    }
}

/** The first view under [root] showing [text]. */
fun View.findText(text: String): TextView? = when {
    // The whole text must match: a TextView that only contains the string does not count.
    this is TextView && this.text.toString() == text -> this
    // Searches children in index order, lazily, and stops at the first match found anywhere below
    // a child.
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findText(text) }.firstOrNull()
    else -> null
}
