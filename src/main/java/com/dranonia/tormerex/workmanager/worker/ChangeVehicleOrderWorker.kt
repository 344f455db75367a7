/*
 * Sends a new vehicle sort order to the server as background work and reacts when the server
 * refuses it. enqueue packs the new and old orders as long arrays into the work input and requires
 * a connected network. The worker reads both arrays back at construction, posts the new order, and
 * records an analytics event on success. Failed responses and thrown exceptions go through
 * handleException, which may restore the old order locally or refresh the garage, and always
 * returns failure.
 */
package com.dranonia.tormerex.workmanager.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.dranonia.CarCareNetwork.api.send.VehiclesOrderData
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleStore
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.ServerException
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ChangeVehicleOrderWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val application : TormeRexApplication,
    private val voltronWebApi: VehicleApi,
    private val rxDbHelper : VehicleStore,
    private val firebaseTracker: FirebaseTrackingHelper,
    private val accountRepo: AccountRepo
): CoroutineWorker(appContext, params) {

    /**
     * The keys match those written in enqueue; because of the !! operator, work input lacking
     * either array throws while the worker is being constructed.
     */
    private val newVehicleOrder = VehiclesOrderData(inputData.getLongArray("NEW_VEHICLE_ORDER")!!)
    private var oldVehicleOrder = VehiclesOrderData(inputData.getLongArray("OLD_VEHICLE_ORDER")!!)

    /**
     * The whole request and any recovery run on the IO dispatcher, so the blocking error-body read
     * and database write stay off the main thread.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO){
        try {
            val response = voltronWebApi.orderVehicles(newVehicleOrder)
            if (response.isSuccessful) {
                firebaseTracker.trackEvent(FirebaseTrackingHelper.Keys.EVENT_SORT_VEHICLES.key)
                Result.success()
            } else {
                Timber.d("doWork: $response is not successful!")
                val exception = Throwable(response.errorBody()?.string())
                handleException(exception)
            }
        } catch (e: Exception) {
            Timber.e(e, "doWork: Request failed")
            handleException(e)
        }
    }

    /**
     * Only a ServerException triggers follow-up work; any other throwable just yields failure.
     */
    private suspend fun handleException(e: Throwable): Result {
        if (e is ServerException) {
            if (e.isUnavailableInArea) {
                // Put the previous sort order back into the local database
                rxDbHelper.updateVehicleSortOrder(oldVehicleOrder.vehicleIds)
                // Observers of the vehicle URI are notified so they reload the restored order.
                application.contentResolver.notifyChange(VehicleContentProvider.vehicleUri, null)
            } else{
                Timber.d("exception ******")
                // The refresh is awaited, so the worker finishes only after the garage reload
                // completes.
                accountRepo.refreshGarageAsync().await()
            }
        }
        return Result.failure()
    }

    companion object {

        fun enqueue(context: Context, newOrderList: LongArray, oldOrderList: LongArray) {
            val data = workDataOf(
                "NEW_VEHICLE_ORDER" to newOrderList,
                "OLD_VEHICLE_ORDER" to oldOrderList
            )

            val request = OneTimeWorkRequestBuilder<ChangeVehicleOrderWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(data)
                .build()

            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
