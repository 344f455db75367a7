/*
 * Turns a server vehicle response into a stored vehicle and starts the follow-up work.
 * processVehicleResponse converts the response and inserts it through the content provider. Only
 * when rows were inserted does it notify observers of four tables, fetch the RSN, start or clear
 * the photo download, and create a notification channel.
 */
package com.dranonia.tormerex.network.queue

import android.os.Build
import android.provider.BaseColumns
import com.dranonia.CarCareNetwork.api.receive.VehicleData
import com.dranonia.database.util.RxDbHelper
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDBHelper
import com.dranonia.entities.common.FullVehicle
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.tormerex.workmanager.worker.DownloadVehiclePhotoWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class VehicleResponseProcessor(
        val application: TormeRexApplication,
        val vehicleDBHelper: VehicleDBHelper,
        val rxDbHelper: RxDbHelper,
        val vehicleRepo: VehicleRepo,
        val vehiclePhotoManager: VehiclePhotoManager,
        val notificationChannels: NotificationChannelManager) {

    fun processVehicleResponse(response: VehicleData, refreshTime: Long, isLoadMoreRequest: Boolean): FullVehicle? {
        // The load-more flag is passed to the conversion; the resulting FullVehicle is both stored
        // and returned.
        val fullVehicle = response.toUIObject(isLoadMoreRequest)
        // Insert data to database
        val rowsInserted: Int = VehicleContentProvider.getProvider(application)!!.insertFullVehicle(fullVehicle, refreshTime)
        if (rowsInserted > 0) {
            val vehicleId = fullVehicle.vehicle.id().toString() + ""
            // Each call is keyed by table and column, so queries watching this vehicle's rows in
            // any of the four tables are told to reload.
            rxDbHelper.notifyTableChanged("vehicle", BaseColumns._ID, vehicleId)
            rxDbHelper.notifyTableChanged("dashboard_event", "vehicle_id", vehicleId)
            rxDbHelper.notifyTableChanged("dashboard_event_interval", "vehicle_id", vehicleId)
            rxDbHelper.notifyTableChanged("record", "vehicle_id", vehicleId)
            val vehicleRsn = fullVehicle.vehicleRsn
            if(vehicleRsn != null && vehicleRsn.isNotEmpty()) {
                // runBlocking holds the calling thread until the RSN fetch finishes on the IO
                // dispatcher, so the method returns only after it completes.
                runBlocking(Dispatchers.IO) {
                    vehicleRepo.fetchVehicleRsn(fullVehicle.vehicle.id())
                }
            }
            // The vehicle is read back from the database after the insert, so the photo state
            // checked here is the stored one.
            val vehicle = vehicleDBHelper.getVehicle(fullVehicle.vehicle.id())
            if (vehicle != null && vehicle.photoState() == OperationState.GETTING) {
                if (vehicle.hasPhotoUrl()) {
                    DownloadVehiclePhotoWorker.startWork(
                            application,
                            fullVehicle.vehicle.id(),
                            vehicle.photoUrl()
                    )
                } else {
                    // With no photo URL to download, the local photo is removed and photoState is
                    // reset to NONE, so the row does not stay in GETTING.
                    vehiclePhotoManager.deleteVehiclePhoto(vehicle.id())
                    application.contentResolver.update(
                            VehicleContentProvider.getVehicleIdUri(response.id),
                            OperationState.toContentValues(
                                    "photoState", OperationState.NONE
                            ),
                            null,
                            null
                    )
                }
            }
            // Notification channels only exist from Android O (API 26), so older devices skip this
            // step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannels.createVehicleChannel(fullVehicle)
            }
        } else {
            // When the insert reports zero rows, null is returned and none of the notifications or
            // follow-up work runs.
            return null
        }
        return fullVehicle
    }
}
