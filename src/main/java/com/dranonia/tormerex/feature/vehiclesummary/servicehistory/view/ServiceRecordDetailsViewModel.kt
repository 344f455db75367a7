/*
 * Backs a service record details screen. It streams one record from the Room vehicle database and
 * answers whether the record's shop is a CA shop or a component of the vehicle. Note edits gather
 * the record's stored operations on the calling thread, then post the update through VehicleRepo
 * on a background coroutine.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.api.send.UpdateVehicleRecordData
import com.dranonia.CarCareNetwork.api.send.VehicleRecordOperationData
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.entities.utils.formatDateOrEmpty

import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.SelectedRecordOperation
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import kotlinx.coroutines.launch

class ServiceRecordDetailsViewModel(
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val vehicleDb: VehicleDatabase,
    private val vehicleRepo: VehicleRepo,
    private val rxDbHelper: VehicleStore
) : ViewModel() {

    fun observeVehicleRecord(vehicleId: Long, recordId: Long): Flow<VehicleRecord?> {
        // Maps the row to a VehicleRecord, and passes null through when no row matches the two
        // ids.
        return vehicleDb.getVehicleRecordDao().observeRecordById(vehicleId, recordId).map { it?.toVehicleRecord() }
    }

    /**
     * Blocks until the shop stream emits. An empty code, a null stream or an absent shop gives
     * false; only a website equal to CA, ignoring case, gives true.
     */
    fun isCaShop(compCode: String): Boolean {
        if (compCode.isEmpty()) return false
        val shop = rxDbHelper.observeShopByCode(compCode)
        return shop?.blockingFirst()?.orNull()?.website?.equals("CA", ignoreCase = true) ?: false
    }

    suspend fun isInvitedShop(vehicleId: Long, compCode: String?): Boolean {
        if (compCode == null) return false
        // True only when a stored component for this vehicle has the given code.
        return vehicleDb.getComponentDao().getComponent(vehicleId, compCode) != null
    }

    fun updateRecordNotes(vehicleId: Long, vehicleRecord: VehicleRecord, newNotes: String) {
        // Every operation of the record is sent along as selected
        val operations = rxDbHelper.observeRecordOperations(vehicleId, vehicleRecord.localId())
            .blockingFirst()
            .map {
                SelectedRecordOperation(it, true)
            }
            .filter { it.selected }
            .map {
                VehicleRecordOperationData(
                    vtfId = it.operation.vtfId(),
                    name = it.operation.operationName()
                )
            }
        val data = UpdateVehicleRecordData(
            vhdbId = vehicleRecord.vhdbId()!!,
            tranDate = vehicleRecord.date().formatDateOrEmpty(),
            serviceDetails = operations
        )
        // Runs in the account manager's scope rather than viewModelScope, so clearing this
        // ViewModel does not cancel the update.
        dranoniaAccountManager.coroutineScope.launch(Dispatchers.IO) {
            vehicleRepo.updateVehicleRecord(
                vehicleId = vehicleId,
                vhdbRecordId = vehicleRecord.vhdbRecordId(),
                updateVehicleRecordData = data,
                comments = newNotes
            )
        }
    }

    fun updateUserRecord(vehicleId: Long, fullUserRecord: FullUserRecord) {
        viewModelScope.launch {
            vehicleRepo.updateUserRecord(vehicleId, fullUserRecord)
        }
    }
}
