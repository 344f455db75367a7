/*
 * Applies vehicle changes locally at once and hands the follow-up work to WorkManager workers:
 * reordering the garage, deleting a vehicle and deleting its photo. Each suspend method switches
 * to Dispatchers.IO, writes through the store, the content resolver or the photo manager, clears
 * related cached data where needed, and enqueues the matching worker as its final or near-final
 * step.
 */
package com.dranonia.tormerex.workmanager.manager

import android.content.Context
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.feature.widget.WidgetPreferences
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.workmanager.worker.ChangeVehicleOrderWorker
import com.dranonia.tormerex.workmanager.worker.DeleteVehiclePhotoWorker
import com.dranonia.tormerex.workmanager.worker.DeleteVehicleWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class VehicleWorkManager(
    private val context: Context,
    private val vehiclePhotoManager: VehiclePhotoManager,
    private val md5Persistence: MD5Persistence,
    private val rxDbHelper: VehicleStore,
    private val mD5Persistence: MD5Persistence,
    private val appSettings: Settings,
    private val widgetPreferences: WidgetPreferences){
    /**
     * Only newOrderList is written locally; oldOrderList is passed to the worker together with it.
     */
    suspend fun changeOrder(newOrderList: LongArray, oldOrderList: LongArray): Unit = withContext(Dispatchers.IO) {
        rxDbHelper.updateVehicleSortOrder(newOrderList)
        // The sort order is written through the store rather than the content resolver, so
        // observers of vehicleUri are notified explicitly here.
        context.contentResolver.notifyChange(VehicleContentProvider.vehicleUri, null)
        ChangeVehicleOrderWorker.enqueue(context, newOrderList, oldOrderList)
    }
    /**
     * isFromHelp defaults to false and is only forwarded to DeleteVehicleWorker.
     */
    suspend fun deleteVehicle(vehicleId: Long, isFromHelp: Boolean = false): Unit = withContext(Dispatchers.IO) {
        Timber.d("Deleting vehicle from Garage: mark as DELETED the vehicle with id = $vehicleId")
        context.contentResolver.delete(VehicleContentProvider.getVehicleIdUri(vehicleId), null, null)
        // After the local delete, the cached MD5s, notifications, odometer estimate and rate
        // reminder kept for this vehicle id are cleared.
        md5Persistence.clearVehicleMd5s(vehicleId)
        //Clear notifications
        NotificationService.NotificationIntentFactory.cancelVehicleNotifications(context, vehicleId)
        appSettings.removeVehicleOdoEstimate(vehicleId)
        appSettings.removeVehicleRateReminder(vehicleId)
        DeleteVehicleWorker.enqueue(context, vehicleId, isFromHelp)
        // clear() takes no vehicle id, so it acts on the widget preferences as a whole.
        widgetPreferences.clear()
    }

    suspend fun deleteVehiclePhoto(accountId: Long, vehicleId: Long): Unit = withContext(Dispatchers.IO) {
        vehiclePhotoManager.deletePhoto(vehicleId)
        // The photo is removed first, then the row's photoState is set to DELETING while the
        // enqueued worker, given both accountId and vehicleId, is pending.
        val values = OperationState.toContentValues("photoState", OperationState.DELETING)
        context.contentResolver.update(VehicleContentProvider.getVehicleIdUri(vehicleId), values, null, null)
        DeleteVehiclePhotoWorker.enqueue(context, accountId, vehicleId)
    }
}
