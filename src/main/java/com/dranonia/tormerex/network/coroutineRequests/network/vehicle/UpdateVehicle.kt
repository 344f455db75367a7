/*
 * Sends a vehicle update to the garage web API and, on success, stores the returned vehicle
 * locally before returning it to the caller. The update call first checks connectivity. It then
 * runs the requests on the IO dispatcher and turns the HTTP outcome, or any thrown exception, into
 * a RepoResult. A success goes through VehicleResponseProcessor, may queue a VehicleVHRJob, and
 * stamps the vehicle's last-update time through the content provider. A failure is logged and
 * returned, and nothing is written locally in that case.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle

import android.content.ContentValues
import android.content.Context
import com.birbit.android.jobqueue.JobManager
import com.dranonia.CarCareNetwork.api.send.UpdateVehicleData
import com.dranonia.CarCareNetwork.repository.RepoResult
import com.dranonia.database.util.RxDbHelper
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDBHelper
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.R
import com.dranonia.tormerex.network.coroutineRequests.network.BaseNetwork
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.GarageWebApi2
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.job.VehicleVHRJob
import com.dranonia.tormerex.network.queue.VehicleResponseProcessor
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.util.context.ConnectionUtil
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The context goes to BaseNetwork, and the context used below comes from there. VehicleRepo is
 * injected as a Provider, so a repo instance is only fetched once a successful response needs
 * processing.
 */
class UpdateVehicle @Inject constructor(
    context: Context,
    private val garageWebApi: GarageWebApi2,
    private val tormeRexApplication: TormeRexApplication,
    private val jobManager: JobManager,
    private val rxDbHelper: RxDbHelper,
    private val vehicleDBHelper: VehicleDBHelper,
    private val vehiclePhotoManager: VehiclePhotoManager,
    private val vehicleRepoProvider: Provider<VehicleRepo>,
    private val notificationChannels: NotificationChannelManager
): BaseNetwork(context) {

    /**
     * Suspends while the network calls run on Dispatchers.IO. It returns a Success holding a
     * Vehicle built from the server response, or a Failure carrying the cause.
     */
    suspend fun update(
        vehicleId: Long,
        data: UpdateVehicleData
    ): RepoResult<Vehicle> {
        // With no network, the result is a Failure at once and no request is made.
        val result = if (!ConnectionUtil.isNetworkAvailable(context)) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            RepoResult.Failure(DeviceNetworkDisconnectedException())
        } else {

            val currentMd5: String? = null
            val headRequest: Any? = null
            val updateMd5: String? = null

            // The md5 parameters must be given together or not at all
            val list = listOf(currentMd5, headRequest, updateMd5)
            // The check passes when all three values are null or none are. For example, if only
            // updateMd5 were set, both tests would be false. Because this throw sits before the
            // try, the IllegalArgumentException leaves update instead of becoming a Failure.
            if (!(list.all { it == null } || list.none { it == null })) {
                Timber.d("currentMd5, headRequest, updateMd5 should either all be null or none should be")
                throw IllegalArgumentException(
                    "currentMd5, headRequest, updateMd5 should either all be null or none should be"
                )
            }
            try {
                val newMd5 = withContext(Dispatchers.IO) { md5Request(headRequest) }
                val response = withContext(Dispatchers.IO) {
                    garageWebApi.updateVehicle(
                        vehicleId = vehicleId,
                        data = data
                    )
                }
                // A non-successful status is turned into an exception by errorForCode. The !! on a
                // successful body means a missing body throws, and the generic catch below turns
                // that into a Failure.
                if (response.isSuccessful) {
                    RepoResult.Success(
                        response.body()!!
                    )
                } else {
                    RepoResult.Failure(errorForCode(response.code()))
                }
            } catch (e: IOException) {
                // If the IOException wraps a ServerException, the server error is surfaced. A null
                // or different cause keeps the IOException itself.
                RepoResult.Failure(
                    e.cause.let { cause ->
                        if (cause is ServerException) {
                            cause
                        } else {
                            e
                        }
                    }
                )
            } catch (e: Exception) {
                // Catches any other exception from either request, including the null-body case
                // above.
                RepoResult.Failure(
                    e
                )
            }
        }

        when (result) {
            is RepoResult.Success -> {
                // By this point the server has already accepted the update, so a processing error
                // here returns a Failure even though the remote change was applied.
                val fullVehicle = try {
                    VehicleResponseProcessor(
                        application = tormeRexApplication,
                        vehicleDBHelper = vehicleDBHelper,
                        rxDbHelper = rxDbHelper,
                        vehicleRepo = vehicleRepoProvider.get(),
                        vehiclePhotoManager = vehiclePhotoManager,
                        notificationChannels = notificationChannels
                    ).processVehicleResponse(
                        vehicleResponse = result.data,
                        timestamp = System.currentTimeMillis(),
                        isUpdate = true
                    )
                } catch (e: Exception) {
                    return RepoResult.Failure(e)
                }

                // A null processor result skips the VHR check entirely.
                fullVehicle?.run {
                    if (this.vehicle.needsVhrJob()) {
                        jobManager.addJobInBackground(VehicleVHRJob(this.vehicle.id()))
                    }
                }
                // This uses a fresh System.currentTimeMillis(), so the stored last-update time can
                // differ slightly from the timestamp given to the processor.
                tormeRexApplication.contentResolver.update(
                    VehicleContentProvider.uris.vehicleUri(vehicleId),
                    com.dranonia.entities.autovalue.Vehicle.putLastUpdate(ContentValues(), System.currentTimeMillis()),
                    null,
                    null
                )
                // The returned vehicle is mapped from the raw server response, not from
                // fullVehicle.
                val uiVehicle = result.data.toUIObject(isMine = true).vehicle
                return RepoResult.Success(Vehicle.from(uiVehicle))
            }

            is RepoResult.Failure -> {
                // The exception is logged, then returned in a new Failure wrapping the same
                // exception.
                Timber.e(result.exception)
                return RepoResult.Failure(result.exception)
            }
            else -> throw IllegalStateException(
                context.getString(R.string.error_msg_illegal_state)
            )
        }
    }

}
