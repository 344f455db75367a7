/*
 * Changes a vehicle's dashboard event reminder interval by writing it to the local database first
 * and then sending it to the server. onAdded stores the new interval and month count, updates the
 * vehicle's state values and clears the stored history checksum. onRun then builds the request
 * body and sends it in a blocking IO call. On success it tracks analytics; if the response is
 * unsuccessful it queues a vehicle details job. A ServerException is handled in
 * shouldCancelOnThrowable, which undoes or re-syncs the local change before returning true.
 */
package com.dranonia.tormerex.network.job

import android.content.ContentValues
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Distance
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Interval
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.network.error.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.HashMap

class VehicleDashboardEventIntervalUpdateJob(
    vehicleId: Long,
    private val vehicleMetric: Boolean,
    val eventType: DashboardEventType,
    private val oldInterval: Int,
    private val oldIntervalMonth: Int?,
    private val newInterval: Int,
    private val newIntervalMonth: Int?,
    val intervalDescription: String
) : VehicleBaseJob(true, vehicleId) {

    companion object {
        private const val serialVersionUID = 7994141451236868193L
    }

    /**
     * Returns true when the base class already does. Exceptions other than ServerException return
     * false and are left to the base handling. A ServerException first compensates for the
     * optimistic write made in onAdded.
     */
    override fun shouldCancelOnThrowable(throwable: Throwable): Boolean {
        if (super.shouldCancelOnThrowable(throwable)) {
            return true
        }

        if (throwable !is ServerException) {
            /* not a server exception so cannot handle here */
            return false
        }
        // If the service is unavailable in the area, the old interval and month are written back,
        // undoing onAdded. Any other server error re-syncs from the server through a details job
        // instead.
        if (throwable.isUnavailableInArea) {
            updateInterval(oldInterval, oldIntervalMonth)
        } else {
            enqueueVehicleDetailsJob()
        }
        return true
    }

    /**
     * Writes the interval into this vehicle's event row, then notifies that event type's URI so
     * observers reload. A null month is stored as 0; for example, updateInterval(5000, null)
     * stores 5000 with month 0.
     */
    fun updateInterval(interval: Int, intervalMonth: Int?) {
        val userEventValues: ContentValues = DashboardEvent.intervalValues(interval, intervalMonth ?: 0)
        databaseHelper.updateDashboardEvent(vehicleId, eventType, userEventValues)
        application.contentResolver.notifyChange(
            VehicleContentProvider.getDashboardEventTypeUri(
                vehicleId, eventType
            ), null
        )
    }

    override fun onAdded() {
        super.onAdded()
        Timber.d(
            "onAdded: vehicleId = " + vehicleId + "  & vehicleMetric = "
                    + vehicleMetric + " & eventType = " + eventType
                    + ", user event interval = " + newInterval + " & intervalMonth=" + newIntervalMonth
        )
        /* update locally */
        updateInterval(newInterval, newIntervalMonth)
        /* update vehicle locally */
        updateVehicle(Vehicle.stateValues(null, true))
        /* Mark the history md5 as invalid */
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "")
    }

    override fun onRun() {
        val interval = when {
            // Odometer events send the distance in the vehicle's unit: metric fills the first
            // Distance field, otherwise the second. For example, 8000 on a metric vehicle gives
            // Distance(8000, null).
            eventType.isWithOdometer -> {
                Interval(
                    distance = when {
                        vehicleMetric -> Distance(newInterval, null)
                        else -> Distance(null, newInterval)
                    },
                    months = newIntervalMonth,
                    eventType = eventType.name
                )
            }
            else -> {
                // Non-odometer events send newInterval as the second argument, with no distance
                // and no months.
                Interval(null, newInterval, null, eventType.name)
            }
        }
        // The request blocks until the response arrives, so a failure inside it reaches
        // shouldCancelOnThrowable.
        runBlocking(Dispatchers.IO) {
            val response =
                apiService.updateUserEventInterval(
                    vehicleId = vehicleId,
                    newUserEventInterval = interval
                )
            if (!response.isSuccessful) {
                Timber.d("onRun: $response is not the expected response!!")
                /* the local value was updated optimistically, so re-sync the vehicle */
                enqueueVehicleDetailsJob()
            } else {
                Timber.d("onRun: response = $response")
                // Holds one tracking entry that pairs the interval description with the event
                // type's tracking value.
                val details: MutableMap<String, String> = HashMap(1)
                details["remindmeint"] = trackingHelper.createParam(
                    intervalDescription,
                    eventType.trackingValue
                )
                trackingHelper.trackEvent("RemindMeInterval", "Months and Miles", "Glovebox", details)

                /* Track EditIntervalOilChange */
                if (eventType == DashboardEventType.OIL) {
                    // Only oil events record this extra event.
                    optimizelyProvider.get().trackEvent("EditIntervalOilChange")
                }
            }
        }
    }
}
