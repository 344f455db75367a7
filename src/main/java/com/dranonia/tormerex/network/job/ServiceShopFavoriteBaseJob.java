/*
 * Shared base for jobs that mark or unmark a favorite service shop for one vehicle, identified by
 * vehicleId and shopCompCode. It gives subclasses helpers that write the favorite state to the
 * local store and reset the favorite-shop and history md5 values. Other helpers notify the shop,
 * favorite and recent content URIs and queue favorite and recent shop refreshes.
 */
package com.dranonia.tormerex.network.job;

import android.content.ContentValues;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.tormerex.feature.util.ErrorHandler;

public abstract class ServiceShopFavoriteBaseJob extends VehicleBaseJob {

    private static final long serialVersionUID = 9137259604929629413L;

    /**
     * A null code makes notifyFavoriteChanged skip the per-shop URI but still notify the vehicle's
     * favorite and recent URIs.
     */
    public String shopCompCode;

    public ServiceShopFavoriteBaseJob(long vehicleId, String shopCompCode) {
        super(true, vehicleId);
        this.shopCompCode = shopCompCode;
    }

    public void updateLocalFavorite(ContentValues values, boolean overrideExisting) {
        databaseHelper.saveFavoriteShop(vehicleId, shopCompCode, values, overrideExisting);
        notifyFavoriteChanged();
    }

    public void setLocalFavorite(boolean favorite) {
        final int rowsUpdated = databaseHelper.updateFavoriteShop(vehicleId, shopCompCode, favorite);
        // Listeners are notified only when a row actually changed; for example, 0 rows updated
        // means no URI notification.
        if (rowsUpdated > 0) {
            notifyFavoriteChanged();
        }
    }

    public void resetFavoriteShopsMd5() {
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5, "");
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    }

    public void notifyFavoriteChanged() {
        if (shopCompCode != null) {
            notifyUri(VehicleContentProvider.Companion.getShopByCodeUri(shopCompCode));
        }
        notifyUri(VehicleContentProvider.Companion.getFavoriteUri(vehicleId));
        notifyUri(VehicleContentProvider.Companion.getRecentUri(vehicleId));
    }

    public boolean enqueueShopRefresh(Throwable throwable) {
        if (!ErrorHandler.isVehicleDeletedError(throwable)) { //Only refresh if we still have the vehicle (has not been deleted)
            jobManager.addJobInBackground(new VehicleFavoriteShopsJob(vehicleId));
            jobManager.addJobInBackground(new VehicleRecentShopsJob(vehicleId));
        }
        // Returns false whether or not the refresh jobs were queued.
        return false;
    }

}
