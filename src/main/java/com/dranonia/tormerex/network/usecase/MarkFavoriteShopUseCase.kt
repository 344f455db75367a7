/*
 * Marks a shop as a vehicle's favourite on the server, then re-fetches that vehicle. A null comp
 * code does nothing. A stored favourite id of zero means no favourite exists yet, so the shop is
 * added; otherwise the existing record is updated.
 */
package com.dranonia.tormerex.network.usecase

import com.dranonia.CarCareNetwork.api.voltron.send.MarkShopAsFavoriteData
import com.dranonia.database.util.VehicleStore
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import kotlinx.coroutines.runBlocking

class MarkFavoriteShopUseCase(
    val voltronWebApi: VehicleApi,
    private val rxDbHelper: VehicleStore,
    private val vehicleRepo: VehicleRepo
) {
    suspend fun markFavoriteShop(vehicleId: Long, shopCompCode: String?) {
        shopCompCode?.let { compCode ->

            val recordId = rxDbHelper.getFavoriteShopId(vehicleId)
            val data = MarkShopAsFavoriteData(compCode)

            val response = if (recordId.toInt() == 0) {
                runBlocking { voltronWebApi.addFavoriteShop(vehicleId, data) }
            } else {
                runBlocking { voltronWebApi.updateFavoriteShop(vehicleId, recordId, data) }
            }

            // A failed response is neither thrown nor reported, and the vehicle is not refreshed.
            if (response.isSuccessful) {
                vehicleRepo.fetchVehicle(vehicleId)
            }

        }
    }
}
