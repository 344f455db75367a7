/*
 * Refreshes a vehicle's recent shops when the stored RECENT_SHOPS_MD5 differs from the server. A
 * non-null response is applied only while the vehicle is still stored. The recent list is
 * replaced, the recent URI is notified, the new md5 is saved, and a job for the returned shops is
 * queued.
 */
package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.api.receive.RecentShopsData;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.entities.common.FullServiceShop;

import java.util.Arrays;
import java.util.stream.Collectors;

import timber.log.Timber;

public class VehicleRecentShopsJob extends VehicleBaseJob {
    
    private static final long serialVersionUID = -7214830527392181148L;

    public VehicleRecentShopsJob(long vehicleId) {
        super(false, vehicleId);
    }
    
    @Override
    public boolean shouldCancelOnThrowable(Throwable throwable) {
        return true;
    }

    @Override
    public void onRun() throws Throwable {
        final String contentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.RECENT_SHOPS_MD5);
        Timber.d("onRun: vehicleId=%s & contentMD5=%s", vehicleId, contentMD5);

        final RecentShopsData response = fetchIfChanged(garageWebApi.getRecentShops(vehicleId),
                garageWebApi.getRecentShopsHead(vehicleId), contentMD5);
        
        // only stored while the vehicle is still in the db
        if (response != null && getVehicle() != null) {
            final FullServiceShop[] recentShops = response.getShopsUIObjects();
            // An empty array still goes to replaceRecentShops; unlike the favorites job, there is
            // no separate clear path.
            databaseHelper.replaceRecentShops(vehicleId, recentShops);
            notifyUriChanged(VehicleContentProvider.Companion.getRecentUri(vehicleId));
            // Saved after the db write, so a failure there keeps the old md5.
            md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.RECENT_SHOPS_MD5, response.getMD5());
            
            enqueueServiceShopsJob(Arrays.stream(recentShops).map(shop -> shop.serviceShop).collect(Collectors.toList()));
        }
    }
    
}
