/*
 * Coordinates a vehicle's data across the server API, the local Room database and the vehicle
 * content provider. Service records are written locally first, then sent to the server. On success
 * the local row is overwritten with the server's version, a background vehicle refresh is launched
 * and the schedule hashes are reset. On failure, a newly created record's local row is deleted.
 * Each vehicle fetch records Idle and then Success or Failure in a shared per-vehicle state map
 * that observers read, and Java callers reach the suspend calls through `rxSingle` wrappers.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo

import android.content.Context
import android.net.Uri
import com.dranonia.CarCareNetwork.api.UserRecordSourceData
import com.dranonia.CarCareNetwork.api.receive.ServiceOperationResponseItem
import com.dranonia.CarCareNetwork.api.send.ServiceScheduleIdentifierSend
import com.dranonia.CarCareNetwork.api.send.UpdateVehicleData
import com.dranonia.CarCareNetwork.api.send.UpdateVehicleRecordData
import com.dranonia.CarCareNetwork.api.voltron.common.ServiceProviderType
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.DisplayRecordsItem
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.Distance
import com.dranonia.CarCareNetwork.api.voltron.send.AddRecordDataVoltron
import com.dranonia.CarCareNetwork.api.voltron.send.AddRecordDetailsItem
import com.dranonia.CarCareNetwork.api.voltron.send.AddRecordItem
import com.dranonia.CarCareNetwork.api.voltron.send.OdometerMiles
import com.dranonia.CarCareNetwork.api.voltron.send.RemoteUpdateVehicleData
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.room.entity.MotorOperationEntity
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.UserRecordSource
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.autovalue.VehicleRecordReview
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.VehicleAddType
import com.dranonia.entities.utils.formatDateShort
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.network.coroutineRequests.network.VehicleNetwork
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.AddVehicle
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.GetVehicle
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.ModifyVehicleDisplayRecordReview
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.UpdateVoltronVehicle
import com.dranonia.tormerex.network.coroutineRequests.workers.vehicle.UploadVehiclePhotoWorkerHelper
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.dranonia.util.context.isNetworkConnected
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Single
import timber.log.Timber

/**
 * Holds no mutable state except `vehicleRefreshState`. `GarageRepo` is injected as a `Provider`,
 * so an instance is obtained only when `resetScheduleMd5` calls `get()`. Background work launched
 * by this class runs in the account manager's coroutine scope, not the caller's.
 */
class VehicleRepo(
    private val context: Context,
    private val vehicleNetwork: VehicleNetwork,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val garageRepoProvider: Provider<GarageRepo>,
    private val vehicleDb: VehicleDatabase,
    private val vehicleDBHelper: VehicleDatabaseHelper,
    private val queueHelper: DranoniaQueueManager,
    private val careTrackingHelper: CarCareTrackingHelper,
    private val md5Persistence: MD5Persistence,
    private val uploadVehiclePhotoWorkerHelper: UploadVehiclePhotoWorkerHelper,
    private val addVehicle: AddVehicle,
    private val getVehicle: GetVehicle,
    private val updateVoltronVehicle: UpdateVoltronVehicle,
    private val modifyVehicleDisplayRecordReview: ModifyVehicleDisplayRecordReview,
    private val firebaseTracker: FirebaseTrackingHelper,
) {

    /**
     * Maps each vehicle id to the result of its latest fetch. `fetchVehicle` copies the map,
     * changes one entry and assigns the copy, so the StateFlow gets a new map and emits it;
     * changing the map in place would not emit.
     */
    private val vehicleRefreshState = MutableStateFlow<Map<Long, AsyncResult<Unit>>>(mapOf())

    /**
     * Converts the add call's `Resource` into a `Result`. A one-shot add is expected to finish as
     * Success or Error, so Loading is treated as a broken state rather than mapped.
     */
    suspend fun addNewVehicle(
        lookupVehicle: LookupVehicle,
        vehicleAddType: VehicleAddType,
        licensePlate: String,
        serviceScheduleIdentifierSend: ServiceScheduleIdentifierSend?,
    ) =
        when (
            val result =
                addVehicle.add(
                    lookupVehicle = lookupVehicle,
                    vehicleAddType = vehicleAddType,
                    licensePlate = licensePlate,
                    serviceScheduleIdentifierSend = serviceScheduleIdentifierSend,
                )
        ) {
            is Resource.Success -> Result.Success(result.data)
            Resource.Loading -> throw IllegalStateException(
                context.getString(R.string.error_msg_illegal_state))
            is Resource.Error -> Result.Failure(result.exception)
        }

    /**
     * Returns the network `Resource` unchanged; nothing is written locally and no refresh is
     * started.
     */
    suspend fun updateOdometerMiles(vehicleId: Long, odometerMiles: OdometerMiles) =
        vehicleNetwork.createOdometerRecord(vehicleId, odometerMiles)

    /**
     * Sends the data-quality answers: the odometer reading, then one service record per answered
     * service, then reloads the vehicle. The first failure is thrown.
     */
    suspend fun updateVehicle(vehicleId: Long, updateVehicleData: UpdateVehicleData) {
        // A null odometer skips the reading. Any result other than `Resource.Error` counts as
        // success, because the safe cast yields null.
        updateVehicleData.odometer?.let { mi ->
            (vehicleNetwork.createOdometerRecord(vehicleId, OdometerMiles(mi)) as? Resource.Error)?.let { throw it.exception }
        }
        // Records are sent one at a time in list order, so an error on the second record leaves
        // the odometer reading and the first record already on the server.
        updateVehicleData.service_records?.forEach { info ->
            val operation = when (info.event_type) {
                UpdateVehicleData.ServiceRecordInfo.Type.OIL -> VehicleRecordOperation.oilAndFilterChange
                UpdateVehicleData.ServiceRecordInfo.Type.TIRE_ROTATION -> VehicleRecordOperation.tireRotation
            }
            val record = AddRecordItem(
                date = info.event_date,
                serviceProvider = ServiceProviderType.UNKNOWN,
                recordType = "SERVICE",
                details = arrayOf(AddRecordDetailsItem(operation.tagId, operation.name)),
                shopInfo = null,
            )
            (vehicleNetwork.createUserRecord(vehicleId, AddRecordDataVoltron(record = record)) as? Resource.Error)
                ?.let { throw it.exception }
        }
        // The `Result` of this reload is not checked, so a failed reload does not throw from
        // `updateVehicle`.
        fetchVehicle(vehicleId, forceFetch = true)
    }

    /**
     * Optimistic create: insert the record locally, send it, then either replace the local row
     * with the server's version or delete it. A Loading response throws instead of returning.
     */
    suspend fun createUserRecord(
        vehicleId: Long,
        fullUserRecord: FullUserRecord,
        eventType: DashboardEventType? = null,
        serviceProviderType: ServiceProviderType
    ): Result<Unit> {
        // The vehicle may be null. Then the odometer is sent in miles and the post-success local
        // replacement, refresh and hash reset are all skipped, yet Success is still returned.
        val vehicle = vehicleDBHelper.getVehicle(vehicleId)

        // The local insert runs before the request, so the record shows at once. The returned id
        // is needed both to overwrite this row on success and to delete it on failure.
        val localRecordId = createUserRecordLocallyAsync(vehicleId, fullUserRecord, eventType)

        val addRecordDataVoltron = with(fullUserRecord) {
            val details = recordDetails.map { AddRecordDetailsItem(it.tagId, it.name, "USER") }.toTypedArray()
            // Units follow the stored vehicle. For example, an odometer of 42000 on a metric
            // vehicle is sent as `Distance(km = 42000)`, while a non-metric or missing vehicle
            // gives `Distance(mi = 42000)`.
            val distance = if (vehicle?.metric() == true) {
                Distance(km = userRecord.odometer())
            } else {
                Distance(mi = userRecord.odometer())
            }
            // The comparison ignores case, so "shop" and "Shop" also match. Kotlin's nullable
            // `equals` returns false for a null comp code.
            val addRequestShop = userRecord.compCode().equals("SHOP", true)
            val date = userRecord.date.formatDateShort()
            val comments = userRecord.comments
            val addRecordItem = AddRecordItem(
                date = date,
                serviceProvider = serviceProviderType,
                comments = comments,
                odometer = distance,
                recordType = "service".uppercase(),
                details = details,
                shopInfo = null,
            )
            // Source data is attached only for shop records; for every other record the first
            // argument is null.
            AddRecordDataVoltron(
                addRequestShop.takeIf { it }?.let {
                    UserRecordSourceData(userRecord.recordSource())
                },
                addRecordItem
            )
        }

        return when (val response = vehicleNetwork.createUserRecord(vehicleId, addRecordDataVoltron)) {
            is Resource.Success -> {
                // DIY records report only their type. Other records report the source's company
                // code and name, with an empty string when the source or the field is missing.
                val properties =
                    if (fullUserRecord.userRecord.isDiy) {
                        mapOf(
                            "servicerecordtype" to "DIY",
                        )
                    } else {
                        mapOf(
                            "salesforce" to
                                    (fullUserRecord.userRecord.recordSource()?.compCode() ?: ""),
                            "shopname" to
                                    (fullUserRecord.userRecord.recordSource()?.companyName() ?: ""),
                        )
                    }
                careTrackingHelper.trackEvent(
                    "AddServiceRecord",
                    "Add Service Record Page",
                    "User Input",
                    properties
                )
                // response should always be a DisplayRecordsItem for create user record
                vehicle?.let {
                    // A response that cannot be turned into a display record ends the `let` early.
                    // This skips the local overwrite, refresh and hash reset, but the call still
                    // returns Success.
                    val displayRecord = response.data.toUIObject(vehicleId, it.metric()) ?: return@let
                    // The server's record is given the local id from the earlier insert, so
                    // `updateUserRecordByLocalId` overwrites that same row instead of adding a
                    // second one.
                    val fullUserRecord = response.data.getFullUserRecord(
                        vehicleId = vehicleId,
                        vehicleRecord = displayRecord
                    ).apply {
                        userRecord = userRecord.withLocalId(localRecordId)
                        applySourceCode(fullUserRecord.sourceName)
                    }

                    // A null provider skips the overwrite silently, and the server version then
                    // reaches the database only through the refresh.
                    VehicleContentProvider
                        .getProvider(context.applicationContext)
                        ?.updateUserRecordByLocalId(fullUserRecord)

                    // The refresh is launched and not awaited. The schedule hashes are cleared
                    // afterwards, along with the garage's schedules for this vehicle.
                    requestVehicleFromServer(vehicleId)
                    resetScheduleMd5(vehicleId)
                }
                Result.Success(Unit)
            }

            is Resource.Error -> {
                Timber.d("Network exception in createUserRecord: ${response.exception}")
                // Deletes the row inserted optimistically, so a record the server rejected does
                // not stay in the local list. A refresh is still requested, to resync the vehicle
                // state.
                context.applicationContext.contentResolver.delete(
                    VehicleContentProvider.getVehicleRecordUri(vehicleId, localRecordId),
                    null,
                    null
                )

                requestVehicleFromServer(vehicleId)
                Result.Failure(response.exception)
            }

            else -> throw IllegalStateException(context.getString(R.string.error_msg_illegal_state))
        }
    }

    /**
     * Java entry point: the event type cannot be null here and the provider type is always
     * UNKNOWN. `rxSingle` runs the suspend call on each subscription.
     */
    @JvmName("createUserRecord")
    fun createUserRecordFromJava(
        vehicleId: Long,
        fullUserRecord: FullUserRecord,
        eventType: DashboardEventType,
    ): Single<Result<Unit>> =
        rxSingle {
            createUserRecord(
                vehicleId = vehicleId,
                fullUserRecord = fullUserRecord,
                eventType = eventType,
                serviceProviderType = ServiceProviderType.UNKNOWN
            )
        }

    /**
     * Writes the record through the content provider and returns its new local row id. It also
     * marks the vehicle state and may cache the record's shop. Callers use the id to match the row
     * later.
     */
    suspend fun createUserRecordLocallyAsync(
        vehicleId: Long,
        fullUserRecord: FullUserRecord,
        eventType: DashboardEventType?,
    ): Long {
        val resolver = context.applicationContext.contentResolver

        // With an event type, the matching dashboard event is updated from the record before the
        // record itself is inserted.
        eventType?.let {
            resolver.update(
                VehicleContentProvider.getDashboardEventTypeUri(vehicleId, it),
                DashboardEvent.recordValues(fullUserRecord.userRecord),
                null,
                null,
            )
        }

        // The `!!` means a missing provider ends the call with a NullPointerException after the
        // dashboard update but before the record is inserted.
        val recordProvider =
            VehicleContentProvider.getProvider(context.applicationContext)!!

        // The returned row id becomes the record's local id on the next line, so later provider
        // updates by local id find this row.
        val recordId = recordProvider.addUserServiceEvent(fullUserRecord)

        // assign user record with the db id
        fullUserRecord.userRecord = fullUserRecord.userRecord.withLocalId(recordId)

        // update vehicle state and notify observers
        resolver.update(
            VehicleContentProvider.getVehicleIdUri(vehicleId),
            Vehicle.stateValues(null, true),
            null,
            null
        )

        // Records without an editable source, and DIY records, stop here. Only shop-sourced
        // records go on to cache an entered-shop entry for the vehicle.
        if (!fullUserRecord.userRecord.hasEditableSource()) return recordId
        if (fullUserRecord.userRecord.recordSource()!!.isDiy) return recordId

        // at this point if the source is not 'DIY' we have an shop record
        val shopEntity = vehicleDb.getServiceShopDao().findShopsByName(fullUserRecord.sourceName ?: "")
            .firstOrNull()
        // Only the first shop stored under the source name is checked, and a null source name
        // searches for "". A stored shop that is incomplete is ignored, and the shop built from
        // the record's source and comp code is inserted instead.
        if (shopEntity != null && shopEntity.isComplete()) {
            val emptyShop = shopEntity.toServiceShop()
            resolver.insert(
                VehicleContentProvider.getEnteredShopUri(vehicleId),
                emptyShop.toAutoValue().toValuesWithProfile()
            )
        } else {
            // no complete stored shop: cache the shop taken from the record
            val shop =
                ServiceShop.fromRecord(fullUserRecord.userRecord.recordSource(), fullUserRecord.userRecord.compCode())
            resolver.insert(
                VehicleContentProvider.getEnteredShopUri(vehicleId),
                shop.toValuesWithProfile()
            )
        }

        return recordId
    }

    /**
     * The connection check and the exception happen on the calling thread. The delete itself is
     * launched without waiting, so the caller never sees whether it succeeded.
     */
    @Throws(DeviceNetworkDisconnectedException::class)
    fun deleteDisplayRecordReview(record: VehicleRecord) {
        if (!context.isNetworkConnected()) {
            firebaseTracker.trackOfflineUsage("Delete Service Record Review")
            throw DeviceNetworkDisconnectedException()
        }
        dranoniaAccountManager.coroutineScope.launch {
            modifyVehicleDisplayRecordReview.delete(record)
        }
    }

    /**
     * Marks the vehicle Idle, fetches it, then stores Success or Failure. For example, an entry of
     * `{5: Success}` becomes `{5: Idle}` and then `{5: Failure(e)}` when the fetch fails.
     * Observers of vehicle 5 see each of these states.
     */
    suspend fun fetchVehicle(vehicleId: Long, forceFetch: Boolean = false): Result<*> {
        val updatedMap = vehicleRefreshState.value.toMutableMap().apply {
            put(vehicleId, AsyncResult.Idle)
        }
        vehicleRefreshState.value = updatedMap
        val result = getVehicle.fetch(vehicleId, forceFetch)

        val updatedResult = vehicleRefreshState.value.toMutableMap().apply {
            put(
                vehicleId,
                when (result) {
                    is Result.Success<*> -> AsyncResult.Success(Unit)
                    is Result.Failure -> AsyncResult.Failure(result.exception)
                }
            )
        }
        vehicleRefreshState.value = updatedResult
        // Service operations are reloaded after every fetch, whatever its result. Their own
        // `Result` is dropped, and the vehicle's result is what the caller gets.
        getServiceOperations()

        return result
    }

    /**
     * Fetch the service operations
     */
    suspend fun getServiceOperations(): Result<Unit> {
        // Loading returns Success and changes nothing. An error is logged and returned without
        // touching the stored operations.
        val response: Resource<Array<ServiceOperationResponseItem>> = vehicleNetwork.getServiceOperations()
        return when (response) {
            is Resource.Loading -> {
                Result.Success(Unit)
            }
            is Resource.Error -> {
                Timber.e("Network exception in updateMotorOperations: ${response.exception}")
                Result.Failure(response.exception)
            }
            is Resource.Success -> {
                // Each server operation becomes an entity with two fields left null. Only id, name
                // and system description come from the response.
                val operations = response.data.map { fullRecord ->
                    MotorOperationEntity(
                        fullRecord.vtfId,
                        fullRecord.operationName,
                        null,
                        null,
                        fullRecord.systemDescription,
                    )
                }

                // The stored set is replaced by the server list. It is then read back with nothing
                // excluded, so the shared list below matches what the database now holds.
                vehicleDb.getMotorOperationDao().replaceOperations(operations.toTypedArray())
                val flow = vehicleDb.getMotorOperationDao()
                    .observeOperationsExcluding(emptyList())

                // `first()` takes the current emission and stops collecting, so this read does not
                // stay subscribed to later database changes.
                val list = flow.map { entities -> entities.map { it.toMotorOperation() } }.first()

                // Updates the process-wide standard operation list that `VehicleRecordOperation`
                // keeps, so record screens use the refreshed names.
                VehicleRecordOperation.updateStandardOperations(list)
                Result.Success(Unit)
            }
        }
    }

    /**
     * Java entry point that always fetches without forcing; `rxSingle` defers the fetch until
     * subscription.
     */
    @JvmName("fetchVehicle")
    fun getVehicleFromJava(vehicleId: Long): Single<Result<*>> =
        rxSingle { fetchVehicle(vehicleId) }

    /**
     * Returns whatever the network layer gives for the VIN request, null included, with no caching
     * here.
     */
    suspend fun fetchVehicleKey(vehicleId: Long): String? = vehicleNetwork.getVehicleVin(vehicleId)

    /**
     * Upload vehicle photo
     */
    suspend fun uploadVehiclePhoto(vehicleId: Long, selectedImageUri: Uri?) {
        // Hands the id and URI, possibly null, to the worker helper; no refresh is started from
        // here.
        uploadVehiclePhotoWorkerHelper.upload(vehicleId, selectedImageUri)
    }

    /**
     * Both the normal and the severe schedule hash are cleared before the garage's schedules for
     * this vehicle are reset.
     */
    suspend fun resetScheduleMd5(vehicleId: Long) {
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5, "")
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_SEVERE_MD5, "")

        garageRepoProvider.get().resetSchedules(vehicleId)
    }

    /**
     * Returns at once. The outcome appears only in `vehicleRefreshState`, through
     * `observeVehicleRefreshStatus`.
     */
    fun requestVehicleFromServer(vehicleId: Long, forceFetch: Boolean = false) {
        dranoniaAccountManager.coroutineScope.launch {
            fetchVehicle(
                vehicleId = vehicleId,
                forceFetch = forceFetch,
            )
        }
    }

    /**
     * Saves the edit locally first, then sends it only when the record has a server id. Success
     * rebuilds the local row from the response, while failure leaves the local edit in place and
     * only requests a refresh.
     */
    suspend fun updateUserRecord(
        vehicleId: Long,
        fullUserRecord: FullUserRecord,
    ): Result<Unit> {
        val vehicle = vehicleDBHelper.getVehicle(vehicleId)

        // `updateUserRecordLocally` returns the same object it receives, so `newFullUserRecord`
        // and `fullUserRecord` are one instance, and the request below sees the local id and
        // details it filled in.
        val newFullUserRecord = updateUserRecordLocally(vehicleId, fullUserRecord)

        // When the record carries -1 as its server id, the id is looked up by `recordId` in the
        // local database.
        if (newFullUserRecord.userRecord.vhdbRecordId == -1L) {
            newFullUserRecord.userRecord = newFullUserRecord.userRecord
                .withVhdbRecordId(vehicleDBHelper
                .getUserRecordLocalIdByUserRecordId(
                    vehicleId,
                    newFullUserRecord.userRecord.recordId))
        }

        // Still -1 after the lookup means there is nothing to update on the server, so only the
        // local change is kept and Success is returned.
        if (newFullUserRecord.userRecord.vhdbRecordId == -1L) {
            return Result.Success(Unit)
        }
        val addRecordDataVoltron = with(fullUserRecord) {
            val details = recordDetails.map { AddRecordDetailsItem(it.tagId, it.name, "USER") }.toTypedArray()
            val distance = if (vehicle?.metric() == true) {
                Distance(km = userRecord.odometer())
            } else {
                Distance(mi = userRecord.odometer())
            }
            // The provider type comes from the comp code, and a null code is passed as "".
            val type = ServiceProviderType.getServiceProvider(userRecord.compCode() ?: "")
            val date = userRecord.date.formatDateShort()
            val comments = userRecord.comments
            val addRecordItem = AddRecordItem(
                date = date,
                serviceProvider = type,
                comments = comments,
                odometer = distance,
                recordType = "service".uppercase(),
                details = details,
                shopInfo = null,
            )
            AddRecordDataVoltron(
                type.takeIf { it.name.equals("SHOP", false) }?.let {
                    UserRecordSourceData(
                        userRecord.recordSource() ?: run {
                            val shop: ServiceShop? = userRecord.suggestedShopId()?.let {
                                vehicleDBHelper.getShopBySuggestedId(it)
                            }
                            val shopName = userRecord.summary ?: ""
                            val city = userRecord.city ?: ""
                            if (shop != null) {
                                UserRecordSource.fromShop(shop)
                            } else {
                                UserRecordSource.fromShop(
                                    ServiceShop.ofNameAndCity(shopName, "", city)
                                )
                            }
                        }
                    )
                },
                addRecordItem
            ).apply {
                resetSourceCompCodeIfManual()
            }
        }
        return when (val response =
            vehicleNetwork.updateUserRecord(vehicleId, addRecordDataVoltron, newFullUserRecord.userRecord.vhdbRecordId)) {
            is Resource.Success -> {
                vehicle?.let {
                    // As in the create path, a response that cannot become a display record skips
                    // the overwrite and refresh but still returns Success.
                    val displayRecord = response.data.toUIObject(vehicleId, it.metric()) ?: return@let
                    val fullUserRecord = response.data.getFullUserRecord(
                        vehicleId = vehicleId,
                        vehicleRecord = displayRecord
                    ).apply {
                        // The local id from the local update keeps the overwrite on the row
                        // already edited.
                        userRecord = userRecord.withLocalId(newFullUserRecord.userRecord.localId())
                        applySourceCode(fullUserRecord.sourceName)
                    }

                    VehicleContentProvider
                        .getProvider(context.applicationContext)
                        ?.updateUserRecordByLocalId(fullUserRecord)
                    // Unlike the create path, this refresh is forced.
                    requestVehicleFromServer(vehicleId, forceFetch = true)
                    resetScheduleMd5(vehicleId)
                }
                Result.Success(Unit)
            }

            is Resource.Error -> {
                // Unlike the create path, nothing is rolled back here, so the locally saved edit
                // remains until the refresh replaces it.
                Timber.d("Network exception in updateUserRecord: ${response.exception}")
                requestVehicleFromServer(vehicleId)
                Result.Failure(response.exception)
            }

            else -> throw IllegalStateException(context.getString(R.string.error_msg_illegal_state))
        }
    }

    /**
     * Fills in a missing local id and any empty operation list from the database, writes the
     * record through the provider, then caches its shop as the create path does. It always returns
     * the instance passed in.
     */
    suspend fun updateUserRecordLocally(
        vehicleId: Long,
        fullUserRecord: FullUserRecord,
    ): FullUserRecord {
        // A local id is looked up only when none is set and a server id is. For example, local id
        // 0 with server id 77 takes the local id stored for 77 and stamps it on the record.
        val userRecordId =
            if (fullUserRecord.userRecord.localId() <= 0L && fullUserRecord.userRecord.vhdbRecordId > 0L) {
                vehicleDBHelper.getUserRecordLocalIdByUserRecordId(
                    vehicleId = vehicleId,
                    userRecordId = fullUserRecord.userRecord.vhdbRecordId).also {
                    fullUserRecord.userRecord = fullUserRecord.userRecord.withLocalId(it)
                }
            } else {
                fullUserRecord.userRecord.localId()
            }

        // Null or empty details are loaded from the operations stored for the local record, so the
        // provider write does not drop them.
        if (fullUserRecord.recordDetails.isNullOrEmpty()) {
            fullUserRecord.recordDetails =
                vehicleDBHelper.getVehicleRecordOperations(vehicleId = vehicleId, recordLocalId = userRecordId)
        }

        VehicleContentProvider
            .getProvider(context.applicationContext)
            ?.updateUserRecordByLocalId(fullUserRecord)

        if (!fullUserRecord.userRecord.hasEditableSource()) return fullUserRecord
        if (fullUserRecord.userRecord.recordSource()!!.isDiy) return fullUserRecord

        // at this point if the source is not 'DIY' we have an shop record
        val shopEntity = vehicleDb.getServiceShopDao().findShopsByName(fullUserRecord.sourceName ?: "")
            .firstOrNull()
        // A complete stored shop is inserted and the method returns early; otherwise the shop
        // built from the record is inserted.
        if (shopEntity != null && shopEntity.isComplete()) {
            val emptyShop = shopEntity.toServiceShop()
            context.applicationContext.contentResolver.insert(
                VehicleContentProvider.getEnteredShopUri(vehicleId),
                emptyShop.toAutoValue().toValuesWithProfile()
            )
            return fullUserRecord
        }
        // no complete stored shop: cache the shop taken from the record
        val shop =
            ServiceShop.fromRecord(fullUserRecord.userRecord.recordSource(), fullUserRecord.userRecord.compCode())
        context.applicationContext.contentResolver.insert(
            VehicleContentProvider.getEnteredShopUri(vehicleId),
            shop.toValuesWithProfile()
        )
        return fullUserRecord
    }

    /**
     * Sends changes to a server-side vehicle record. On success the refresh goes through the queue
     * manager, not `requestVehicleFromServer`; Loading throws.
     */
    suspend fun updateVehicleRecord(
        vehicleId: Long,
        vhdbRecordId: Long,
        updateVehicleRecordData: UpdateVehicleRecordData,
        comments: String,
    ): Result<Unit> {
        return when (val response =
            vehicleNetwork.updateVehicleRecord(vehicleId, vhdbRecordId, updateVehicleRecordData, comments)) {
            is Resource.Success -> {
                queueHelper.refreshVehicle(vehicleId)
                Result.Success(Unit)
            }
            is Resource.Error -> Result.Failure(response.exception)
            else -> throw IllegalStateException(context.getString(R.string.error_msg_illegal_state))
        }
    }

    /**
     * Delegates straight to the update use case and returns its `Result` unchanged.
     */
    suspend fun updateRemoteVehicle(vehicleId: Long, remoteUpdateVehicleData: RemoteUpdateVehicleData): Result<Unit> =
        updateVoltronVehicle.update(vehicleId, remoteUpdateVehicleData)

    /**
     * If there is no network connection the API call is not submitted, and instead a Firebase event is fired.
     */
    suspend fun uploadDisplayRecordReview(record: VehicleRecord, updatedReview: VehicleRecordReview): Resource<Any?> {
        // The offline case is returned as an error value, not thrown, and logged as offline usage.
        if (!context.isNetworkConnected()) {
            firebaseTracker.trackOfflineUsage("Change Service Record Review")
            return Resource.Error(DeviceNetworkDisconnectedException())
        }

        return try {
            // A success payload is reduced to Unit. A `ServerException` whose cause is also a
            // `ServerException` is unwrapped one level, and any other error is passed on
            // unchanged.
            when (val response =
                modifyVehicleDisplayRecordReview.upload(record, updatedReview)) {
                is Resource.Success<*> -> {
                    Resource.Success(Unit)
                }

                is Resource.Error -> {
                    (response.exception as? ServerException)?.let { exception ->
                        Resource.Error(exception.cause as? ServerException ?: exception)
                    } ?: run {
                        Resource.Error(response.exception)
                    }
                }

                else -> Resource.Error(Exception())
            }

        } catch (e: IOException) {
            // For I/O errors, a `ServerException` cause is returned in place of the wrapper.
            Timber.d("Error uplading service reviews : ${e.printStackTrace()}")
            Resource.Error(e.cause as? ServerException ?: e)

        } catch (e: Exception) {
            Timber.d("Error uplading service reviews : ${e.printStackTrace()}")
            // Any other exception is returned as an error value rather than thrown to the caller.
            Resource.Error(e)
        }
    }

    /**
     * A vehicle that has never been fetched reports Loading.
     */
    fun observeVehicleRefreshStatus(vehicleId: Long): Flow<AsyncResult<Unit>> =
        RefreshStatusMapFlow(vehicleRefreshState, vehicleId)
}
