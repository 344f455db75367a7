/*
 * Connects the mileage intervals screen to its data and analytics. It streams schedule records for
 * a vehicle and driving condition from the local database, triggers a network refresh of the
 * schedule, and logs service shop taps.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals

import androidx.lifecycle.ViewModel
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class MileageIntervalsViewModel(
    private val vehicleDb: VehicleDatabase,
    private val garageRepo: GarageRepo,
    private val carCareTrackingHelper: CarCareTrackingHelper
) : ViewModel() {

    fun observeServiceRecords(vehicleId: Long, severe: Boolean): Flow<List<ServiceScheduleRecordModel>> {
        return vehicleDb.getServiceScheduleRecordDao().observeScheduleRecordModels(vehicleId, severe)
    }

    /**
     * Drops the fetched payload and reports only success, or failure with the original exception.
     * Fresh records reach the screen through observeServiceRecords, not through this return value.
     */
    suspend fun refreshServiceSchedule(vehicleId: Long): Result<Unit> {
        return when (val result = garageRepo.fetchServiceSchedule(vehicleId)) {
            is Result.Success -> {
                Timber.d("refreshServiceSchedule: Success")
                Result.Success(Unit)
            }
            is Result.Failure -> {
                Timber.d("refreshServiceSchedule: Failure")
                Result.Failure(result.exception)
            }
        }
    }

    /**
     * Page and department are fixed. The shop info is built from the prefix, company name and
     * company code.
     */
    fun trackServiceShopClick(key: String, prefix: String, serviceShop: ServiceShop) {
        carCareTrackingHelper.trackEvent(
            action = key,
            page = "Maintenance Schedule Main",
            department = "Maintenance Schedule",
            contextData = mapOf(
                "shopinfo" to carCareTrackingHelper.buildShopInfo(
                    prefix,
                    serviceShop.companyName(),
                    serviceShop.compCode()
                )
            )
        )

    }

}
