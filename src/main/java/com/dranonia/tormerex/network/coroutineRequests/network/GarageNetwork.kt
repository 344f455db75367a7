/*
 * Fetches repair jobs, service schedules and remote vehicle data from the vehicle API and turns
 * each HTTP response into a Resource. Every request goes through voltronRequest, which checks
 * connectivity, runs the call on the IO dispatcher, and maps 304 to Loading, 2xx to Success and
 * other codes or exceptions to Error. ETags returned by the server are stored per vehicle in
 * md5Persistence and sent back as the content hash on the next call, so an unchanged resource
 * comes back as Loading rather than data. A service schedule needs the vehicle in the local
 * database: the normal schedule is requested first, and a severe one only for mileage-based
 * schedules.
 */
package com.dranonia.tormerex.network.coroutineRequests.network

import android.annotation.SuppressLint
import android.content.Context

import com.dranonia.CarCareNetwork.api.receive.FullServiceSchedule
import com.dranonia.CarCareNetwork.api.receive.RepairCategoryData
import com.dranonia.CarCareNetwork.api.receive.RepairJobData
import com.dranonia.CarCareNetwork.api.receive.RepairResultsData
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.CarCareNetwork.api.voltron.send.EstimatedCurrent
import com.dranonia.CarCareNetwork.api.voltron.send.ServiceScheduleSendData
import com.dranonia.CarCareNetwork.api.voltron.send.Specification
import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.ServiceScheduleType
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.network.coroutineRequests.etagOrEmpty
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.util.context.isNetworkConnected

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Response

import timber.log.Timber

/**
 * The context goes to NetworkErrorMapper and is used for the connectivity checks, while
 * application supplies the content resolver for the stored schedule type.
 */
class GarageNetwork(
    context: Context,
    private val application: TormeRexApplication,
    val voltronWebApi: VehicleApi,
    private val md5Persistence: MD5Persistence,
    private val vehicleDBHelper: VehicleDatabaseHelper
) : NetworkErrorMapper(context) {

    suspend fun getRepairJobs(vehicleId: Long, forceFetch: Boolean): Resource<RepairResultsData> {
        // An empty hash on forceFetch stops the stored ETag from being sent, so the server has no
        // hash to match against.
        val currentMD5 = if (forceFetch) "" else md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.REPAIR_JOBS_MD5).orEmpty()
        var newETag = ""

        // The callback runs inside voltronRequest before Success is returned, so newETag is filled
        // by the time the Success branch reads it.
        return when (val result = voltronRequest({ voltronWebApi.getRepairJobs(vehicleId, currentMD5) }, { etag -> newETag = etag })) {
            is Resource.Success -> {
                try {
                    // A 2xx with no body yields SuccessEmptyBodyData through an unchecked cast,
                    // and using it as the map here can throw the ClassCastException caught below.
                    val repairResults = buildRepairResults(result.data)
                    // The ETag is saved only after the results were built, so a failed conversion
                    // keeps the old hash and the next call asks for data again.
                    md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.REPAIR_JOBS_MD5, newETag)
                    Resource.Success(repairResults)
                } catch (e: ClassCastException) {
                    Resource.Error(e)
                }
            }
            is Resource.Error -> Resource.Error(result.exception)
            is Resource.Loading -> Resource.Loading
        }
    }

    @SuppressLint("Recycle")
    suspend fun getServiceSchedule(vehicleId: Long): Resource<FullServiceSchedule> {
        // Checking connectivity here returns the disconnected error before the database or content
        // provider is read.
        if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            return Resource.Error(DeviceNetworkDisconnectedException())
        }
        return try {
            loadServiceSchedule(vehicleId)
        } catch (ioe: IOException) {
            // Any exception thrown from loadServiceSchedule, including rethrown request errors and
            // failed non-null assertions in buildSendData, ends up here as Resource.Error.
            Resource.Error(unwrapServerException(ioe))
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }

    /**
     * With no vehicle row in the database, no request is made and the result is Success holding an
     * empty FullServiceSchedule.
     */
    private suspend fun loadServiceSchedule(vehicleId: Long): Resource<FullServiceSchedule> {
        val schedule = FullServiceSchedule()
        val normalContentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5).orEmpty()
        val dbVehicleVoltron = vehicleDBHelper.getVehicle(vehicleId)
        val serviceScheduleSendData = dbVehicleVoltron?.let { buildSendData(it) }
        // The same send data object is reused for both requests; it is set to non-severe here and
        // flipped to severe before the second request.
        serviceScheduleSendData?.specification?.isSevere = false
        dbVehicleVoltron?.let {
            // The non-null assertion holds because the send data is built whenever the vehicle
            // exists. Unlike getRepairJobs, the ETag is saved as soon as the response arrives.
            when (val result = voltronRequest({ voltronWebApi.createServiceSchedule(it.id(), normalContentMD5, serviceScheduleSendData!!) }, { etag ->
                md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5, etag)
            })) {
                is Resource.Success -> {
                    result.data.mapDataForScheduleServices()
                    schedule.normalSchedule = result.data
                }
                is Resource.Error -> throw result.exception
                // A 304 leaves normalSchedule null, so the schedule type then comes from the
                // content provider.
                Resource.Loading -> {}
            }
        }
        // Without a fetched normal schedule, the stored schedule type decides
        val isOdometer = schedule.normalSchedule?.let { it.type == ServiceScheduleType.MILEAGE_INTERVAL }
                ?: queryIsMileageInterval(vehicleId)
        // For example, a stored type of MILEAGE_INTERVAL with a 304 on the normal request still
        // triggers the severe request, using its own separate hash.
        if (isOdometer && serviceScheduleSendData != null && dbVehicleVoltron != null) {
            val severeContentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_SEVERE_MD5).orEmpty()
            serviceScheduleSendData.specification?.isSevere = true
            when (val result = voltronRequest({ voltronWebApi.createServiceSchedule(dbVehicleVoltron.id(), severeContentMD5, serviceScheduleSendData) }, { etag ->
                md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_SEVERE_MD5, etag)
            })) {
                is Resource.Success -> {
                    schedule.severeSchedule = result.data
                    schedule.severeSchedule?.let {
                        it.mapDataForScheduleServices()
                        // The severe flag marks this copy apart from the normal schedule in the
                        // shared FullServiceSchedule.
                        it.severe = true
                    }
                }
                is Resource.Error -> throw result.exception
                Resource.Loading -> {}
            }
        }
        return Resource.Success(schedule)
    }

    /**
     * Reads the type column of the first schedule row for the vehicle; a null or empty cursor
     * leaves the result false.
     */
    private fun queryIsMileageInterval(vehicleId: Long): Boolean {
        var isMileage = false
        application.contentResolver.query(
            VehicleContentProvider.getScheduleForVehicleUri(vehicleId),
            arrayOf("type"), null, null, null
        ).use {
            if (it != null && it.count > 0) {
                it.moveToFirst()
                // The stored integer is turned back into ServiceScheduleType through valueOf
                // before being compared.
                isMileage = ServiceScheduleType.valueOf(
                    it.getInt(it.getColumnIndexOrThrow("type"))
                ) == ServiceScheduleType.MILEAGE_INTERVAL
                it.close()
            }
        }
        return isMileage
    }

    /**
     * Sends an empty hash and no ETag callback, so nothing is written to md5Persistence for this
     * request.
     */
    suspend fun getVHRTradeInLeadToken(vehicleId: Long): Resource<RemoteVehicleData> {
        return voltronRequest({
            voltronWebApi.getVehicle(vehicleId, "", "131072") }, null)
    }

    private fun buildSendData(vehicle: Vehicle): ServiceScheduleSendData {
        // A missing identifier, VIN pattern or make throws here. getServiceSchedule turns
        // that into Resource.Error.
        val vehicleIdentifier = vehicle.serviceScheduleIdentifier()!!
        val specification = Specification(
            vehicle.submodelSelected(),
            vehicleIdentifier.engineBaseId(),
            vehicleIdentifier.submodelId(),
            vehicleIdentifier.vinSelectPattern()!!,
            vehicle.make()!!, false,
        )
        // Exactly one of km or miles is set, by the vehicle's unit. With metric false and an
        // estimate of 42000, this gives EstimatedCurrent(null, 42000).
        val currentKm =
            if (vehicle.metric()) vehicle.estimatedCurrentOdometer() else null
        val currentMiles =
            if (!vehicle.metric()) vehicle.estimatedCurrentOdometer() else null
        val estimatedCurrent = EstimatedCurrent(currentKm, currentMiles)
        return ServiceScheduleSendData(vehicle.metric(), specification, estimatedCurrent)
    }

    /**
     * The "common" key fills data.common and every other key becomes a category named after it.
     * For example, {"common": [a], "brakes": [b, c]} gives common [a] and results holding one
     * category "brakes" with [b, c]. An empty map leaves both fields unset.
     */
    private fun buildRepairResults(repairJobs: Map<String, Array<RepairJobData>>): RepairResultsData {
        val data = RepairResultsData()
        if (repairJobs.isNotEmpty()) {
            if (repairJobs.containsKey("common")) {
                data.common = repairJobs["common"]
            }
            val repairCategoryData =
                repairJobs.filter { entry -> entry.key != "common" }
                    .mapNotNull { entry ->
                        RepairCategoryData().apply {
                            this.name = entry.key
                            this.repairJobs = entry.value
                        }
                    }
            data.results = repairCategoryData.toTypedArray()
        }
        return data
    }

    private suspend fun <T : Any> voltronRequest(
        call: suspend () -> Response<T>,
        onETag: ((String) -> Unit)?
    ): Resource<T> {
        // This check runs again on every request, so a connection lost between the normal and
        // severe schedule calls shows up as an error.
        if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            return Resource.Error(DeviceNetworkDisconnectedException())
        }
        return try {
            withContext(Dispatchers.IO) {
                call()
            }.let { it ->
                when {
                    // Handle 304 not-modified header, data is current so nothing to update here.
                    it.code() == 304 -> {
                        // Loading here means not modified; callers read it as no new data and keep
                        // what they already hold.
                        Resource.Loading
                    }
                    it.isSuccessful -> {
                        // The ETag is handed over for every 2xx response before the body is looked
                        // at, so an empty-body success still updates the stored hash.
                        onETag?.invoke(it.etagOrEmpty())
                        it.body()?.let { body ->
                            Resource.Success(body)
                        } ?: Resource.Success(SuccessEmptyBodyData() as T)
                    }
                    else -> {
                        // Other non-2xx codes and the error body are turned into an exception by
                        // NetworkErrorMapper.
                        Resource.Error(mapErrorResponse(it.code(), it.errorBody()))
                    }
                }
            }
        } catch (ioe: IOException) {
            // Retrofit and the HTTP stack report failures as IOException, so a ServerException
            // carried as the cause is returned on its own.
            Resource.Error(unwrapServerException(ioe))
        } catch (e: Exception) {
            Resource.Error(e)
        }
    }

    /**
     * If the cause is a ServerException, return that; otherwise return the original exception.
     */
    private fun unwrapServerException(e: Exception): Exception {
        val networkThrowable = e.cause
        return if (networkThrowable is ServerException) networkThrowable else e
    }
}
