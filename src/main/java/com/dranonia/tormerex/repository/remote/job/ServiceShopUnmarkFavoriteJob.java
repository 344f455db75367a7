/*
 * Removes a shop from a vehicle's favorites. onAdded clears the local favorite at enqueue time,
 * and onRun calls the server only when a server favorite id is stored. A failure that passes the
 * base rules writes the favorite back and queues reloads of the favorite and recent lists.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.database.Cursor;

import com.dranonia.tormerex.entity.domain.ServiceShopVehicleRel;

import timber.log.Timber;

public class ServiceShopUnmarkFavoriteJob extends ServiceShopFavoriteBaseJob {

    public static final long serialVersionUID = -8085056626550700616L;

    public ServiceShopUnmarkFavoriteJob(long vehicleId, String shopCompCode) {
        super(vehicleId, shopCompCode);
    }

    @Override
    public boolean isNonRetryable(Throwable throwable) {
        if(super.isNonRetryable(throwable)) {
            return true;
        }

        // Only failures that pass the base rules restore the favorite that onAdded removed.
        updateFavorite(ServiceShopVehicleRel.createOnlyFavoriteCV(), false);
        return handleFavoriteFailure(throwable);
    }

    @Override
    public void onAdded() {
        Timber.d("onAdded: vehicleId=%s & shopCompCode=%s", vehicleId, shopCompCode);
        unmarkFavorite(false);
        invalidateMd5s();
    }

    @Override
    public void onRun() throws Throwable {
        Cursor cursor = database.briteDatabase.b("SELECT favorite_shop_id FROM vehicle_shop_rel WHERE vehicle_id=? AND shop_comp_code=?",
                new Object[]{String.valueOf(vehicleId), shopCompCode});
        long favId;
        try {
            // No row, or a stored id of 0, gives favId 0. The finally block closes the cursor on
            // every path.
            if (cursor != null && cursor.moveToFirst()) {
                favId = cursor.getLong(0);
            } else {
                favId = 0L;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // With favId 0 nothing is sent, and the local clear from onAdded stands.
        if(favId == 0) {
            Timber.d("onRun: unmarking an offline favorite service shop => no need to do a request");
        } else {
            Timber.d("onRun: unmarking favorite shop=%s & favId=%d", shopCompCode, favId);
            repository.unmarkShopAsFavorite(vehicleId, favId).blockingFirst();
            // Clears again after the server call, this time only where the relation row still
            // exists.
            unmarkFavorite(true);
        }
    }

}
