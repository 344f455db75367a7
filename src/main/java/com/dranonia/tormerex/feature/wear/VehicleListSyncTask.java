package com.dranonia.tormerex.feature.wear;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.dranonia.common.WearStatus;
import com.dranonia.common.WearUtils;
import com.dranonia.database.util.VehicleContentProvider;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

/**
 * Answers the watch's vehicle GET: puts the phone's sign-in status under {@link WearUtils#PATH_STATUS}
 * and, when signed in, the garage from the vehicle provider under {@link WearUtils#PATH_VEHICLE} /
 * {@link WearUtils#KEY_VEHICLES}, where the watch's MobileService reads them.
 */
public class VehicleListSyncTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final boolean loggedIn;

    public VehicleListSyncTask(Context context, boolean loggedIn) {
        this.context = context.getApplicationContext();
        this.loggedIn = loggedIn;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        ArrayList<DataMap> vehicles = new ArrayList<>();
        Cursor cursor = context.getContentResolver()
                .query(VehicleContentProvider.Companion.getVehicleUri(), null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                vehicles.add(new WearVehicle(cursor).toDataMap());
            }
            cursor.close();
        }
        GoogleApiClient client = WearUtils.getNewConnectedClient(context);
        // The watch reads the status (login or add-a-car); a signed-out phone sends no garage.
        boolean sent = WearUtils.sendDataMap(client, WearUtils.PATH_STATUS, WearUtils.KEY_STATUS, new WearStatus(loggedIn).toDataMap());
        if (loggedIn) sent = WearUtils.sendDataMap(client, WearUtils.PATH_VEHICLE, WearUtils.KEY_VEHICLES, vehicles);
        client.disconnect();
        return sent;
    }
}
