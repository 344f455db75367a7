package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;

import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.util.ErrorMessages;

/**
 * Base request for all vehicle request (containing the vehicle id)
 */
public abstract class VehicleBaseRequest<T> extends AccountBaseRequest<T> {
	
    private static final long serialVersionUID = 5213884273850264290L;
	
	long vehicleId;

    VehicleBaseRequest(long accountId, long vehicleId) {
        super(accountId);
        this.vehicleId = vehicleId;
    }
    
    /**
     * Errors not handled by the super class that concern the vehicle clear its md5s,
     * remove it locally and refresh the garage.
     * Can be overridden to change that behavior.
     */
    @Override
    public boolean onError(Exception exception) {
        boolean handled = super.onError(exception);
        if(!handled) {
            // Only vehicle-not-found errors are handled here; any other unhandled error still
            // returns false.
            if (ErrorMessages.isVehicleNotFound(exception)) {
                // Clears the vehicle's md5s, removes it locally and refreshes the garage.
                // Subclasses then see handled == true and skip their own rollback.
                md5Persistence.clearMd5(vehicleId);
                ContentProviderClient client = application.getContentResolver()
                        .acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
                VehicleContentProvider provider = (VehicleContentProvider) client
                        .getLocalContentProvider();

                provider.removeVehicle(vehicleId);
                client.release();
                application.getRequestFactory().refreshGarage();
                handled = true;
            }
        }
        return handled;
    }
}
