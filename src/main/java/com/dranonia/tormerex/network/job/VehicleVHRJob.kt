/*
 * Fetches the vehicle history report for one vehicle. Only when the request succeeds and the body
 * has a provider does it store the provider, html and link through the vehicle content provider.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.api.voltron.receive.vhr.VhrResponse
import com.dranonia.database.util.VehicleContentProvider
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import timber.log.Timber

class VehicleVHRJob(vehicleId: Long) : VehicleBaseJob(true, vehicleId) {
    companion object {
        private const val serialVersionUID = 3348173374719549349L
    }

    @Throws(InterruptedException::class)
    override fun onRun() {
        val response: Response<VhrResponse> = runBlocking { apiService.getVhr(vehicleId) }
        if (response.isSuccessful) {
            val vhr: VhrResponse? = response.body()
            Timber.d("onRun: vehicleId=%d & vhr=%s", vehicleId, vhr)
            if (vhr?.provider != null) {
                // getProvider can return null; in that case nothing is stored.
                val contentProvider = VehicleContentProvider.getProvider(
                    applicationContext
                )
                contentProvider?.insertVehicleVHR(vehicleId, vhr.provider!!, vhr.html, vhr.link)
            }
        }
    }

}
