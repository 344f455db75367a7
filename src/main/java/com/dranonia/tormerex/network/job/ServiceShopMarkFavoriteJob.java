/*
 * Marks a service shop as the favorite for a vehicle. onAdded writes a favorite row with favorite
 * id 0 and resets the md5 values; onRun posts the mark request and stores the id the server
 * returns. When the base class does not already treat an error as terminal, isTerminalError clears
 * the local favorite flag, queues shop refreshes and still reports the error as terminal.
 */
package com.dranonia.tormerex.network.job;

import android.content.ContentValues;

import com.dranonia.CarCareNetwork.api.receive.MarkedShopAsFavoriteData;
import com.dranonia.CarCareNetwork.api.send.MarkShopAsFavoriteData;
import com.dranonia.entities.autovalue.ServiceShop;
import com.dranonia.entities.autovalue.ServiceShopVehicleRel;

import timber.log.Timber;

public class ServiceShopMarkFavoriteJob extends ServiceShopFavoriteBaseJob {
    
    private static final long serialVersionUID = 8649688312228015462L;

    private final boolean isRecent;
    private final boolean overrideExistingFavorite;
    
    public ServiceShopMarkFavoriteJob(long vehicleId, ServiceShop serviceShop,
            boolean overrideExistingFavorite) {
        super(vehicleId, serviceShop.compCode());
        // Only the shop's recent flag is kept from the ServiceShop; the comp code goes to the base
        // class.
        this.isRecent = serviceShop.isRecent();
        this.overrideExistingFavorite = overrideExistingFavorite;
    }

    @Override
    public boolean isTerminalError(Throwable throwable) {
        if (super.isTerminalError(throwable)) {
            return true;
        }
        // The local rollback runs inside isTerminalError, and both paths of this method return
        // true.
        setLocalFavorite(false);
        enqueueShopRefresh(throwable);
        return true;
    }

    @Override
    public void onAdded() {
        super.onAdded();
        Timber.d("onAdded: vehicleId=%s & shopCompCode=%s", vehicleId, shopCompCode);
        Timber.d("onAdded: isRecent=%b & overrideExistingFavorite=%b", isRecent, overrideExistingFavorite);

        //Do the update of all common fields in db
        final boolean isLatest = databaseHelper.getLatestShopCompCodes(vehicleId).contains(shopCompCode);
        // Zero marks a favorite with no server id yet. onRun replaces it with the id from the
        // response, and ServiceShopUnmarkFavoriteJob sends no request while it still reads 0.
        final long favoriteId = 0L;
        final ContentValues favoriteContentValues = ServiceShopVehicleRel.create(vehicleId, shopCompCode,
                isRecent, true, isLatest, favoriteId).toContentValues();

        updateLocalFavorite(favoriteContentValues, overrideExistingFavorite);

        //Reset the md5s
        resetFavoriteShopsMd5();
    }

    @Override
    public void onRun() throws Throwable {
        final MarkShopAsFavoriteData req = new MarkShopAsFavoriteData(shopCompCode, vehicleId);
        
        Timber.d("onRun: req = %s", req);
        
        final MarkedShopAsFavoriteData resp = api.markFavoriteShop(vehicleId, req)
                .blockingFirst().body();

        if (resp != null) {
            //Do the update of some specific fields in db
            final long favoriteId = resp.getId();
            final ServiceShopVehicleRel favoriteServiceShopRel = ServiceShopVehicleRel.ofFavoriteId(favoriteId);
            databaseHelper.updateServiceShopVehicleRel(shopCompCode, vehicleId, favoriteServiceShopRel);
            notifyFavoriteChanged();
        }
    }
    
}
