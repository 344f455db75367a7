/*
 * Shared helpers for jobs that mark or unmark a shop as a vehicle's favorite. Subclasses change
 * the local vehicle-shop relation in onAdded. On a failure that the base rules let through, they
 * revert that change and call handleFavoriteFailure to queue reloads. Each local change is
 * followed by content URI notifications for the shop, the vehicle's favorites and its recent
 * shops.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.content.ContentValues;
import android.net.Uri;

import com.dranonia.tormerex.feature.util.ErrorHandler;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;

public abstract class ServiceShopFavoriteBaseJob extends VehicleBaseJob {

    public static final long serialVersionUID = 9137259604929629413L;

    public String shopCompCode;

    public ServiceShopFavoriteBaseJob(long vehicleId, String shopCompCode) {
        super(true, vehicleId);
        this.shopCompCode = shopCompCode;
    }

    /**
     * Notifies on every call, even if saveVehicleShopRel changed nothing.
     */
    public void updateFavorite(ContentValues values, boolean updateOnlyIfExists) {
        database.saveVehicleShopRel(vehicleId, shopCompCode, values, updateOnlyIfExists);
        notifyFavoriteChanged();
    }

    public void unmarkFavorite(boolean updateOnlyIfExists) {
        // Unlike updateFavorite, this notifies only when at least one row was cleared.
        int count = database.clearFavoriteShop(vehicleId, shopCompCode, updateOnlyIfExists);
        if (count > 0) {
            notifyFavoriteChanged();
        }
    }

    /**
     * @return always returns false
     */
    public boolean handleFavoriteFailure(Throwable throwable) {
        // Unless isServerOutOfSync holds, VehicleFavoriteShopsJob and VehicleRecentShopsJob are handed to api.addJob
        // so local state matches the server again.
        if (!ErrorHandler.isServerOutOfSync(throwable)) {
            // reload the favorite and recent shop lists
            api.addJob(new VehicleFavoriteShopsJob(vehicleId));
            api.addJob(new VehicleRecentShopsJob(vehicleId));
        }
        // Subclasses return this value from isNonRetryable.
        return false;
    }

    public void notifyFavoriteChanged() {
        // The shop URI needs a comp code, so with a null shopCompCode only the two vehicle URIs
        // are notified.
        if (shopCompCode != null)
            notifyUri(VehicleContentProvider.shopUriByCompCode(shopCompCode));
        notifyUri(Uri.withAppendedPath(VehicleContentProvider.vehicleIdUri(vehicleId), "favorite"));
        notifyUri(VehicleContentProvider.recentVehiclesUri(vehicleId));
    }

    public void invalidateMd5s() {
        // Both md5 entries are overwritten with an empty string.
        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.FAVORITE_SHOPS_MD5, "");
        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    }
}
