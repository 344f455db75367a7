/*
 * Removes one vehicle: doPersistRequest deletes the local row and its stored digests and posts a
 * delete notification, doNetwork sends the DELETE for that vehicle id, and onResponse finishes
 * cleanup in the repository, the settings, the widgets and the launcher shortcuts.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.content.SharedPreferences;
import android.os.Build;

import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.dranonia.tormerex.util.Utils;
import com.bradalor.rest.queue.Request;

import common.util.CommonUtils;

import java.io.Serializable;
import java.util.Map;

import timber.log.Timber;

public class VehicleDeleteRequest extends VehicleBaseRequest<Void> implements Serializable {
    public static final long serialVersionUID = -5569953489071404617L;

    public VehicleDeleteRequest(long accountId, long vehicleId, boolean isGuest) {
        super(accountId, vehicleId, isGuest);
        // For account 7 and vehicle 12 this gives updatedUri "account/7/vehicle" and requestUri
        // "account/7/vehicle/12".
        updatedUri = "account/" + accountId + "/vehicle";
        requestUri = updatedUri + "/" + vehicleId;
        method = Request.Method.DELETE;
    }

    @Override
    public void doPersistRequest() {
        Timber.d("doPersistRequest: mark as DELETED the vehicle with id = %d", vehicleId);

        // Delete locally
        application.getContentResolver().delete(VehicleContentProvider.vehicleIdUri(vehicleId), null, null);
        md5Persistence.clearVehicleMd5s(vehicleId);

        // Overwrites the stored account_info_md5 value with an empty string, a step that
        // onResponse repeats after the server confirms.
        Utils.putString(md5Persistence.prefs, "account_info_md5", "");
        CommonUtils.postNotification(application, "delete_vehicle_notification",
                VehicleContentProvider.vehicleIdUri(vehicleId));
    }

    @Override
    public Void doNetwork() throws ServerException {
        apiClient.delete(vehiclePath, vehicleId);
        return null;
    }

    @Override
    public void onResponse(Void response) {
        analytics.trackEvent("RemoveCar", (Map) null);

        vehicleRepository.removeVehicle(vehicleId);

        Utils.putString(md5Persistence.prefs, "account_info_md5", "");

        SharedPreferences prefs = settingsProvider.get().prefs;
        // The saved last-used vehicle is reset to -1 only when it is the one being removed; any
        // other selection is left alone.
        if (prefs.getLong("last_used_car", -1) == vehicleId) {
            SharedPreferences.Editor editor = settingsProvider.get().prefs.edit();
            editor.putLong("last_used_car", -1);
            editor.apply();
        }

        Utils.updateWidgets(application);

        // Shortcut removal runs only on API level 26 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dataStore.get().removeShortcut(vehicleId);
        }
    }
}
