/*
 * Refreshes one stored vehicle from the server, then requests refreshes of its related data. It
 * loads the vehicle row and sends the saved history MD5 only when the vehicle is not newly added
 * and was updated within the last 24 hours. It then either rebuilds the full vehicle from the
 * reply or just stamps the last update time. Tire sets, price, gas fill-ups, the VHR request and
 * the favorite and recent shops follow whatever the fetch returned.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.api.receive.VehicleData;
import com.dranonia.tormerex.entity.common.FullVehicle;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.repository.MD5Persistence;

import java.util.Calendar;

import timber.log.Timber;

public class VehicleDetailsJob extends VehicleBaseJob {
    public static final long serialVersionUID = 6308858210547463534L;

    /**
     * When true, the saved history MD5 is never sent, whatever the age of the last update.
     */
    public boolean isNewlyAdded;

    public VehicleDetailsJob(long vehicleId, boolean isNewlyAdded) {
        super(false, vehicleId);
        this.isNewlyAdded = isNewlyAdded;
    }

    @Override
    public void onRun() throws Throwable {
        VehicleModel vehicleFromDB = rxDbHelper.getVehicle(vehicleId).blockingFirst().orNull();
        if (vehicleFromDB == null) return;

        // Integer division truncates, so 24h59m gives 24 and still counts as fresh, while 25h00m
        // gives 25.
        long diffInMillis = Calendar.getInstance().getTimeInMillis() - vehicleFromDB.lastUpdateTime();
        long differenceInHours = diffInMillis / 1000 / 60 / 60;

        String md5 = null;
        if (!isNewlyAdded && differenceInHours <= 24)
            md5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5);

        Timber.d("onRun: isNewlyAdded=%b & differenceInHours=%d -> use contentMD5=%s", isNewlyAdded, differenceInHours, md5);

        // Taken before the request, so the stored update time is when the request left, not when
        // the reply came.
        long requestSentTime = Calendar.getInstance().getTimeInMillis();

        VehicleData vehicleData = fetchVehicleData(md5);
        FullVehicle fullVehicle = null;
        if (vehicleData != null) {
            fullVehicle = buildFullVehicle(vehicleData, requestSentTime, false);
        } else {
            final ContentValues cv = new ContentValues();
            Vehicle.fillLastUpdateTimeCV(cv, requestSentTime);
            updateVehicleValues(cv);
        }
        refreshTireSets();
        refreshPrice();
        refreshGasFillUps();
        // fullVehicle is still null here when the fetch returned nothing.
        requestVhrIfCfx4Life(fullVehicle);

        enqueueServiceShops(rxDbHelper.getFavoriteShops(vehicleId).blockingFirst());
        enqueueServiceShops(rxDbHelper.getRecentShops(vehicleId).blockingFirst());
    }
}
