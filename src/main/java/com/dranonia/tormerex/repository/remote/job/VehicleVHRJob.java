/*
 * Fetches the vehicle history report and, on a successful response with a body, stores its
 * courtesy shop name and HTML through the vehicle content provider.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.receive.VehicleVHRData;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;

import timber.log.Timber;

import retrofit2.Response;

public class VehicleVHRJob extends VehicleBaseJob {
    public static final long serialVersionUID = 3348173374719549349L;

    public VehicleVHRJob(long vehicleId) {
        super(true, vehicleId);
    }

    @Override
    public void onRun() {
        final Response<VehicleVHRData> response = api.getVehicleVHR(vehicleId).blockingFirst();

        // A null response, non-success status or empty body leaves the stored report unchanged.
        if (response != null && response.isSuccessful()) {
            VehicleVHRData vhr = response.body();
            Timber.d("onRun: vehicleId=%d & vhr=%s", vehicleId, vhr);
            if (vhr != null) {
                VehicleContentProvider.fromContext(getApplicationContext()).insertVehicleVHR(vehicleId, vhr.getCourtesyShopName(), vhr.getHtml());
            }
        }
    }
}
