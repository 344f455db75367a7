/*
 * Fetches one vehicle from the server with a conditional request keyed by the stored history MD5,
 * then records the outcome locally. fetch picks the MD5 to send and checks connectivity. It then
 * calls VehicleApi on the IO dispatcher and folds the response or thrown error into a Resource,
 * which it maps to a Result. A 304 or any error stamps the vehicle's last-update time through the
 * content resolver, and errors also pass through handleException. A successful body gets the
 * response ETag as its MD5 and goes to VehicleSyncer with the dashboard options.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle

import android.content.ContentValues
import android.content.Context
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.MD5Persistence.Md5Type.HISTORY_MD5
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.etagOrEmpty
import com.dranonia.tormerex.network.coroutineRequests.network.SuccessEmptyBodyData
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.AccountApi
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptions
import com.dranonia.tormerex.network.queue.VehicleSyncer
import com.dranonia.tormerex.network.usecase.GetAccountUseCase
import com.dranonia.util.context.isNetworkConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Provider

class GetVehicle @Inject constructor(
    context: Context,
    private val tormeRexApplication: TormeRexApplication,
    private val voltronWebApi: VehicleApi,
    accountRepoProvider: Provider<AccountRepo>,
    private val vehicleDBHelper: VehicleDatabaseHelper,
    private val md5Persistence: MD5Persistence,
    vehicleDatabase: VehicleDatabase,
    private val insertVehicleDataToDbUseCase: VehicleSyncer,
    private val getDashboardConstantOptions: GetDashboardConstantOptions,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val voltronAccountWebApi: AccountApi,
    private val getAccountUseCase: GetAccountUseCase,
) : BaseVehicleNetwork(context, md5Persistence, accountRepoProvider, vehicleDatabase) {

    suspend fun fetch(vehicleId: Long, forceFetch: Boolean = false): Result<*> {
        val localVehicle = vehicleDBHelper.getVehicle(vehicleId)

        // Sends an empty MD5 when forcing or when the vehicle is not stored locally; otherwise it
        // sends the stored history MD5, or empty if none is saved.
        val oldMd5 = when {
            forceFetch -> ""

            localVehicle == null -> ""

            else -> md5Persistence.getMd5(vehicleId, HISTORY_MD5).orEmpty()
        }

        // Forcing also refreshes the account before the vehicle request is made.
        if (forceFetch) {
            getAccountUseCase.fetchAccount(forceFetch)
        }

        // Holds the ETag of a successful response; it stays empty on every other path and is
        // copied onto the vehicle only in the Success branch.
        val newMd5Ref: Ref.ObjectRef<String> = Ref.ObjectRef()
        newMd5Ref.element = ""

        val updateMd5: (String) -> Unit = {
            newMd5Ref.element = it
            Timber.d("newMd5: $it")
        }

        val res: Resource<*> = when {
            // When offline, no request is made and the result is an error.
            ! context.isNetworkConnected() -> {
                Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
                Resource.Error(DeviceNetworkDisconnectedException())
            }

            else -> try {
                withContext(Dispatchers.IO) {
                    voltronWebApi.getVehicle(vehicleId, oldMd5)
                }.let { response ->
                    when {
                        // Server data unchanged since the stored MD5
                        response.code() == HttpURLConnection.HTTP_NOT_MODIFIED -> Resource.Loading
                        // Non-success codes other than 304 are turned into an exception by
                        // mapErrorResponse, using the error body.
                        ! response.isSuccessful -> Resource.Error(mapErrorResponse(response.code(), response.errorBody()))
                        else -> {
                            updateMd5(response.etagOrEmpty())
                            // A successful response without a body still counts as success,
                            // carried as SuccessEmptyBodyData.
                            response.body()?.let { Resource.Success(it) } ?: Resource.Success(SuccessEmptyBodyData())
                        }
                    }
                }
            } catch (e: IOException) {
                // If the IOException wraps a ServerException, the server error is reported instead
                // of the IO error.
                Resource.Error(e.cause as? ServerException ?: e)
            } catch (e: Exception) {
                Resource.Error(e)
            }
        }

        return when (res) {
            is Resource.Loading -> {
                updateNetworkRequestTime(vehicleId, System.currentTimeMillis())
                // Unchanged data counts as success with nothing to store.
                return Result.Success(Unit)
            }

            is Resource.Error -> {
                updateNetworkRequestTime(vehicleId, System.currentTimeMillis())
                val e = res.exception
                // The handled flag is ignored, and the failure is returned either way.
                handleException(e, vehicleId)
                Result.Failure(e)
            }

            is Resource.Success -> {
                // A body that is not RemoteVehicleData, such as the empty-body marker, ends in
                // success without syncing.
                val vehicle: RemoteVehicleData = res.data as? RemoteVehicleData ?: return Result.Success(Unit)
                vehicle.mD5 = newMd5Ref.element
                val vehicleDashboardOption = getDashboardConstantOptions.fetch("")

                insertVehicleDataToDbUseCase.syncVehicle(vehicle, vehicleDashboardOption)
                Result.Success(vehicle)
            }
        }
    }

    /**
     * Writes the request time as the vehicle's last update time through the content provider,
     * using the URI of this vehicle only.
     */
    private fun updateNetworkRequestTime(vehicleId: Long, networkRequestTime: Long) {
        val values = Vehicle.withLastUpdateTime(ContentValues(), networkRequestTime)
        tormeRexApplication.contentResolver.update(VehicleContentProvider.getVehicleIdUri(vehicleId), values, null, null)
    }
}
