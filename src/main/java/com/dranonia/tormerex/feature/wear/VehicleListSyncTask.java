package com.dranonia.tormerex.feature.wear;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.dranonia.common.WearUtils;
import com.dranonia.database.util.VehicleContentProvider;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;

import java.util.ArrayList;

/**
 * Answers the watch's vehicle GET: reads the garage from the vehicle provider and puts it on the
 * Data Layer under {@link WearUtils#PATH_VEHICLE} / {@link WearUtils#KEY_VEHICLES}, where the
 * watch's MobileService reads it.
 */
public class VehicleListSyncTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;

    public VehicleListSyncTask(Context context) {
        this.context = context.getApplicationContext();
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
        boolean sent = WearUtils.sendDataMap(client, WearUtils.PATH_VEHICLE, WearUtils.KEY_VEHICLES, vehicles);
        client.disconnect();
        return sent;
    }
}
