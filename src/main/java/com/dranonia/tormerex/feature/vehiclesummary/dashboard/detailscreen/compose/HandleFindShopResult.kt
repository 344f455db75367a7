/*
 * Applies the shop chosen in the picker to the stored vehicle record and saves it through
 * vehicleRepo. Any result code other than RESULT_OK changes nothing.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.compose

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.kotlin.ServiceShop

internal suspend fun DashboardEventDetailsFragmentCompose.handleFindShopResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
        val result = result.data?.extras?.get("result_shop") as ServiceShop
        // Relies on findShopResultData having been set by FindShopEventCollector when the picker
        // was launched, since the vehicle and record come from there.
        val vehicleRecord = findShopResultData.vehicleRecord
            .withCompCode("SHOP")
        val fullRecord = FullUserRecord(vehicleRecord, result.toAutoValue())
        vehicleRepo.updateUserRecord(findShopResultData.vehicle.id, fullRecord)
    }
}
