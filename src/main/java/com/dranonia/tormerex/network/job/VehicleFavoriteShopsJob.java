package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.api.receive.FavoriteShopsData;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.entities.common.CoBrandingShop;

import java.util.Set;

import timber.log.Timber;

/**
 * Refreshes the vehicle's favorite shops. Every error counts as terminal: isTerminalError returns
 * true without checking the error.
 */
public class VehicleFavoriteShopsJob extends VehicleBaseJob {
    
    private static final long serialVersionUID = 5544515732663447569L;

    public VehicleFavoriteShopsJob(long vehicleId) {
        super(false, vehicleId);
    }
    
    @Override
    public boolean isTerminalError(Throwable throwable) {
        return true;
    }

    @Override
    public void onRun() throws Throwable {
        final String contentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5);
        Timber.d("onRun: vehicleId=%s & contentMD5=%s", vehicleId, contentMD5);

        final FavoriteShopsData response = fetchIfChanged(api.getFavoriteShops(vehicleId),
                api.getFavoriteShopsHead(vehicleId), contentMD5);

        // only stored while the vehicle is still in the db
        if (response != null && databaseHelper.getVehicle(vehicleId).blockingFirst().orNull() != null) {
            final CoBrandingShop[] favoriteShops = response.getShopsUIObjects();
            // saveFavoriteShops returns the comp codes of changed shops; each one gets its own
            // shop URI notified in addition to the list URIs.
            final Set<String> changedShops = databaseHelper.saveFavoriteShops(vehicleId, favoriteShops);
            notifyUri(VehicleContentProvider.Companion.getFavoriteUri(vehicleId));
            notifyUri(VehicleContentProvider.Companion.getRecentUri(vehicleId));

            for (final String shopCompCode : changedShops) {
                notifyUri(VehicleContentProvider.Companion.getShopByCodeUri(shopCompCode));
            }
            // Saved only once the shops are stored, so a failed store keeps the old MD5.
            md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5, response.getMD5());

            notifyShops(favoriteShops);
        }
    }
    
}
