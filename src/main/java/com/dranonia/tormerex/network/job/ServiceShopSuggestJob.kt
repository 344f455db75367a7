/*
 * Suggests a service shop for a vehicle. onAdded stores the entered shop locally and updates the
 * vehicle state at once, and onRun then sends the shop to the server as a suggested or an invited
 * shop. Tracking events go out only on a successful response, and the vehicle is refreshed whether
 * or not the call succeeded. Every throwable cancels the job, and a ServerException also enqueues
 * a vehicle details job.
 */
package com.dranonia.tormerex.network.job

import com.dranonia.CarCareNetwork.api.voltron.send.InvitedShop
import com.dranonia.CarCareNetwork.api.voltron.send.SuggestedShop
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.network.error.ServerException
import java.util.HashMap
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class ServiceShopSuggestJob(
        vehicleId: Long,
        private val enteredShop: ServiceShop,
        private val comments: String = ""
) : VehicleBaseJob(true, vehicleId) {

    override fun shouldCancelOnThrowable(throwable: Throwable): Boolean {
        if (super.shouldCancelOnThrowable(throwable)) return true

        if (throwable is ServerException) {
            enqueueVehicleDetailsJob()
        }

        // Reports true for every throwable, not only for server errors.
        return true
    }

    override fun onAdded() {
        super.onAdded()
        // The local insert happens before any network call, so the entered shop is present even if
        // onRun later fails.
        application.contentResolver.insert(VehicleContentProvider.getEnteredShopUri(vehicleId), enteredShop.toFullValues())
        updateVehicle(Vehicle.stateValues(null, true))
    }

    override fun onRun() {
        val response = runBlocking {
            // Manual shops are sent with their address and the comments; other shops are sent by
            // comp code and Salesforce id only.
            if (enteredShop.isManualShop()) {
                val suggestedShop = SuggestedShop(
                        enteredShop.companyName(),
                        enteredShop.city(),
                        enteredShop.state(),
                        enteredShop.address(),
                        enteredShop.phoneNumber(),
                        comments)
                apiService.updateSuggestedShop(vehicleId, suggestedShop)
            } else {
                val shop = InvitedShop(enteredShop.compCode(), enteredShop.salesForceId())
                apiService.addInvitedShop(vehicleId, shop)
            }
        }

        if (response.isSuccessful) {
            Timber.d("onRun: response = $response")
            // The manual branch leaves the map empty; only the comp-code branch adds the shopinfo
            // entry.
            val params = HashMap<String, String>(1)
            if (enteredShop.isManualShop()) {
                trackingHelper.trackEvent("Add Service Record - Suggest Shop Manual", "Suggest a Shop Pop Up", "User Input", params)
            } else {
                params.put("shopinfo", trackingHelper.buildShopInfo("Suggest: ", enteredShop.companyName(), enteredShop.compCode()))
                trackingHelper.trackEvent("Add Service Record - Suggest Shop", "Suggest a Shop Pop Up", "User Input", params)
            }
        }

        // Runs after both successful and failed responses; a failed response only skips the
        // tracking.
        refreshVehicle()
    }
}
