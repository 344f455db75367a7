/*
 * Marks a shop as a vehicle's favorite. onAdded writes the relation locally at enqueue time, and
 * onRun posts it and stores the server's favorite id on the relation. A failure that the base
 * rules let through removes the local mark again and queues reloads of the favorite and recent
 * lists.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.receive.MarkedShopAsFavoriteData;
import com.dranonia.tormerex.entity.api.send.MarkShopAsFavoriteData;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.ServiceShopVehicleRel;

import timber.log.Timber;

public class ServiceShopMarkFavoriteJob extends ServiceShopFavoriteBaseJob {

    public static final long serialVersionUID = 8649688312228015462L;

    public boolean isRecent;
    public boolean overrideExistingFavorite;

    public ServiceShopMarkFavoriteJob(long vehicleId, ServiceShop serviceShop, boolean overrideExistingFavorite) {
        super(vehicleId, serviceShop.compCode());
        this.isRecent = serviceShop.isRecent();
        this.overrideExistingFavorite = overrideExistingFavorite;
    }

    @Override
    public boolean isNonRetryable(Throwable throwable) {
        if(super.isNonRetryable(throwable)) {
            return true;
        }

        // This undo runs only for failures that pass the base rules. Failures stopped by the base
        // rules keep the local mark.
        unmarkFavorite(false);
        return handleFavoriteFailure(throwable);
    }

    @Override
    public void onAdded() {
        Timber.d("onAdded: vehicleId=%s & shopCompCode=%s", vehicleId, shopCompCode);
        Timber.d("onAdded: isRecent=%b & overrideExistingFavorite=%b", isRecent, overrideExistingFavorite);
        ServiceShopVehicleRel rel = ServiceShopVehicleRel.create(vehicleId, shopCompCode, isRecent, true, 0);
        // overrideExistingFavorite is passed as updateOnlyIfExists.
        updateFavorite(rel.toCV(), overrideExistingFavorite);
        invalidateMd5s();
    }

    @Override
    public void onRun() throws Throwable {
        MarkShopAsFavoriteData req = new MarkShopAsFavoriteData(shopCompCode, vehicleId);
        Timber.d("onRun: req = %s", req);
        MarkedShopAsFavoriteData markedShopAsFavoriteData = repository.markShopAsFavorite(vehicleId, req)
            .blockingFirst().body();
        // A null body skips both the id update and the notification.
        if(markedShopAsFavoriteData != null) {
            database.updateVehicleShopRel(shopCompCode, vehicleId, ServiceShopVehicleRel.createFavoriteIdCV(markedShopAsFavoriteData.getId()));
            notifyFavoriteChanged();
        }
    }

}
