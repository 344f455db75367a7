/*
 * Replaces the vehicle's recent service shops with the server's list. After a head-checked fetch
 * and a check that the vehicle still exists, one transaction clears the vehicle's non-favorite
 * shop relations. It then upserts each shop and updates or inserts its relation row. Afterwards
 * observers of the recent-vehicles URI are notified, the MD5 is saved and full shop details are
 * enqueued.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.api.receive.RecentShopsData;
import com.dranonia.tormerex.entity.common.FullServiceShop;
import com.dranonia.tormerex.entity.domain.ServiceShopVehicleRel;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.squareup.sqlbrite3.BriteDatabase;

import timber.log.Timber;

public class VehicleRecentShopsJob extends VehicleBaseJob {
    public static final long serialVersionUID = -7214830527392181148L;

    public VehicleRecentShopsJob(long vehicleId) {
        super(false, vehicleId);
    }

    @Override
    public void onRun() throws Throwable {
        String contentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.RECENT_SHOPS_MD5);
        Timber.d("onRun: vehicleId=%s & contentMD5=%s", vehicleId, contentMD5);

        final RecentShopsData recentShopsData =
                doRequestWithHeadCheck2(api.getRecentShopsHeader(vehicleId), api.getRecentShops(vehicleId), contentMD5);
        if (recentShopsData != null) {
            Vehicle vehicle = rxDbHelper.getVehicle(vehicleId).blockingFirst().orNull();
            // The vehicle was deleted meanwhile; nothing is written and the old MD5 stays.
            if (vehicle == null) return;

            final FullServiceShop[] shopsUIObjects = recentShopsData.getShopsUIObjects();

            BriteDatabase.Transaction transaction = rxDbHelper.briteDatabase.newTransaction();
            try {
                // Must not delete other types of rel rows!
                rxDbHelper.briteDatabase.delete("vehicle_shop_rel", "vehicle_id=? AND favorite=0", String.valueOf(vehicleId));
                // With a null list the delete is still committed, leaving the vehicle with no
                // recent relations.
                if (shopsUIObjects != null) {
                    for (FullServiceShop shop : shopsUIObjects) {
                        rxDbHelper.insertOrUpdateShop(shop, rxDbHelper.briteDatabase);
                        ContentValues values = ServiceShopVehicleRel.createRecentCV(vehicleId, shop.shopCompCode);
                        // The update can match a favorite row kept by the delete above, which then
                        // gets the recent values and no second row is added; an insert happens
                        // only when no row exists for this vehicle and shop.
                        if (rxDbHelper.briteDatabase.update("vehicle_shop_rel", 0, values, "vehicle_id=? AND shop_comp_code=?",
                                String.valueOf(vehicleId), shop.shopCompCode) < 1) {
                            rxDbHelper.briteDatabase.insert("vehicle_shop_rel", 0, values);
                        }
                    }
                }
                transaction.markSuccessful();
            } finally {
                transaction.end();
            }

            // Notified after the transaction ends, so observers read committed rows.
            notifyUri(VehicleContentProvider.recentVehiclesUri(vehicleId));
            md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.RECENT_SHOPS_MD5, recentShopsData.getMD5());

            enqueueFullServiceShops(shopsUIObjects);
        }
    }

    @Override
    public boolean isNonRetryable(Throwable e) {
        // Reports every throwable as non-retryable.
        return true;
    }
}
