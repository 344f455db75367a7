/*
 * Loads one shop by its slug, converts it, upserts it and notifies observers of that shop's
 * comp-code URI. A null body or a null conversion stores nothing and sends no notification.
 */
package com.dranonia.tormerex.network.job

import android.annotation.SuppressLint
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.VoltronShopDataWithReview
import com.dranonia.database.util.VehicleContentProvider
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class ShopBySlugGetJob(private val slug: String) : BaseJob(BaseJob.networkParams(slug)) {

    @SuppressLint("CheckResult")
    public override fun onRun() {
        // runBlocking waits for the suspend call on the job's thread; the body is read without
        // checking the status, so an error response with no body simply ends the job.
        val voltronShopDataWithReview: VoltronShopDataWithReview? = runBlocking { apiService.getShopBySlug(slug) }.body()

        if (voltronShopDataWithReview != null) {
            val fullServiceShop = voltronShopDataWithReview.toUIObject()

            if (fullServiceShop != null) {
                val count = databaseHelper.upsertFullShop(fullServiceShop)

                // The notification follows the upsert, so observers of the comp-code URI read the
                // newly stored row.
                context.contentResolver.notifyChange(
                        VehicleContentProvider.getShopByCodeUri(fullServiceShop.shopCompCode)
                        , null
                )

                Timber.d("updateFullServiceShop updated %s entries", count)
            }
        }
    }

    companion object {
        private const val serialVersionUID = -2268125257171579253L
    }
}
