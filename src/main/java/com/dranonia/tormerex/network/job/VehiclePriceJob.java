/*
 * Fetches price data for one vehicle and stores it, with trim options and colors, through the
 * vehicle content provider.
 */
package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.api.receive.VehiclePriceData;
import com.dranonia.database.util.VehicleContentProvider;

import retrofit2.Response;
import timber.log.Timber;

public class VehiclePriceJob extends VehicleBaseJob {

    private static final long serialVersionUID = 2806961702792813098L;

    public VehiclePriceJob(long vehicleId) {
        super(true, vehicleId);
    }

    @Override
    public void onRun() throws Throwable {
        // blockingFirst waits on the job's thread for the first emitted response.
        final Response<VehiclePriceData> response = garageWebApi.getVehiclePrice(vehicleId).blockingFirst();

        // An unsuccessful response or an empty body returns normally and writes nothing to the
        // store.
        if (response != null && response.isSuccessful()) {
            final VehiclePriceData priceData = response.body();
            Timber.d("onRun: vehicleId=%d & price=%s", vehicleId, priceData);
            if (priceData != null) {
                VehicleContentProvider.Companion.getProvider(getApplicationContext())
                        .insertVehiclePrice(vehicleId, priceData.toUIObject(), priceData.trimOptionsToUIObjects(), priceData.getAllColors());
            }
        }
    }

}
