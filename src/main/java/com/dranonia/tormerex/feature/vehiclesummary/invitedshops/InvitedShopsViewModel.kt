package com.dranonia.tormerex.feature.vehiclesummary.invitedshops

import androidx.lifecycle.ViewModel
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.ServiceShop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class InvitedShopsViewModel(
    private val vehicleDb: VehicleDatabase,
) : ViewModel() {

    fun getInvitedShopsFlow(vehicleId: Long): Flow<List<ServiceShop>> {
        return vehicleDb
            .getServiceShopDao()
            .observeShopsByVehicleId(vehicleId)
            .map {
                // Only shops with a comp code are kept. A new list is produced on every emission
                // from the shops flow.
                it.filter { entity ->
                    entity.compCode.isNotBlank()
                }.map { entity -> entity.toServiceShop().toAutoValue() }
            }
    }
}
