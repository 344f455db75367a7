/*
 * Removes a shop from a vehicle's favorites. onAdded clears the local flag and resets the md5
 * values at once, and onRun sends the unmark request only when a nonzero favorite id is stored.
 */
package com.dranonia.tormerex.network.job;

import com.dranonia.entities.autovalue.ServiceShopVehicleRel;

import timber.log.Timber;

public class ServiceShopUnmarkFavoriteJob extends ServiceShopFavoriteBaseJob {

    private static final long serialVersionUID = -8085056626550700616L;

    public ServiceShopUnmarkFavoriteJob(long vehicleId, String shopCompCode) {
        super(vehicleId, shopCompCode);
    }

    @Override
    public boolean isTerminalError(Throwable throwable) {
        if (super.isTerminalError(throwable)) {
            return true;
        }
        // On a non-terminal base error, the unfavorite values are written without overriding and
        // refreshes are queued; the result is the false from enqueueShopRefresh.
        updateLocalFavorite(ServiceShopVehicleRel.unfavoriteValues(), false);
        return enqueueShopRefresh(throwable);
    }

    @Override
    public void onAdded() {
        super.onAdded();
        Timber.d("onAdded: vehicleId=%s & shopCompCode=%s", vehicleId, shopCompCode);

        setLocalFavorite(false);

        resetFavoriteShopsMd5();
    }

    @Override
    public void onRun() throws Throwable {
        final long favoriteId = databaseHelper.getFavoriteId(shopCompCode, vehicleId);

        // 0 is the id ServiceShopMarkFavoriteJob writes before its request returns, so no server
        // call is made.
        if (favoriteId == 0L) {
            Timber.d("onRun: unmarking an offline favorite service shop => no need to do a request");
        }
        else {
            Timber.d("onRun: unmarking favorite shop=%s & favId=%d", shopCompCode, favoriteId);

            api.unmarkFavoriteShop(vehicleId, favoriteId)
                    .blockingFirst();

            setLocalFavorite(false);
        }
    }

}
