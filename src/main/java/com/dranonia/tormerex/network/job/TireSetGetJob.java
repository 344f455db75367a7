/*
 * Downloads a vehicle's tire sets when the server's md5 differs from the stored one, and mirrors
 * them into the local store. onRun reads the stored TIRE_SET_MD5, stops if the vehicle is missing,
 * and passes both the full and the head request to fetchIfChanged. A non-null response is saved by
 * saveTireSets, and its md5 is stored afterwards. saveTireSets links each set to a local service
 * record, upserts the linked sets, deletes stored sets the server no longer lists, and notifies
 * the tire set URI.
 */
package com.dranonia.tormerex.network.job;

import android.provider.BaseColumns;

import com.dranonia.CarCareNetwork.api.receive.DisplayServiceRecordData;
import com.dranonia.CarCareNetwork.api.receive.TireSetGetData;
import com.dranonia.CarCareNetwork.api.send.TireSetData;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.entities.autovalue.TireSet;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.entities.autovalue.VehicleRecord;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TireSetGetJob extends VehicleBaseJob {

    private static final long serialVersionUID = -8106131566319121966L;

    public TireSetGetJob(long vehicleId) {
        super(true, vehicleId);
    }

    @Override
    public void onRun() throws Throwable {
        final String currentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5);
        Timber.d("onRun: vehicleId=%s & currentMd5=%s", vehicleId, currentMD5);

        final Vehicle vehicle = getVehicle();
        if (vehicle == null) {
            return;
        }

        final TireSetGetData response = fetchIfChanged(
                garageWebApi.getTireSets(vehicleId), garageWebApi.getTireSetsHead(vehicleId), currentMD5);

        Timber.d("onRun: response=%s", response);

        if (response != null) {
            saveTireSets(vehicle, response);
            // Written only after saveTireSets returns, so an exception while saving keeps the old
            // md5.
            md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, response.getMD5());
        }
    }
    
    public final void saveTireSets(Vehicle vehicle, TireSetGetData response) {
        final List<TireSet> uiObjects = new ArrayList<>();
        // A null result list is treated as empty, so every stored set with a server id is removed.
        final TireSetData[] tireSets = response.getResults() == null
                ? new TireSetData[0] : response.getResults();
        final List<Long> serverIds = new ArrayList<>();
        
        for (final TireSetData tireSet : tireSets) {
            serverIds.add(tireSet.getId());
            // Sets without a display record are skipped, but their ids are already in serverIds,
            // so their stored rows are not deleted below.
            final DisplayServiceRecordData displayRecord = tireSet.getDisplayRecord();

            if (displayRecord != null) {
                final VehicleRecord serviceRecord = displayRecord.toUIObject(vehicle.id(), vehicle.isMetric());
                // The local record id comes from the user record id when there is one. Otherwise
                // it is the _ID column looked up by source name and parsed as a long.
                final long serviceRecordLocalId = serviceRecord.hasUserRecordId()
                        ? databaseHelperProvider.get().getUserRecordLocalIdByUserRecordId(vehicleId, serviceRecord.userRecordId())
                        : Long.parseLong(databaseHelperProvider.get().getRecordSpecificId(vehicleId, serviceRecord.getSourceName(), BaseColumns._ID));

                // A result of -1 leaves this set out of the inserts.
                if (serviceRecordLocalId != -1L) {
                    uiObjects.add(tireSet.toUIObject(vehicle.id(), -2L, serviceRecordLocalId));
                }
            }
        }
        
        for (final TireSet tireSet : uiObjects) {
            datamodelProvider.get().insertOrUpdateTireSet(tireSet);
        }

        // Stored sets the server no longer returns are removed; sets not yet sent (no server id) stay.
        for (final TireSet stored : datamodelProvider.get().getTireSetsForVehicle(vehicle.id()).blockingFirst()) {
            if (stored.serverId() > 0L && !serverIds.contains(stored.serverId())) {
                datamodelProvider.get().deleteTireSet(stored.localId());
            }
        }
        
        notifyUriChanged(VehicleContentProvider.Companion.getTireSetUri(vehicle.id()));
    }
    
}
