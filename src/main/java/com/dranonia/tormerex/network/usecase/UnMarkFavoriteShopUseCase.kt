/*
 * Removes a shop from a vehicle's favorites. It looks up the stored favorite id for the shop code
 * and asks the web API to delete it. Only on a successful response does it update the local store
 * and refetch the vehicle.
 */
package com.dranonia.tormerex.network.usecase

import com.dranonia.database.util.VehicleStore
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.coroutineRequests.retrofitApi.VehicleApi
import kotlinx.coroutines.runBlocking
import retrofit2.Response

/**
 * Have to run this on a background thread
 */
class UnMarkFavoriteShopUseCase(
    val voltronWebApi: VehicleApi,
    private val vehicleRepo: VehicleRepo,
    private val rxDbHelper: VehicleStore
) {

    suspend operator fun invoke(vehicleId: Long, shopCompCode: String?) {
        // A null shop code ends the call before any lookup or network request.
        val compCode = shopCompCode ?: return
        val favoriteShopId = rxDbHelper.getShopFavoriteId(compCode, vehicleId)

        val response: Response<Unit> = runBlocking {
            voltronWebApi.deleteFavoriteShop(vehicleId, favoriteShopId)
        }
        if (response.isSuccessful) {
            rxDbHelper.setFavoriteShop(vehicleId, compCode, true)
            vehicleRepo.fetchVehicle(vehicleId)
        }
    }
}
