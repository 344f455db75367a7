/*
 * Fetches one vehicle from the server, sending the cached history digest when the local copy is
 * recent. A reply rebuilds the local vehicle; a null reply only stamps its update time. Both paths
 * then queue the tire set, price and fill-up jobs and request the vehicle history with whatever
 * vehicle was built.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.api.receive.VehicleData;
import com.dranonia.tormerex.entity.common.FullVehicle;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.util.Utils;
import com.bradalor.rest.queue.Request;

import vehicle.core.data.remote.legacy.mapper.builder.FullVehicleBuilder;

import java.util.Calendar;

import timber.log.Timber;

public class VehicleGetRequest extends VehicleBaseRequest<VehicleData> {

    public static final long serialVersionUID = -1262575260497344382L;

    public boolean isNewlyAdded;

    public VehicleGetRequest(long accountId, long vehicleId, boolean isNewlyAdded, boolean isGuest) {
        super(accountId, vehicleId, isGuest);
        this.isNewlyAdded = isNewlyAdded;
        updatedUri = requestUri = "account/" + accountId + "/vehicle/" + vehicleId;
        method = Request.Method.GET;
    }

    @Override
    public VehicleData doNetwork() throws Exception {
        String contentMd5 = null;

        final VehicleModel vehicleModel = vehicleRepository.getVehicle(vehicleId);
        final long now = Calendar.getInstance().getTimeInMillis();
        final long last = vehicleModel.lastUpdateTime();
        // Integer division truncates at each step: 30 hours since the last update gives
        // 108,000,000 ms, 108,000 s, 1,800 min and hours 30, while 24 h 59 min still yields 24.
        final long millis = now - last;
        final long seconds = (millis / 1000);
        final long minutes = seconds / 60;
        long hours = minutes / 60;

        // The digest is sent only for an existing vehicle updated within 24 whole hours; newly
        // added or older data is fetched with contentMd5 left null.
        if (!isNewlyAdded && hours <= 24) {
            contentMd5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5);
        }

        Timber.d("doNetwork: isNewlyAdded=%b & differenceInHours=%d -> use contentMD5=%s", isNewlyAdded, hours, contentMd5);

        return apiClient.getWithMd5(contentMd5, vehiclePath, VehicleData.class, vehicleId);
    }

    @Override
    public void onResponse(VehicleData vehicleResponse) {
        FullVehicle fullVehicle;
		if (vehicleResponse != null) {
            FullVehicleBuilder builder = new FullVehicleBuilder(this.application, requestQueue,
                    vehicleRepository, accountManager, vehicleSyncer,
                    dataStore.get(),
                    this.accountId, getAccountInfo());
            fullVehicle = builder.build(vehicleResponse, getUpdateTime(), isNewlyAdded, false);
            Utils.updateWidgets(this.application);
		} else {
			ContentValues cv = new ContentValues();
            Vehicle.fillLastUpdateTimeCV(cv, getUpdateTime());
			updateVehicle(cv);
            fullVehicle = null;
		}

        enqueueTireSetJob(vehicleId);

        enqueuePriceJob();
        enqueueGasFillUpsJob();
        // fullVehicle is null here when the server returned no data.
        requestVhr(fullVehicle);
	}
}
