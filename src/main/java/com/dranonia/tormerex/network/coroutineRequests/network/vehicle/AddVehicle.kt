/*
 * Registers a vehicle with the remote API and, when that succeeds, saves it locally and starts the
 * follow-up work. add runs on the IO dispatcher. It records a first-car analytics event when the
 * local vehicle table is empty, builds the request payload and sends it only if the device reports
 * a connection. The HTTP result, or any exception, is folded into a Resource, and a second when
 * turns that into the final Resource<FullVehicle>. On success the vehicle row goes in through the
 * content provider and the full response is stored through VehicleResponseStore. Data loading,
 * metric-unit update, order sync, vehicle count, an optional VHR job and widget refresh then
 * follow in that order.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.vehicle

import android.content.Context
import com.birbit.android.jobqueue.JobManager
import com.dranonia.CarCareNetwork.api.send.AddVehicleVoltronData
import com.dranonia.CarCareNetwork.api.send.ServiceScheduleIdentifierSend
import com.dranonia.CarCareNetwork.api.voltron.common.ComponentBitmask
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullVehicle
import com.dranonia.entities.common.type.VehicleAddType
import com.dranonia.entities.utils.OperationState
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCase
import com.dranonia.tormerex.network.coroutineRequests.network.NetworkErrorMapper
import com.dranonia.tormerex.network.coroutineRequests.network.SuccessEmptyBodyData
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.InvalidVinException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.job.VehicleVHRJob
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.dranonia.tormerex.network.queue.GetDashboardConstantOptions
import com.dranonia.tormerex.network.queue.VehicleResponseStore
import com.dranonia.tormerex.notification.NotificationChannelManager
import com.dranonia.tormerex.service.VehiclePhotoManager
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager
import com.dranonia.util.context.isNetworkConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import javax.inject.Provider

/**
 * The context parameter is not declared as a property; it is only handed to NetworkErrorMapper, so
 * every use of context inside add resolves to what that superclass exposes. The Provider-wrapped
 * dependencies are fetched with get() at the point of use.
 */
class AddVehicle(
    context: Context,
    private val voltronWebApi: VehicleApi,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val vehicleDatabase: VehicleDatabase,
    private val firebaseTracker: FirebaseTrackingHelper,
    private val accountRepoProvider: Provider<AccountRepo>,
    private val rxDbHelper: VehicleStore,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val tormeRexApplication: TormeRexApplication,
    private val vehicleDBHelper: VehicleDatabaseHelper,
    private val vehiclePhotoManager: VehiclePhotoManager,
    private val notificationChannels: NotificationChannelManager,
    private val queueHelper: Provider<DranoniaQueueManager>,
    private val vehicleWorkManager: Provider<VehicleWorkManager>,
    private val jobManager: JobManager,
    private val updateMetricUnitUseCase: UpdateMetricUnitUseCase,
    private val getDashboardConstantOptions: GetDashboardConstantOptions
) : NetworkErrorMapper(
    context
) {

    /**
     * Returns Resource.Loading for a 304 reply, Resource.Error for a disconnected device, a failed
     * or empty reply, or a failed local store, and Resource.Success carrying the stored
     * FullVehicle otherwise.
     */
    suspend fun add(
        lookupVehicle: LookupVehicle,
        vehicleAddType: VehicleAddType,
        licensePlate: String,
        serviceScheduleIdentifierSend: ServiceScheduleIdentifierSend?
    ): Resource<FullVehicle> {

        return withContext(Dispatchers.IO) {
            // The count is read before the server call, so the first-car event reflects the garage
            // as it was before this add; a table holding one vehicle already skips it.
            if (vehicleDatabase.getVehicleDao().getVehiclesCount() == 0) {
                firebaseTracker.trackItemEvent(
                    FirebaseTrackingHelper.Keys.EVENT_ADD_A_CAR,
                    FirebaseTrackingHelper.Param.FIRST_CAR
                )
            }

            val data = AddVehicleVoltronData(
                vin = lookupVehicle.vin,
                licensePlateAndState = licensePlate,
                engineDesignationId = serviceScheduleIdentifierSend?.engineDesignationId,
                engineBaseId = serviceScheduleIdentifierSend?.engineBaseId,
                subModelId = serviceScheduleIdentifierSend?.submodelId
            )

            // Connectivity is checked up front; when it reports no connection no request is
            // attempted and the result is a DeviceNetworkDisconnectedException error.
            val createVehicleResource = if (context.isNetworkConnected()) try {
                val response = withContext(Dispatchers.IO) {
                    // Without a service schedule identifier the server picks the trim itself
                    serviceScheduleIdentifierSend?.let {
                        voltronWebApi.addVehicle(data)
                    } ?: voltronWebApi.addVehicle(
                        data,
                        ComponentBitmask.AUTO_SELECT_TRIM.value
                    )
                }

                when {
                    // A 304 becomes Loading, which the second when passes through unchanged, so
                    // nothing is inserted or stored for it.
                    response.code() == 304 -> Resource.Loading
                    response.isSuccessful -> {
                        // A 2xx reply with a null body is turned into an error here, so the
                        // success branch can use the body without a null check.
                        if (response.body() == null) Resource.Error(
                            IOException("Empty response body")
                        )
                        else Resource.Success(
                            response.body()!!
                        )
                    }
                    else -> Resource.Error(
                        mapErrorResponse(
                            response.code(),
                            response.errorBody()
                        )
                    )
                }

            } catch (ioException: IOException) {
                // When the IOException wraps a ServerException, the inner exception is unwrapped
                // so the ServerException check below can see it; otherwise the IOException itself
                // is kept.
                Resource.Error(ioException.cause as? ServerException ?: ioException)
            } catch (exception: Exception) {
                // Any other exception from the call or from mapErrorResponse ends up as an error
                // result instead of propagating.
                Resource.Error(exception)
            } else {
                Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
                Resource.Error(DeviceNetworkDisconnectedException())
            }

            when (createVehicleResource) {
                is Resource.Loading -> Resource.Loading
                is Resource.Error -> {
                    val exception = createVehicleResource.exception

                    if (exception is ServerException) {

                        // Every ServerException triggers a garage refresh, including the
                        // invalid-VIN case, because the refresh runs before the message is
                        // inspected.
                        accountRepoProvider.get().refreshGarageAsync()

                        val errorMsg = exception.serverMessage
                        // The match ignores case and a null message skips it; a server message
                        // such as "invalid vin format" returns early as InvalidVinException
                        // carrying that text.
                        if (errorMsg?.contains(
                                "Invalid VIN",
                                true
                            ) == true
                        ) return@withContext Resource.Error(InvalidVinException(errorMsg))
                    }

                    // Disconnection, IO and non-VIN server errors reach the caller unchanged.
                    Resource.Error(exception)
                }
                is Resource.Success -> {

                    val data = createVehicleResource.data
                    val vehicleData = data

                    carCareTrackingHelper.trackEvent(
                        vehicleAddType.trackingKey,
                        "Add Car Page",
                        "Add Car"
                    )


                    // The new vehicle sorts after every existing one: with a current maximum sort
                    // order of 3 it gets 4.
                    val vehicle = Vehicle.fromLookup(
                        vehicleData.id,
                        lookupVehicle,
                        licensePlate,
                        rxDbHelper.getMaxSortOrder() + 1,
                    )

                    val values = vehicle.toUpdateValues(0L, -1)
                    // photoState is written as NONE alongside the vehicle's own values in the same
                    // insert.
                    values.putAll(
                        OperationState.toContentValues(
                            "photoState",
                            OperationState.NONE
                        )
                    )

                    // The row is inserted before storeVehicleResponse runs and before any of the
                    // follow-up steps below.
                    context.contentResolver.insert(VehicleContentProvider.vehicleUri, values)

                    val responseStore =
                        VehicleResponseStore(
                            tormeRexApplication,
                            vehicleDBHelper,
                            rxDbHelper,
                            vehiclePhotoManager,
                            notificationChannels
                        )
                    // One timestamp is taken here and handed to the store as the add time.
                    val addTS = System.currentTimeMillis()
                    // fetch may return null, in which case null event intervals are passed on to
                    // the store.
                    val dashboardConstantOptions = getDashboardConstantOptions.fetch()
                    val fullVehicle =
                        responseStore.storeVehicleResponse(
                            data,
                            addTS,
                            dashboardConstantOptions?.eventIntervals
                        )

                    if (fullVehicle != null) {
                        // The flag mirrors whether the server reports a submodel as selected in
                        // the returned specification.
                        fullVehicle.isFlagged = data.specification.submodelSelected

                        // Loading is queued by the server-assigned id from the response.
                        queueHelper.get().loadVehicleData(data.id)

                        // The logged-in state is read once from the flow's current value; a
                        // logged-out user gets no metric-unit update.
                        if (dranoniaAccountManager.dranoniaAccount.loggedInFlow.value) {
                            updateMetricUnitUseCase.updateMetricUnit(vehicle.id(), true)
                        }

                        // The same id list is passed as both arguments; when the helper returns
                        // null the order change is skipped.
                        rxDbHelper.getVehicleIdsInOrder()?.let {
                            vehicleWorkManager.get().changeOrder(it, it)
                        }

                        // The ids are read again rather than reused from the step above, and a
                        // null list counts as zero vehicles.
                        dranoniaAccountManager.setVehicleCount(rxDbHelper.getVehicleIdsInOrder()?.size ?: 0)

                        // The VHR job is queued in the background only when cfx4Life is true for
                        // the stored vehicle; the result is returned without waiting for it.
                        if (fullVehicle.vehicle.cfx4Life()) {
                            Timber.d(
                                "onResponse: For vehicleId=%d the md5 changed and it's marked with cfx4Life -> request VHR!",
                                fullVehicle.vehicle.id()
                            )
                            jobManager.addJobInBackground(VehicleVHRJob(fullVehicle.vehicle.id()))
                        }

                        // Widgets are refreshed after all the local writes above.
                        Utils.updateWidgets(context)

                        Resource.Success(fullVehicle)
                    } else {
                        // A null from storeVehicleResponse gives an error without a message, and
                        // none of the follow-up steps run.
                        Resource.Error(Exception())
                    }
                }
            }
        }
    }
}
