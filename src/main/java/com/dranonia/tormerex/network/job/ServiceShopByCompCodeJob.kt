/*
 * Fetches full shop records for the given comp codes and upserts each one into the database,
 * logging how many rows each upsert touched. A null body saves nothing.
 */
package com.dranonia.tormerex.network.job

import android.annotation.SuppressLint
import com.dranonia.entities.common.FullServiceShop
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class ServiceShopByCompCodeJob(private val compCodes: String) : BaseJob(BaseJob.networkParams(compCodes)) {

    @SuppressLint("CheckResult")
    public override fun onRun() {
        val response = runBlocking { apiService.getShopsByCompCodes(compCodes) }

        val fullServiceShopWithReviewDataCollection = response.body()

        if (fullServiceShopWithReviewDataCollection != null) {
            for (fullServiceShopWithReviewData in fullServiceShopWithReviewDataCollection) {
                var fullServiceShop = fullServiceShopWithReviewData.toUIObject()
                // When conversion yields null, a shop holding only the comp code is stored
                // instead, so every returned entry still gets a row.
                if (fullServiceShop == null) {
                    fullServiceShop = FullServiceShop(fullServiceShopWithReviewData.compCode)
                }

                val count = databaseHelper.upsertFullShop(fullServiceShop)
                Timber.d("updateFullServiceShop updated %s entries", count)
            }
        }
    }

    companion object {
        private const val serialVersionUID = 2895026951391972692L
    }
}
