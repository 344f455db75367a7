package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import com.dranonia.tormerex.callAsSeededUser
import android.content.ContentValues
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.stubserver.StubBackend
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.findText
import org.json.JSONObject
import org.robolectric.shadows.ShadowLooper

/** The signed-in user's car: added on the stub backend (the 2003 Honda Accord of its catalogue), and in the app's vehicle DB under the server's id. */
class ServerCar(val app: TormeRexApplication, val server: StubBackend, body: String = """{"vin":"1HGCM82633A004352","licensePlateAndState":"CA-7ABC123"}""") {
    val id: Long

    init {
        app.settings.stubServerUrl = server.url()
        SignedIn.seed(app)
        id = JSONObject(http("POST", "vehicle", body)).getLong("id")
        val row = ContentValues().apply {
            put("_id", id); put("vin", "1HGCM82633A004352"); put("make", "HONDA"); put("model", "ACCORD"); put("year", 2003)
            put("metric", 0); put("submodelEngineBaseId", 0); put("submodelEngineDesignationId", 0); put("submodelId", 0)
        }
        // an earlier test's app may still be syncing and have stored the car already
        if (app.contentResolver.update(VehicleContentProvider.getVehicleIdUri(id), row, null, null) == 0) {
            app.contentResolver.insert(VehicleContentProvider.vehicleUri, row)
        }
    }

    /** The car as the app's DB holds it now. */
    fun local(): Vehicle = app.contentResolver.query(VehicleContentProvider.getVehicleIdUri(id), null, null, null, null)!!.use {
        it.moveToFirst(); Vehicle.fromCursor(it)
    }

    /** The car as the server holds it now. */
    fun remote(): JSONObject = JSONObject(http("GET", "vehicle/$id"))

    /** The interval the server reckons the car's [type] events by (its dashboard event's range). */
    fun interval(type: String): JSONObject? {
        val events = remote().getJSONObject("dashboard").getJSONArray("events")
        return (0 until events.length()).map { events.getJSONObject(it) }.firstOrNull { it.getString("eventType") == type }
            ?.getJSONObject("range")?.optJSONObject("interval")
    }

    fun http(method: String, path: String, body: String? = null) = server.callAsSeededUser(method, path, body)
}

/** Runs the main looper until [done] holds, up to 10 s (background work such as the app's requests finishing meanwhile). */
fun idleUntil(done: () -> Boolean): Boolean {
    for (i in 0..200) {
        ShadowLooper.idleMainLooper()
        if (done()) return true
        Thread.sleep(50)
    }
    return false
}

/** The glovebox row showing [text], laid out first. */
fun RecyclerView.rowWith(text: String): View? {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    var row: View = findText(text) ?: return null
    while (row.parent !== this) row = row.parent as View
    return row
}
