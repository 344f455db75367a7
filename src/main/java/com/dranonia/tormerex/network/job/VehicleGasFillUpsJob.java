/*
 * Reloads a vehicle's gas fill-ups when the stored GAS_TRACKER_MD5 no longer matches the server. A
 * null response from fetchIfChanged leaves both the stored fill-ups and the md5 unchanged;
 * otherwise the fill-ups are saved first and the md5 after.
 */
package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.api.receive.GasFillUpsData;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.entities.autovalue.Vehicle;

import timber.log.Timber;

public class VehicleGasFillUpsJob extends VehicleBaseJob {

    private static final long serialVersionUID = 2061473883980828283L;
    
    public VehicleGasFillUpsJob(long vehicleId) {
        super(false, vehicleId);
    }
    
    @Override
    public void onRun() throws Throwable {
        final String contentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5);
        Timber.d("onRun: vehicleId=%s & contentMD5=%s", vehicleId, contentMD5);
        
        // The vehicle is loaded first because its mileageType is a request parameter; a missing
        // vehicle ends the job.
        final Vehicle vehicle = databaseHelper.getVehicle(vehicleId).blockingFirst().orNull();
        if (vehicle == null) {
            return;
        }
        final GasFillUpsData response = fetchIfChanged(
                api.getGasFillUps(vehicleId, vehicle.mileageType()),
                api.getGasFillUpsHead(vehicleId, vehicle.mileageType()),
                contentMD5);
        if (response != null) {
            databaseHelper.saveGasFillUps(vehicleId, response.getGasFillUps(vehicleId));
            md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5, response.getMD5());
        }
    }
    
}
