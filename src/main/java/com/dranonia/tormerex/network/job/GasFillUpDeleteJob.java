/*
 * Deletes one gas fill-up for a vehicle. The local row is removed as soon as the job is added.
 * When the job runs, the server copy is deleted only if the fill-up has a server id. On error the
 * row is saved back, and a VehicleGasFillUpsJob is queued to reload the list.
 */
package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.entities.autovalue.GasFillUp;
import com.dranonia.tormerex.feature.util.ErrorHandler;

import timber.log.Timber;

public class GasFillUpDeleteJob extends VehicleBaseJob {

    private static final long serialVersionUID = 5373946468807027155L;

    private final GasFillUp gasFillUp;
    
    public GasFillUpDeleteJob(GasFillUp gasFillUp) {
        super(true, gasFillUp.vehicleId());
        this.gasFillUp = gasFillUp;
    }

    @Override
    public boolean isTerminalError(Throwable throwable) {
        // Not-found counts as terminal, and onError skips the restore for it, so the local
        // deletion stands.
        return super.isTerminalError(throwable)
                || ErrorHandler.isVehicleDeletedError(throwable)
                || ErrorHandler.isBadRequestError(throwable)
                || ErrorHandler.isNotFoundError(throwable);
    }

    @Override
    public void onAdded() {
        super.onAdded();
        Timber.d("onAdded: vehicleId=%s & gasFillUp=%s", vehicleId, gasFillUp);
        
        // onAdded runs before onRun, so the row is gone before any request is made.
        databaseHelper.deleteGasFillUp(gasFillUp.localId());
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5, "");
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    }
    
    @Override
    public void onError(int statusCode, Throwable throwable) {
        super.onError(statusCode, throwable);
        if (!ErrorHandler.isNotFoundError(throwable)) {
            databaseHelper.saveGasFillUp(gasFillUp); //Delete failed, so restore!
        }
        if (!ErrorHandler.isVehicleDeletedError(throwable)) {
            jobManager.addJobInBackground(new VehicleGasFillUpsJob(vehicleId));
        }
    }
    
    @Override
    public void onRun() throws Throwable {
        //check if either local or server record
        
        if (gasFillUp.serverId() > 0L) {
            Timber.d("onRun: serverId=%d", gasFillUp.serverId());

            // blockingFirst waits for the delete response; an error thrown here means the refresh
            // and notifyChanged below are never reached.
            api.deleteGasFillUp(vehicleId, gasFillUp.serverId())
                    .blockingFirst();
            jobManager.addJobInBackground(new VehicleGasFillUpsJob(vehicleId));
            notifyChanged();
        }
        else {
            // The local row was already deleted in onAdded, so nothing is left to do.
            Timber.d("onRun: only local record -> delete from db");
        }
    }
    
}
