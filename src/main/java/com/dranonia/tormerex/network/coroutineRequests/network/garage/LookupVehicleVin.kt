/*
 * Resolves a VIN to lookup results and fetches trims for a vehicle id, wrapping each outcome in
 * Resource. lookup first asks the local vehicle database whether the VIN is already stored and,
 * unless forceServer is set, answers from it without a network call. Otherwise both methods go
 * through the inherited retroRequest to VehicleApi. Error results are logged and passed through
 * mapVinError so callers can tell a rejected VIN from other server failures.
 */
package com.dranonia.tormerex.network.coroutineRequests.network.garage

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.LookupVehicleData
import com.dranonia.CarCareNetwork.api.receive.VehicleTrimsData
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.LookupResults
import com.dranonia.tormerex.network.coroutineRequests.network.BaseNetwork
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import com.dranonia.tormerex.network.error.InvalidVinException
import com.dranonia.tormerex.network.error.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class LookupVehicleVin(
    context: Context,
    private val voltronWebApi: VehicleApi,
    private val vehicleDatabase: VehicleDatabase
) : BaseNetwork(context) {

    // Server errors mentioning an invalid VIN are reported as InvalidVinException.
    private fun mapVinError(ex: Exception): Exception {
        return when (ex) {
            is ServerException -> {
                run {
                    val message = ex.serverMessage
                    // Both words must appear, in any case: a message like "invalid vin number" is
                    // mapped, while "VIN not found" or a null message keeps the original
                    // ServerException.
                    if (message != null
                        && message.contains("Invalid", ignoreCase = true)
                        && message.contains("VIN", ignoreCase = true)
                    ) {
                        InvalidVinException(message)
                    } else {
                        ex
                    }
                }
            }
            else -> ex
        }
    }

    suspend fun lookup(vin: String, forceServer: Boolean): Resource<LookupResults> {
        return withContext(Dispatchers.IO) {
            // takeIf yields null when the VIN is not stored or forceServer is true, so the elvis
            // falls through to the server request; a stored VIN builds its result from the VIN
            // alone.
            vehicleDatabase.getVehicleDao().existsByVin(vin).takeIf { it && !forceServer }
                ?.run {
                    Resource.Success(
                        LookupResults(
                            LookupVehicleData(vin)
                                .toUIObject(true)
                        )
                    )
                } ?: when (val result = retroRequest {
                voltronWebApi.lookUpVehicleByVin(vin, "")
            }) {
                is Resource.Loading -> Resource.Loading
                is Resource.Error -> {
                    // The original exception is logged before mapping, so the log keeps the
                    // server's details.
                    Timber.e(result.exception)
                    Resource.Error(mapVinError(result.exception))
                }
                is Resource.Success -> Resource.Success(result.data.toUIObject())
            }
        }
    }

    suspend fun lookupVehicleForTrims(vehicleId: Long): Resource<VehicleTrimsData> {
        return withContext(Dispatchers.IO) {
            when (val result = retroRequest {
                voltronWebApi.getVehicleTrims(vehicleId, "")
            }) {
                is Resource.Loading -> Resource.Loading
                is Resource.Error -> {
                    Timber.e(result.exception)
                    // Trim errors go through the same VIN message check.
                    Resource.Error(mapVinError(result.exception))
                }
                is Resource.Success -> Resource.Success(result.data)
            }
        }
    }
}
