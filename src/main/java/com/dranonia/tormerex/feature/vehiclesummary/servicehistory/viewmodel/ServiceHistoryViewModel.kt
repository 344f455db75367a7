/*
 * Supplies a service history list. Records of the service type stream from the Room database and
 * are narrowed by keywords held in a state flow. The tab's notification state comes from
 * VehicleNotificationsHelper.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.viewmodel

import androidx.lifecycle.ViewModel
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.feature.vehiclesummary.VehicleNotificationsHelper
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardTabType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class ServiceHistoryViewModel(
    private val vehicleDb: VehicleDatabase,
    private val vehicleNotificationsHelper: VehicleNotificationsHelper,
    private val rxDbHelper: VehicleStore
) : ViewModel() {

    /**
     * Holds the current search terms. An empty list leaves records unfiltered, and setKeywords
     * re-triggers the filter in observeFilteredRecords.
     */
    private val keywords = MutableStateFlow<List<String>>(emptyList())

    fun clearNotifications(vehicleId: Long) {
        vehicleNotificationsHelper.markInvited(vehicleId)
    }

    fun setKeywords(keywords: List<String>) {
        this.keywords.value = keywords
    }

    fun observeNotifications(vehicleId: Long): Flow<VehicleNotificationsHelper.NotificationState> {
        return vehicleNotificationsHelper.getNotificationFor(
            tab = DashboardTabType.SERVICE_HISTORY,
            vehicleId = vehicleId
        )
    }

    fun observeFilteredRecords(vehicleId: Long): Flow<List<VehicleRecord>> {
        // Re-emits whenever either the keywords or the stored records change.
        return keywords.combine(observeServiceRecords(vehicleId)) { filters, records ->
            var filtered = records
            // Each keyword narrows the previous result, so all of them must match. A record is
            // kept if its type name or sourceName contains the keyword, ignoring case. For
            // example, the keywords oil and brake keep only records that match both.
            filters.forEach { filter ->
                filtered = filtered.filter {
                    it.type()?.name?.contains(filter, ignoreCase = true) == true ||
                        it.sourceName?.contains(filter, ignoreCase = true) == true
                }
            }
            return@combine filtered
        }
    }

    fun observeServiceRecords(vehicleId: Long): Flow<List<VehicleRecord>> {
        return vehicleDb.getVehicleRecordDao().observeRecordsByTypes(vehicleId, listOf(VehicleRecordType.service)).map { records ->
            records.map { record ->
                record.toVehicleRecord()
            }
        }
    }

    fun isCaShop(compCode: String): Boolean {
        // Blocks until the shop stream emits. An absent shop gives false; otherwise the website
        // must equal CA, ignoring case.
        val shop = rxDbHelper.observeShopByCode(compCode)
        return if (shop.blockingFirst().isPresent) {
            shop.blockingFirst()?.orNull()?.website?.equals("CA", ignoreCase = true) ?: false
        } else {
            false
        }
    }
}
