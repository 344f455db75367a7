/*
 * Turns the shop picker's activity result into a stored record: on RESULT_OK it reads the chosen
 * ServiceShop from the extras and saves it as the vehicle's SHOP record through the fragment's
 * repository.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.kotlin.ServiceShop

class FindShopResultHandler(private val result: ActivityResult, private val fragment: DashboardEventDetailsFragment) {
    suspend operator fun invoke() {
        // Any other result code leaves the repository untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            val resultShop = result.data?.extras?.get("result_shop") as ServiceShop
            // findShopResultData must already be set, as ShopRequestCollector does before it
            // launches the picker.
            val shopRecord = fragment.findShopResultData.vehicleRecord.withCompCode("SHOP")
            val userRecord = FullUserRecord(shopRecord, resultShop.toAutoValue())
            fragment.vehicleRepo.updateUserRecord(
                fragment.findShopResultData.vehicle.id,
                userRecord
            )
        }
    }
}
