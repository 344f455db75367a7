package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.api.receive.RecentShopsData;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.entities.common.CoBrandingShop;

import timber.log.Timber;

/**
 * Refreshes the vehicle's recent shops; every error counts as terminal.
 */
public class VehicleRecentShopsJob extends VehicleBaseJob {
    
    private static final long serialVersionUID = -7214830527392181148L;

    public VehicleRecentShopsJob(long vehicleId) {
        super(false, vehicleId);
    }
    
    @Override
    public boolean isTerminalError(Throwable throwable) {
        return true;
    }

    @Override
    public void onRun() throws Throwable {
        final String contentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.RECENT_SHOPS_MD5);
        Timber.d("onRun: vehicleId=%s & contentMD5=%s", vehicleId, contentMD5);

        final RecentShopsData response = fetchIfChanged(api.getRecentShops(vehicleId),
                api.getRecentShopsHead(vehicleId), contentMD5);
        
        // only stored while the vehicle is still in the db
        if (response != null && databaseHelper.getVehicle(vehicleId).blockingFirst().orNull() != null) {
            final CoBrandingShop[] recentShops = response.getShopsUIObjects();
            // Unlike favorites, only the recent list URI is notified, not each shop URI.
            databaseHelper.saveRecentShops(vehicleId, recentShops);
            notifyUri(VehicleContentProvider.Companion.getRecentUri(vehicleId));
            // Saved after the shops are stored, so a failed store keeps the previous MD5.
            md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.RECENT_SHOPS_MD5, response.getMD5());
            
            notifyShops(recentShops);
        }
    }
    
}
