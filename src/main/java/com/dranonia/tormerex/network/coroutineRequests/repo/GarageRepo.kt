/*
 * Turns the garage and vehicle calls' network Resources into Results for callers. Fresh service
 * schedules and repair jobs are written to local storage on the IO dispatcher before Success is
 * reported. A 304 answer is handled per call: the lookups treat it as a failure, while the
 * schedule and repair-job fetches treat it as success with nothing written. syncVehicle and
 * loadVehicle expose suspend fetches as RxJava Completables, and resetSchedules clears a vehicle's
 * stored schedule data in one transaction.
 */
package com.dranonia.tormerex.network.coroutineRequests.repo

import android.content.Context
import com.dranonia.CarCareNetwork.api.receive.FullServiceSchedule
import com.dranonia.CarCareNetwork.api.receive.RepairResultsData
import com.dranonia.CarCareNetwork.api.receive.VehicleTrimsData
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.RemoteVehicleData
import com.dranonia.CarCareNetwork.repository.Resource
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.entities.autovalue.LookupResults
import com.dranonia.tormerex.network.coroutineRequests.network.GarageNetwork
import com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehiclePlate
import com.dranonia.tormerex.network.coroutineRequests.network.garage.LookupVehicleVin
import com.dranonia.tormerex.network.coroutineRequests.network.vehicle.GetVehicle
import com.dranonia.tormerex.util.Settings
import io.reactivex.Completable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext

/**
 * Vehicle lookups for adding a car, and the per-vehicle data that comes from the garage side of the
 * backend (trims, service schedule, repair jobs), stored in the local database.
 */
class GarageRepo(
    private val context: Context,
    private val garageNetwork: GarageNetwork,
    private val settings: Settings,
    private val vehicleStore: VehicleDatabaseHelper,
    private val lookupVehicleVin: LookupVehicleVin,
    private val lookupVehiclePlate: LookupVehiclePlate,
    private val getVehicle: GetVehicle,
) {

    /** A VIN already in the garage is answered locally unless [addLookupToGarage] asks the server. */
    suspend fun lookup(lookupVinOrKey: String, addLookupToGarage: Boolean = false): Result<LookupResults> =
        lookupVehicleVin.lookup(lookupVinOrKey, addLookupToGarage).toResult()

    suspend fun lookupPlate(plate: String, state: String): Result<LookupResults> =
        lookupVehiclePlate.lookup(plate, state).toResult()

    suspend fun fetchTrims(vehicleId: Long): Result<VehicleTrimsData> =
        lookupVehicleVin.lookupVehicleForTrims(vehicleId).toResult()

    /** Fetches the vehicle from the server into the database. */
    fun syncVehicle(vehicleId: Long): Completable = rxCompletable {
        // Only a Failure becomes an error: the thrown exception makes the Completable signal
        // onError, and any other Result completes it.
        val result = getVehicle.fetch(vehicleId, true)
        if (result is Result.Failure) throw result.exception
    }

    /** Fetches the vehicle's service schedule into the database. */
    fun loadVehicle(vehicleId: Long): Completable = rxCompletable {
        // A 304 yields Success from fetchServiceSchedule, so the Completable completes although
        // nothing was written.
        val result = fetchServiceSchedule(vehicleId)
        if (result is Result.Failure) throw result.exception
    }

    /** The vehicle as the server has it (only the components the trade-in link needs). */
    suspend fun getVehicleRemoteData(vehicleId: Long): Result<RemoteVehicleData?> =
        garageNetwork.getVHRTradeInLeadToken(vehicleId).toResult()

    /**
     * The token is appended with no separator or encoding, so sellMyCarUrl must end exactly where
     * the token belongs.
     */
    fun getTradeInUrl(token: String): String = settings.sellMyCarUrl + token

    suspend fun fetchServiceSchedule(vehicleId: Long): Result<FullServiceSchedule> {
        return when (val result = garageNetwork.getServiceSchedule(vehicleId)) {
            is Resource.Success -> {
                // Saved before Success is returned; if saving throws, the exception leaves this
                // suspend function instead of becoming a Failure.
                saveServiceSchedule(vehicleId, result.data)
                Result.Success(result.data)
            }
            is Resource.Error -> Result.Failure(result.exception)
            // On a 304 an empty FullServiceSchedule is returned and the stored schedule is left
            // untouched.
            Resource.Loading -> Result.Success(FullServiceSchedule())
        }
    }

    /** 304 (nothing new) counts as success: the stored jobs stay. */
    suspend fun fetchRepairJobs(vehicleId: Long, forceFetch: Boolean): Result<RepairResultsData> {
        return when (val result = garageNetwork.getRepairJobs(vehicleId, forceFetch)) {
            is Resource.Success -> withContext(Dispatchers.IO) {
                // With no provider available the write is skipped, but the call still reports
                // Success.
                VehicleContentProvider.getProvider(context)?.updateRepairJobs(vehicleId, result.data.toUIObject(vehicleId))
                Result.Success(result.data)
            }
            is Resource.Error -> Result.Failure(result.exception)
            Resource.Loading -> Result.Success(RepairResultsData())
        }
    }

    suspend fun resetSchedules(vehicleId: Long) = withContext(Dispatchers.IO) {
        val db = vehicleStore.writableDatabase
        val args = arrayOf<Any?>(vehicleId)
        // The three deletes commit together; if one throws, endTransaction runs without
        // setTransactionSuccessful and rolls every delete back.
        db.beginTransaction()
        try {
            db.execSQL("DELETE FROM schedule_record WHERE vehicle_id = ?", args)
            db.execSQL("DELETE FROM trim_level WHERE vehicle_id = ?", args)
            // The schedule row is matched on its _id against the vehicle id, unlike the two tables
            // above that have a vehicle_id column.
            db.execSQL("DELETE FROM schedule WHERE _id = ?", args)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private suspend fun saveServiceSchedule(vehicleId: Long, schedule: FullServiceSchedule) = withContext(Dispatchers.IO) {
        // Units come from the stored vehicle; a vehicle missing from the database counts as not
        // metric.
        val metric = vehicleStore.getVehicle(vehicleId)?.metric() ?: false
        // Through the provider, which tells the observers (the Room flows too) of the new rows.
        val provider = VehicleContentProvider.getProvider(context)
        // Normal and severe schedules go through the same update call, each only when present;
        // with no provider neither is written.
        schedule.normalSchedule?.let { provider?.updateServiceSchedule(it.toUIObject(vehicleId, metric), vehicleId) }
        schedule.severeSchedule?.let { provider?.updateServiceSchedule(it.toUIObject(vehicleId, metric), vehicleId) }
    }

    private fun <T : Any> Resource<T>.toResult(): Result<T> = when (this) {
        is Resource.Success -> Result.Success(data)
        is Resource.Error -> Result.Failure(exception)
        // Lookups, plate lookups and trims get a 304 back as a Failure carrying "no new data", not
        // as an empty success.
        Resource.Loading -> Result.Failure(IllegalStateException("no new data"))
    }
}
