/*
 * Syncs a vehicle's favorite service shops with the server, using the saved favorite-shops MD5 for
 * a head check. When data comes back and the vehicle still exists locally, the shops are written
 * through rxDbHelper. Observers of the vehicle's favorite URI, its recent-vehicles URI and the URI
 * of each comp code that updateFavoriteShops returns are notified. Then the new MD5 is saved and
 * full shop details are enqueued.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.net.Uri;

import com.dranonia.tormerex.entity.api.receive.FavoriteShopsData;
import com.dranonia.tormerex.entity.common.FullServiceShop;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;

import java.util.Set;

import timber.log.Timber;

public class VehicleFavoriteShopsJob extends VehicleBaseJob {
    public static final long serialVersionUID = 5544515732663447569L;

    public VehicleFavoriteShopsJob(long vehicleId) {
        super(false, vehicleId);
    }

    @Override
    public void onRun() throws Throwable {
        String contentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5);
        Timber.d("onRun: vehicleId=%s & contentMD5=%s", vehicleId, contentMD5);

        final FavoriteShopsData favoriteShopsData =
                doRequestWithHeadCheck2(api.getFavoriteShopsHeader(vehicleId), api.getFavoriteShops(vehicleId), contentMD5);
        // A null result stores nothing and leaves the saved MD5 as it was.
        if (favoriteShopsData != null) {
            Vehicle vehicle = rxDbHelper.getVehicle(vehicleId).blockingFirst().orNull();
            // The vehicle was deleted meanwhile, so no shops or MD5 are saved for it.
            if (vehicle == null) {
                return;
            }

            final FullServiceShop[] shopsUIObjects = favoriteShopsData.getShopsUIObjects();
            final Set<String> newCompCodes = rxDbHelper.updateFavoriteShops(vehicleId, shopsUIObjects);
            notifyUri(Uri.withAppendedPath(VehicleContentProvider.vehicleIdUri(vehicleId), "favorite"));
            notifyUri(VehicleContentProvider.recentVehiclesUri(vehicleId));
            for (String compCode : newCompCodes) {
                notifyUri(VehicleContentProvider.shopUriByCompCode(compCode));
            }
            // Saved only after the DB write, so a throw while updating keeps the old MD5 and the
            // next run fetches again.
            md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5, favoriteShopsData.getMD5());
            enqueueFullServiceShops(shopsUIObjects);
        }
    }

    @Override
    public boolean isNonRetryable(Throwable e) {
        return true;
    }
}
