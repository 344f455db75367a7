/*
 * Turns a server vehicle response into the local vehicle model and writes it through the content
 * provider. Further steps run only if that write changed a row. Those steps pass the vehicle's id
 * to the store for four tables, reload the stored vehicle to compare photo timestamps, and either
 * queue a photo download or clear the local photo.
 */
package com.dranonia.tormerex.network.queue

import android.os.Build
import com.dranonia.CarCareNetwork.api.voltron.receive.dashboardoptions.EventIntervals
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.DashboardEventType
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.common.FullVehicle
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.tormerex.workmanager.worker.DownloadVehiclePhotoWorker

class VehicleResponseStore(
        private val application: TormeRexApplication,
        private val vehicleDBHelper: VehicleDatabaseHelper,
        private val rxDbHelper: VehicleStore,
        private val vehiclePhotoManager: VehiclePhotoManager,
        private val notificationChannels: NotificationChannelManager
) {

    /**
     * Returns the converted vehicle, or null when the provider update reports zero or fewer
     * changed rows. In that case no table, photo or channel step runs. A null intervals map is
     * treated as empty.
     */
    fun storeVehicleResponse(
            response: RemoteVehicleData,
            requestTime: Long,
            eventIntervalsMap: Map<DashboardEventType, EventIntervals>?
    ): FullVehicle? {

        val fullVehicle = response.toUIObject(eventIntervalsMap = eventIntervalsMap ?: emptyMap())
        val builder = VehicleContentProvider
        // The !! requires the provider to exist here; a null provider throws before anything is
        // written.
        builder.getProvider(application)!!.apply {
            if (updateVehicle(fullVehicle, requestTime) <= 0) {
                return null
            }
        }
        val strId = fullVehicle.vehicle.id().toString()
        // The same string id is passed for the vehicle table's "_id" column and for the
        // "vehicle_id" column of each of the three child tables.
        rxDbHelper.replaceColumnValue("vehicle", "_id", strId)
        rxDbHelper.replaceColumnValue("dashboard_event", "vehicle_id", strId)
        rxDbHelper.replaceColumnValue("dashboard_event_interval", "vehicle_id", strId)
        rxDbHelper.replaceColumnValue("record", "vehicle_id", strId)

        val vehicle = vehicleDBHelper.getVehicle(fullVehicle.vehicle.id())
        // -1 stands for a missing local vehicle or photo date, and 0 for a missing server photo.
        // Example: local 1000 and server 2000 refreshes, equal times also refresh, and local 3000
        // against server 2000 or no server photo keeps the photo.
        val vehiclePhotoLastModifiedTime = vehicle?.photoUpdateDate()?.time ?: -1L
        val serverVehiclePhotoLastModifiedTime = response.photo?.lastModifiedDate?.time ?: 0L

        // Refresh the local photo when it has no timestamp or is not newer than the server's
        if (vehicle != null && (vehiclePhotoLastModifiedTime == (-1).toLong() || vehiclePhotoLastModifiedTime <= serverVehiclePhotoLastModifiedTime)) {
            // With a server id, the worker is queued with both the local and the server id.
            // Without one, the local photo is deleted and the row's photoState is set to NONE.
            if (vehicle.hasServerId()) {
                DownloadVehiclePhotoWorker.enqueue(application, fullVehicle.vehicle.id(), vehicle.serverId)
            } else {
                vehiclePhotoManager.deletePhoto(vehicle.id())
                val uri = builder.getVehicleIdUri(vehicle.id())
                application.contentResolver.update(
                        uri,
                        OperationState.toContentValues("photoState", OperationState.NONE),
                        null,
                        null
                )
            }
        }

        // Notification channel groups exist only from API 26 (O), so older versions skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannels.createVehicleChannelGroup(fullVehicle)
        }

        return fullVehicle
    }
}
