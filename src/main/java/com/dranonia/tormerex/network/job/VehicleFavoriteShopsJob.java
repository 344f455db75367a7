/*
 * Refreshes a vehicle's favorite shop from the server when its md5 has changed. The response is
 * stored only while the vehicle still exists. The first returned shop becomes the favorite, or
 * favorites are cleared when none come back. Then the favorite, recent and changed-shop URIs are
 * notified, the new md5 is saved, and a job for the returned shops is queued.
 */
package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.api.receive.FavoriteShopsData;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.entities.common.FullServiceShop;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import timber.log.Timber;

public class VehicleFavoriteShopsJob extends VehicleBaseJob {
    
    private static final long serialVersionUID = 5544515732663447569L;

    public VehicleFavoriteShopsJob(long vehicleId) {
        super(false, vehicleId);
    }
    
    @Override
    public boolean shouldCancelOnThrowable(Throwable throwable) {
        return true;
    }

    @Override
    public void onRun() throws Throwable {
        final String contentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5);
        Timber.d("onRun: vehicleId=%s & contentMD5=%s", vehicleId, contentMD5);

        final FavoriteShopsData response = fetchIfChanged(garageWebApi.getFavoriteShops(vehicleId),
                garageWebApi.getFavoriteShopsHead(vehicleId), contentMD5);

        // only stored while the vehicle is still in the db
        if (response != null && getVehicle() != null) {
            // Only element 0 is stored as the favorite; any further shops in the array are still
            // passed to enqueueServiceShopsJob.
            final FullServiceShop[] favoriteShops = response.getShopsUIObjects();
            // The store returns the comp codes of changed shops (one favorite a vehicle); each one gets its own
            // shop URI notified in addition to the list URIs.
            final Set<String> changedShops = favoriteShops.length > 0
                    ? databaseHelper.setFavoriteShopForVehicle(vehicleId, favoriteShops[0])
                    : databaseHelper.clearFavoriteShops(vehicleId);
            notifyUriChanged(VehicleContentProvider.Companion.getFavoriteUri(vehicleId));
            notifyUriChanged(VehicleContentProvider.Companion.getRecentUri(vehicleId));

            for (final String shopCompCode : changedShops) {
                notifyUriChanged(VehicleContentProvider.Companion.getShopByCodeUri(shopCompCode));
            }
            // Saved after the db writes and notifications, so a failure before this line keeps the
            // old md5.
            md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5, response.getMD5());

            enqueueServiceShopsJob(Arrays.stream(favoriteShops).map(shop -> shop.serviceShop).collect(Collectors.toList()));
        }
    }
    
}
