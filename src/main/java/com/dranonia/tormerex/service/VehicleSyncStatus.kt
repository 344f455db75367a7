/*
 * Reports which sync data are present by checking whether an MD5 is stored for each data type; a
 * stored value counts as present and a null one as absent.
 */
package com.dranonia.tormerex.service

import com.dranonia.CarCareNetwork.repository.MD5Persistence
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.tormerex.location.RxLocationProvider

class VehicleSyncStatus(private val md5Persistence: MD5Persistence) {

    @JvmField
    var locationProvider: RxLocationProvider? = null

    /**
     * Reading this before it is assigned throws, as for any lateinit property.
     */
    lateinit var vehicleDB: VehicleDatabaseHelper

    fun hasFavoriteShopsMd5(vehicleId: Long): Boolean {
        return null != md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5)
    }

    fun hasCustomerMd5(): Boolean {
        return null != md5Persistence.accountInfoMd5
    }

    fun hasVehicleMd5(): Boolean {
        return null != md5Persistence.motorOperationMd5
    }

    fun isFullySynced(vehicleId: Long): Boolean {
        // True only when all six per-vehicle checks pass; && stops at the first missing MD5. The
        // account-level customer and vehicle checks are not part of it.
        return (hasHistoryMd5(vehicleId) && hasScheduleMd5(vehicleId)
                && hasRepairJobsMd5(vehicleId) && hasRecentShopsMd5(vehicleId)
                && hasFavoriteShopsMd5(vehicleId)
                && hasSubmodelsMd5(vehicleId))
    }

    fun hasRecentShopsMd5(vehicleId: Long): Boolean {
        return null != md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.RECENT_SHOPS_MD5)
    }

    fun hasRepairJobsMd5(vehicleId: Long): Boolean {
        return null != md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.REPAIR_JOBS_MD5)
    }

    fun hasHistoryMd5(vehicleId: Long): Boolean {
        return md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5) != null
    }

    fun hasScheduleMd5(vehicleId: Long): Boolean {
        // A stored MD5 for either the normal or the severe schedule is enough.
        return (null != md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5)
                || null != md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_SEVERE_MD5))
    }

    fun hasSubmodelsMd5(vehicleId: Long): Boolean {
        return null != md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.SUBMODELS_MD5)
    }
}
