/*
 * Fetches a vehicle's price and, on a successful response with a body, stores the price, its trim
 * options and all colors through the vehicle content provider. An error status or an empty body
 * leaves stored price data untouched.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.receive.VehiclePriceData;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;

import timber.log.Timber;

import retrofit2.Response;

public class VehiclePriceJob extends VehicleBaseJob {
    public static final long serialVersionUID = 2806961702792813098L;

    public VehiclePriceJob(long vehicleId) {
        super(true, vehicleId);
    }

    @Override
    public void onRun() throws Throwable {
        final Response<VehiclePriceData> response = api.getVehiclePrice(vehicleId).blockingFirst();

        // A null response or non-success status is dropped silently; nothing is thrown here.
        if (response != null && response.isSuccessful()) {
            VehiclePriceData price = response.body();
            Timber.d("onRun: vehicleId=%d & price=%s", vehicleId, price);
            if (price != null) {
                VehicleContentProvider.fromContext(getApplicationContext()).insertVehiclePrice(
                        vehicleId,
                        price.toUIObject(),
                        price.trimOptionsToUIObjects(),
                        price.getAllColors()
                );
            }
        }
    }
}
