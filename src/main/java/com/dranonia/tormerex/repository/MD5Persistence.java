/*
 * Stores the latest MD5 checksum strings in one private shared preferences file, keyed by vehicle
 * id and Md5Type. An example key is "42.HISTORY_MD5". Receipt checksums add a record id, as in
 * "42.7.RECEIPTS_MD5", and the account checksum uses a fixed key. Clearing works by matching key
 * text: by vehicle prefix, by type name, or by wiping the whole file.
 */
package com.dranonia.tormerex.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranonia.tormerex.util.Utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Persists the latest MD5 per vehicle and {@link Md5Type} in shared preferences.
 */

public class MD5Persistence {

    public SharedPreferences prefs;

    public MD5Persistence(Context context) {
        prefs = context.getSharedPreferences("tormerex_md5s", Context.MODE_PRIVATE);
    }

    public void saveMd5(long vehicleId, Md5Type md5Type, String md5) {
        Timber.d("setMD5: md5 = %s & md5Type = %s & vehicleId = %d", md5, md5Type, vehicleId);
        String key = md5Key(vehicleId, md5Type);
        Utils.putString(prefs, key, md5);
    }

    public String getMd5(long vehicleId, Md5Type md5Type) {
        // Returns null when no checksum was saved for this pair.
        String md5 = prefs.getString(md5Key(vehicleId, md5Type), null);
        Timber.d("getMD5: md5Type = %s} & vehicleId = %d => md5 = %s", md5Type, vehicleId, md5);
        return md5;
    }

    /**
     * The model id goes in the vehicle id slot of the key.
     */
    public boolean hasSubmodelsMd5(long modelId) {
        return getMd5(modelId, Md5Type.SUBMODELS_MD5) != null;
    }

    /**
     * The key uses the enum constant's name, so renaming a constant leaves its saved values under
     * keys that are no longer read.
     */
    public final String md5Key(long vehicleId, Md5Type md5Type) {
        return String.valueOf(vehicleId) + "." + md5Type;
    }

    public void clearVehicleMd5s(long vehicleId) {
        Timber.d("clearVehicleMD5s: vehicleId = %d", vehicleId);
        SharedPreferences.Editor editor = prefs.edit();
        // Filter the keys matching the given vehicleId
        Map<String, ?> keyValues = prefs.getAll();
        // The loop reads a copy of the map. The trailing dot in the prefix keeps "42." from
        // matching "420.", and the prefix also removes vehicle 42's receipt keys.
        for (String key : new HashMap<>(keyValues).keySet()) {
            if (key.startsWith(String.valueOf(vehicleId) + ".")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public void clearVehiclesMd5s(Collection<Long> setOfVehicleId) {
        Timber.d("clearVehiclesMD5s: vehicles = %s", setOfVehicleId);
        for (long vehicleId : setOfVehicleId) {
            clearVehicleMd5s(vehicleId);
        }
    }

    public void clearAllMd5s() {
        Timber.d("clearAllMD5s");
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    public void clearMd5sOfType(Md5Type type) {
        final String typeString = type.toString();
        for (String key : prefs.getAll().keySet()) {
            // The test is a substring match, so RECEIPTS_MD5 also removes every per-record receipt
            // key. Each removal is applied on its own.
            if (key.contains(typeString)) {
                prefs.edit().remove(key).apply();
            }
        }
    }

    static public enum Md5Type {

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
        TIRE_SET_MD5;

        Md5Type() {}

        /**
         * The ordinal follows declaration order, so reordering the constants changes which type a
         * number maps to. An index outside 0 to 10 throws ArrayIndexOutOfBoundsException.
         */
        public static Md5Type valueOf(int ordinal) {
            return Md5Type.class.getEnumConstants()[ordinal];
        }

    }

    public void saveAccountInfoMd5(String md5) {
        Utils.putString(prefs, "account_info_md5", md5);
    }

    public void saveReceiptsMd5(long vehicleId, long recordId, String md5) {
        String key = String.valueOf(vehicleId) + "." + recordId + "." + Md5Type.RECEIPTS_MD5;
        Utils.putString(prefs, key, md5);
    }

    public String getReceiptsMd5(long vehicleId, long receiptId) {
        String key = String.valueOf(vehicleId) + "." + receiptId + "." + Md5Type.RECEIPTS_MD5;
        return prefs.getString(key, null);
    }
}
