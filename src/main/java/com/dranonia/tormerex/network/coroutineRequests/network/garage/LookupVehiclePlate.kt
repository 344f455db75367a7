/*
 * Looks up vehicles by plate and state on the IO dispatcher and returns a Resource wrapping
 * LookupResults. The method first checks connectivity and then calls the vehicle API, holding the
 * raw outcome as a Resource<Any>. It then converts that outcome: errors are logged and passed
 * through translateVinException. Successful bodies become LookupVehicle entries, each with its
 * trims and a flag from the local vehicle database saying whether its VIN is already stored.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.garage

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.LookUpVehicleVoltronData
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.LookupResults
import com.dranonia.entities.autovalue.LookupVehicle
import com.dranonia.entities.autovalue.TrimLevel
import com.dranonia.tormerex.network.coroutineRequests.network.NetworkErrorMapper
import com.dranonia.tormerex.network.coroutineRequests.network.SuccessEmptyBodyData
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.DeviceNetworkDisconnectedException
import com.dranonia.tormerex.network.error.InvalidVinException
import com.dranonia.tormerex.network.error.ServerException
import com.dranonia.util.context.isNetworkConnected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

/**
 * A class that handles invoking a coroutine network request which [lookup]
 * for a matching vehicle(s) using a plate and state through the Voltron API.
 *
 * Error responses are mapped by [mapErrorResponse].
 */
class LookupVehiclePlate(
    context: Context,
    private val voltronWebApi: VehicleApi,
    private val vehicleDatabase: VehicleDatabase
) : NetworkErrorMapper(context) {

    /**
     * A function that translates a [ServerException] into an [InvalidVinException]
     * when the exception contains a message indicating an invalid VIN exception.
     */
     private fun translateVinException(exception: Exception): Exception {
        // Matching is case-insensitive and needs both words: "Invalid VIN format" becomes an
        // InvalidVinException, while "VIN already registered" stays a ServerException. Non-server
        // exceptions and null messages pass through unchanged.
        return when (exception) {
            is ServerException -> {
                val serverMsg = exception.serverMessage
                if ((serverMsg != null) && serverMsg.contains("Invalid", true) && serverMsg.contains("VIN", true)) {
                    InvalidVinException(serverMsg)
                } else {
                    exception
                }
            }
            else -> exception
        }
    }

    /**
     * Lookup a [LookupVehicle] using the parameters [plate] and [plateState].
     *
     * If this method is called without internet connectivity, it will
     * return a [DeviceNetworkDisconnectedException] exception.
     *
     * Upon success, returns a [LookupResults] object which is a
     * container for an array of [LookupVehicle]s.
     * Upon error, returns its respective exception(s).
     */
    suspend fun lookup(plate: String, plateState: String)
            : Resource<LookupResults> = withContext(Dispatchers.IO) {
        // Without connectivity no request is made and the result is an error at once; that error
        // still goes through the logging and translation below.
        val vehicleLookupResults: Resource<Any> = if (!context.isNetworkConnected()) {
            Timber.d("onCoroutineRequestAdded: NetworkNotAvailableException")
            Resource.Error(DeviceNetworkDisconnectedException())
        } else {
            // mapErrorResponse throws rather than returns, so a failed response normally leaves
            // this try through an exception that one of the catch blocks wraps as Resource.Error.
            try {
                val response = withContext(Dispatchers.IO) {
                    voltronWebApi.lookUpVehiclesByPlate(plate, plateState)
                }
                when {
                    // A 304 is outside Retrofit's successful range, so without this check it would
                    // be mapped as an error; it is reported as Loading instead.
                    response.code() == 304 -> Resource.Loading
                    response.isSuccessful -> {
                        // A successful empty body becomes SuccessEmptyBodyData, which the cast
                        // below does not treat as a vehicle list, so the final result is empty.
                        if (response.body() == null) {
                            Resource.Success(SuccessEmptyBodyData())
                        } else {
                            Resource.Success(response.body()!!)
                        }
                    }
                    else -> Resource.Error(mapErrorResponse(response.code(), response.errorBody()))
                }
            } catch (exception: IOException) {
                // If the IOException wraps a ServerException, that inner exception is reported, so
                // translateVinException can still inspect its message.
                val responseException = exception.cause
                if (responseException is ServerException) {
                    Resource.Error(responseException)
                } else {
                    Resource.Error(exception)
                }
            } catch (exception: Exception) {
                // Any other exception is wrapped directly, without looking at its cause.
                Resource.Error(exception)
            }
        }
        when (vehicleLookupResults) {
            is Resource.Loading -> Resource.Loading
            is Resource.Error -> {
                // Every error path is logged here, including the offline one.
                Timber.e(vehicleLookupResults.exception)
                Resource.Error(translateVinException(vehicleLookupResults.exception))
            }
            is Resource.Success -> {
                val lookupVehicles = mutableListOf<LookupVehicle>()
                // Data that is not an Iterable, such as SuccessEmptyBodyData, casts to null and
                // the loop is skipped, leaving an empty result.
                @Suppress("UNCHECKED_CAST")
                (vehicleLookupResults.data as? Iterable<LookUpVehicleVoltronData>)?.forEach { currentVoltronResult ->
                    // Create & set the array of trims
                    val vehicleTrims = mutableListOf<TrimLevel>()
                    var defaultTrimLevel: TrimLevel? = null
                    // Null or empty trims leave the list empty and the default trim null;
                    // otherwise every trim is converted in order and the first becomes the
                    // default.
                    currentVoltronResult.trims?.let {
                        if (it.isNotEmpty()) {
                            it.forEach { trim ->
                                vehicleTrims.add(
                                    TrimLevel.createSimple(
                                        trim.subModelId,
                                        trim.engineBaseId,
                                        trim.engineDesignationId,
                                        trim.modelName,
                                        trim.subModelName,
                                        trim.description
                                    )
                                )
                            }

                            // Select first trim as the default trim
                            if (vehicleTrims.isNotEmpty()) {
                                defaultTrimLevel = vehicleTrims.first()
                            }
                        }
                    }

                    // Check whether this VIN is already stored in the vehicle database
                    val vehicleExists =
                        currentVoltronResult.vin?.let { vehicleDatabase.getVehicleDao().existsByVin(it) }
                            ?: false

                    // Each API result adds exactly one LookupVehicle, so three results give three
                    // entries in the same order; a null VIN counts as not stored.
                    lookupVehicles.add(
                        LookupVehicle.create(
                        currentVoltronResult.year.toString(),
                        currentVoltronResult.make,
                        currentVoltronResult.model,
                        currentVoltronResult.vin,
                        vehicleTrims,
                        defaultTrimLevel,
                        vehicleExists
                    ))
                }

                // The list is spread into the LookupResults constructor as a vararg array.
                Resource.Success(LookupResults(*lookupVehicles.toTypedArray()))
            }
        }
    }
}
