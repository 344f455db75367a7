/*
 * Syncs the account's vehicle list from the server into local storage, keyed on a stored vehicles
 * ETag. refresh fetches the account on the IO dispatcher, then calls getVehiclesFromServer with a
 * signup company code. A changed list is unwrapped by extractVehicles, which also attaches
 * per-vehicle ETags. The list then drives photo cleanup, notification cancellation for removed
 * vehicles, a replace of the stored vehicles, per-vehicle sync with dashboard options, and
 * operation-state updates. An unchanged list (304), an error, or no network stops the sync before
 * any local data is touched.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.account

import android.content.Context
import android.os.Build
import com.dranonia.CarCareNetwork.api.voltron.receive.dashboardoptions.DashboardConstantOptions
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.ETagsItem
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehiclesResponse
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.etagOrEmpty
import com.dranonia.tormerex.network.coroutineRequests.network.NetworkErrorMapper
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptions
import com.dranonia.tormerex.network.queue.VehicleSyncer
import com.dranonia.tormerex.network.usecase.GetAccountUseCase
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.notification.NotificationService
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.util.context.isNetworkConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import timber.log.Timber
import java.io.IOException

class GetGarage(
    context: Context,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val md5Persistence: MD5Persistence,
    private val vehiclePhotoManager: VehiclePhotoManager,
    private val notificationChannels: NotificationChannelManager,
    private val firebaseTracker: FirebaseTrackingHelper,
    private val vehicleDatabase: VehicleDatabase,
    private val voltronWebApi: VehicleApi,
    private val insertVehicleDataToDbUseCase: VehicleSyncer,
    private val getDashboardConstantOptions: GetDashboardConstantOptions,
    private val getAccountUseCase: GetAccountUseCase
): NetworkErrorMapper(context) {

    /**
     * Mutates each vehicle in place and returns the same list. A vehicle with no matching ETag
     * entry, or when eTags is null, gets mD5 set to null, so an earlier value is overwritten. A
     * null vehicle list stays null, which later ends the sync early.
     */
    private fun attachMd5ToVehicles(vehicles: List<RemoteVehicleData>?, eTags: List<ETagsItem>?): List<RemoteVehicleData>? {
        vehicles?.forEach { vehicle ->
            vehicle.mD5 = eTags?.find { it.vehicleId == vehicle.id }?.eTag
        }

        return vehicles
    }

    /**
     * On API 26 and above, notifications are removed by deleting the vehicle's channel group;
     * older versions cancel them through NotificationService instead.
     */
    private fun cancelVehicleNotifications(vehicleIds: Set<Long>) {
        vehicleIds.forEach { vehicleId ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannels.deleteVehicleChannelGroup(vehicleId)
            } else {
                NotificationService.NotificationIntentFactory.cancelVehicleNotifications(context, vehicleId)
            }
        }
    }

    /**
     * Each outcome is first reduced to a Resource. No network gives Error, 304 gives Loading, a
     * 2xx with a body gives Success, and other responses give a mapped Error. Only Success carries
     * vehicles that reach the database steps below.
     */
    private suspend fun getVehiclesFromServer(signUpCompCode: String) {
        val saveEtagFunction = { etag: String ->
            md5Persistence.vehiclesEtag = etag
        }

        // Checked before the request, so an offline device never reaches the API and the stored
        // ETag stays unchanged.
        val vehiclesResponse: Resource<RemoteVehiclesResponse> = if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            Resource.Error(DeviceNetworkDisconnectedException())
        } else {

            try {
                val response = withContext(Dispatchers.IO){
                    // The stored ETag is sent so the server can answer 304 when nothing has
                    // changed.
                    voltronWebApi.getVehicles(md5Persistence.vehiclesEtag)
                }

                when {
                    // 304: the vehicles have not changed since the stored ETag
                    response.code() == 304 -> {
                        Resource.Loading
                    }
                    response.isSuccessful -> {
                        // The new ETag is stored only on a 2xx response with a body, so an
                        // empty body does not move it forward.
                        response.body()?.let {
                            saveEtagFunction(response.etagOrEmpty())
                            Resource.Success(it)
                        } ?: run {
                            Resource.Error(IOException("Empty vehicles response body"))
                        }
                    }
                    else -> {
                        Resource.Error(
                            mapErrorResponse(
                                response.code(),
                                response.errorBody()
                            )
                        )
                    }
                }
            } catch (e: IOException) {
                // A ServerException wrapped as the cause of an IOException is unwrapped so the
                // mapped server error is reported rather than the IO wrapper.
                Resource.Error(e.cause as? ServerException ?: e)
            } catch (e: Exception) {
                Resource.Error(e)
            }
        }

        // Returns without touching photos, notifications or the database when the list is
        // unchanged, failed, or null.
        val vehiclesList = extractVehicles(vehiclesResponse) ?: return

        vehiclePhotoManager.deleteUnusedPhotos(vehiclesList)

        val vehicles = vehiclesList.map { vehicle ->
            vehicle.toUIVehicleObject(signUpCompCode)
        }
        // Only the first emission of the vehicle flow is read. Local ids missing from the server
        // list are treated as deleted; for example, local {1, 2, 3} minus server {1, 3} leaves
        // {2}.
        val deletedIds = vehicleDatabase.getVehicleDao().getAllVehicles().first()
            .map { it.id() }
            .subtract(vehicles.map { it.id() }.toSet())
        if (deletedIds.isNotEmpty()) {
            cancelVehicleNotifications(deletedIds)
        }

        // Notifications for deleted vehicles are cancelled before this replace. The returned ids
        // are used below to pick which vehicles get an operation state.
        val insertedIds = VehicleContentProvider.getProvider(context)!!.replaceVehicles(vehicles.toTypedArray(), System.currentTimeMillis())

        // Fetched after the replace and passed, possibly null, to every per-vehicle sync.
        val vehicleDashboardOptions = getDashboardConstantOptions.fetch(
            md5Persistence.dashboardConstantOptions
        )

        insertVehicleData(vehiclesList, vehicleDashboardOptions)

        // Only vehicles reported as inserted are updated. Those with a server id are set to
        // GETTING, the rest to NONE.
        vehicles.filter { insertedIds.contains(it.id()) }.forEach {
            val operationState = if (it.hasServerId()) OperationState.GETTING else OperationState.NONE
            vehicleDatabase.getVehicleDao().updateVehicleOperationState(it.id(), operationState)
        }

        // Both counts use the full server list, not only the inserted vehicles.
        dranoniaAccountManager.setVehicleCount(vehicles.size)
        firebaseTracker.trackVehiclesAdded(vehicles.size)
    }

    /**
     * Logs and returns null for both Loading (not modified) and Error, so callers cannot tell them
     * apart.
     */
    private fun extractVehicles(vehiclesResponse: Resource<RemoteVehiclesResponse>): List<RemoteVehicleData>? {
        return when (vehiclesResponse) {
            is Resource.Loading -> {
                Timber.d("Not changed")
                null
            }
            is Resource.Error -> {
                Timber.e(vehiclesResponse.exception)
                null
            }
            is Resource.Success -> {
                with(vehiclesResponse.data) {
                    attachMd5ToVehicles(vehicles, eTags)
                }
            }
        }
    }

    private fun insertVehicleData(vehiclesObjects: List<RemoteVehicleData>, dashboardConstantOptions: DashboardConstantOptions?) {
        for (car in vehiclesObjects){
            insertVehicleDataToDbUseCase.syncVehicle(car, dashboardConstantOptions)
        }
    }

    /**
     * The whole refresh, including database work, runs on Dispatchers.IO. On an account Error no
     * vehicle request is made.
     */
    suspend fun refresh(isForceRefresh: Boolean){
        withContext(Dispatchers.IO){
            getAccountUseCase.fetchAccount(isForceRefresh).let {
                when(it) {
                    is Resource.Loading -> {
                        // On Loading, the company code comes from the account already held by the
                        // account manager. On Success, it comes from the fetched account. In both
                        // cases a null code becomes an empty string.
                        getVehiclesFromServer(dranoniaAccountManager.dranoniaAccount.signupCompCode.orEmpty())
                    }
                    is Resource.Error -> {
                        Timber.e(it.exception)
                    }
                    is Resource.Success -> {
                        getVehiclesFromServer(signUpCompCode = it.data?.signUpCompCode.orEmpty())
                    }
                }
            }
        }
    }

}
