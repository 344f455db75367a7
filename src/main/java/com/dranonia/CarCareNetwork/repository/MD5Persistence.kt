/*
 * Keeps hash and ETag strings in one private SharedPreferences file. Per-vehicle values are keyed
 * as "<vehicleId>.<Md5Type>", receipts put a service record id between the two parts, and a few
 * fixed keys hold account-wide values. Getters read straight from the file, and most setters write
 * through setStringOrRemove. The clear methods remove entries from the whole file, by type-name
 * substring or by vehicle id prefix, so they depend on the key format built here.
 */
package com.dranonia.CarCareNetwork.repository

import android.content.Context
import android.content.SharedPreferences
import com.dranonia.util.sharedpreferences.setStringOrRemove
import timber.log.Timber

class MD5Persistence(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "tormerex_md5s",
        Context.MODE_PRIVATE
    )

    /*
    keys
     */
    enum class Md5Type {
        HISTORY_MD5,
        SCHEDULE_MD5,
        SCHEDULE_SEVERE_MD5,
        RECENT_SHOPS_MD5,
        FAVORITE_SHOPS_MD5,
        REPAIR_JOBS_MD5,
        SUBMODELS_MD5,
        GAS_TRACKER_MD5,
        USER_RECORDS_MD5,
        RECEIPTS_MD5,
        TIRE_SET_MD5,
        VEHICLE_PHOTO_ETAG_MD5;

        companion object
    }

    /**
     * Keys take the form "<vehicleId>.<enum name>", so vehicle 42 with HISTORY_MD5 gives
     * "42.HISTORY_MD5", and the clear methods below rely on this layout.
     */
    private fun buildKey(vehicleId: Long, md5Type: Md5Type) = "$vehicleId.$md5Type"

    fun clearAllMd5s() {
        Timber.d("clearAllMD5s")
        // Empties the whole file, so account info, dashboard options and the vehicles ETag are
        // dropped along with the per-vehicle hashes.
        prefs.edit().clear().apply()
    }

    fun clearMd5sByType(md5Type: Md5Type) {
        val keys = ArrayList<String?>()
        val md5Key = md5Type.toString()

        prefs.all.keys.forEach {
            // Matching is by substring, so clearing RECEIPTS_MD5 also drops per-service-record
            // keys such as "42.7.RECEIPTS_MD5".
            if (it.contains(md5Key)) {
                keys.add(it)
            }
        }

        keys.forEach {
            prefs.edit().remove(it!!).apply()
        }
    }

    fun clearVehicleMd5s(vehicleId: Long) {
        Timber.d("clearVehicleMD5s: vehicleId = $vehicleId")
        val editor = prefs.edit()

        // Every key of a vehicle starts with "<vehicleId>."
        val vehicleMd5KeyStart = vehicleId.toString() + "."

        val keysMap: HashMap<String, *> = HashMap(prefs.all)

        // The trailing dot keeps vehicle 1 from matching vehicle 12's keys, since "12.HISTORY_MD5"
        // does not start with "1.".
        val vehicleMd5Keys = keysMap.keys
            .filter { it.startsWith(vehicleMd5KeyStart) }

        for (vehicleMd5Key in vehicleMd5Keys) {
            editor.remove(vehicleMd5Key)
        }

        // All removals for the vehicle are committed in a single apply.
        editor.apply()
    }

    fun clearVehiclesMd5s(vehicleIdCollection: Collection<Long>) {
        Timber.d("clearVehiclesMD5s: vehicles = $vehicleIdCollection")
        for (vehicleId in vehicleIdCollection) {
            clearVehicleMd5s(vehicleId.toLong())
        }
    }

    var accountInfoMd5: String?
        get() = prefs.getString("account_info_md5", null)
        set(md5) {
            prefs.setStringOrRemove("account_info_md5", md5)
        }

    var accountInfoMaxVehicles: Int
        get() = prefs.getInt("account_info_max_vehicles", 8)
        set(maxVehiclesCount) {
            // Zero or negative counts are stored as 8, the same value the getter returns when
            // nothing is saved.
            val updatedMaxVehiclesCount = if (maxVehiclesCount > 0) maxVehiclesCount else 8
            prefs.edit().putInt("account_info_max_vehicles", updatedMaxVehiclesCount).apply()
        }

    var dashboardConstantOptions: String
        get() = prefs.getString("dashboard_constant_options", null) ?: ""
        set(md5) {
            prefs.setStringOrRemove("dashboard_constant_options", md5)
        }

    var motorOperationMd5: String?
        get() = prefs.getString("motor_operation_md5", null)
        set(md5) = prefs.setStringOrRemove("motor_operation_md5", md5)

    var vehiclesEtag: String
        get() = prefs.getString("vehicles_etag", null) ?: ""
        set(md5) = prefs.setStringOrRemove("vehicles_etag", md5)

    fun getMd5(vehicleId: Long, md5Type: Md5Type): String? {
        val key: String = buildKey(vehicleId, md5Type)
        val md5 = prefs.getString(key, null)
        Timber.d("getMD5: md5Type = $md5Type} & vehicleId = $vehicleId => md5 = $md5")
        return md5
    }

    /*
    save MD5
     */
    fun setMd5(vehicleId: Long, md5Type: Md5Type, md5: String?) {
        Timber.d("setMD5: md5 = $md5 & md5Type = $md5Type & vehicleId = $vehicleId")
        val key: String = buildKey(vehicleId, md5Type)
        prefs.setStringOrRemove(key, md5)
    }

    /*
    Receipts
     */
    fun getReceiptsMd5(
        vehicleId: Long,
        serviceRecordId: Long
    ): String? {
        // Receipt keys add the service record id, as in "42.7.RECEIPTS_MD5", so they stay distinct
        // from the per-vehicle "42.RECEIPTS_MD5" written by setMd5.
        val key: String = vehicleId.toString() + "." +
            serviceRecordId + "." +
            Md5Type.RECEIPTS_MD5
        return prefs.getString(key, null)
    }

    fun setReceiptsMd5(
        vehicleId: Long,
        serviceRecordId: Long,
        md5: String
    ) {
        val key: String = vehicleId.toString() + "." +
            serviceRecordId + "." +
            Md5Type.RECEIPTS_MD5
        prefs.setStringOrRemove(key, md5)
    }

    companion object
}
