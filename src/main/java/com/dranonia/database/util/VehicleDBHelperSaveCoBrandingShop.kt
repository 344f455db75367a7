/*
 * Records a co-branding shop as sponsored for a vehicle. It reads the vehicle's current and
 * history shop relations once, then inserts one relation row that keeps whether the shop already
 * appears in each list.
 */
package com.dranonia.database.util

import com.dranonia.database.room.entity.ServiceShopVehicleRel2
import com.dranonia.entities.common.CoBrandingShop
import com.dranonia.entities.common.FullVehicle
import kotlinx.coroutines.flow.first

suspend fun VehicleDBHelper.saveCoBrandingShop(
    fullVehicle: FullVehicle,
    coBrandingShop: CoBrandingShop
) {
    // first() suspends until the flow emits and takes only that value, so this is a one-time read,
    // not a subscription.
    val currentShopIds: List<String>? = vehicleDB.serviceShopVehicleRelDao()
        .getCurrentShops(fullVehicle.vehicle.id())
        .first()
        ?.map { it.shopId }

    val allShopIds: List<String>? = vehicleDB.serviceShopVehicleRelDao()
        .getHistoryShops(fullVehicle.vehicle.id())
        .first()
        ?.map { it.shopId }

    vehicleDB.serviceShopVehicleRelDao().insert(
        ServiceShopVehicleRel2(
            1,
            fullVehicle.vehicle.id(),
            coBrandingShop.shopId,
            shopIsCurrent = currentShopIds?.contains(coBrandingShop.shopId) ?: false,
            shopIsHistory = allShopIds?.contains(coBrandingShop.shopId) ?: false,
            shopIsSponsored = true,
            serviceId = coBrandingShop.serviceId
        )
    )
}
