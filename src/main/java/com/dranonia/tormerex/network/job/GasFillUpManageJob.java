package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.api.GasFillUpData;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.entities.autovalue.GasFillUp;
import com.dranonia.tormerex.feature.util.ErrorHandler;

import timber.log.Timber;

/**
 * Creates or updates a fill-up on the server; oldGasFillUp is the previous version, or null when
 * the fill-up is new.
 */
public class GasFillUpManageJob extends VehicleBaseJob {

    private static final long serialVersionUID = 4021409590861475565L;

    private final GasFillUp oldGasFillUp;
    private final GasFillUp gasFillUp;
    private final boolean metric;
    
    public GasFillUpManageJob(GasFillUp oldGasFillUp, GasFillUp gasFillUp, boolean metric) {
        super(true, gasFillUp.vehicleId());
        this.oldGasFillUp = oldGasFillUp;
        this.gasFillUp = gasFillUp;
        this.metric = metric;
    }

    @Override
    public boolean isTerminalError(Throwable throwable) {
        return super.isTerminalError(throwable)
                || ErrorHandler.isVehicleDeletedError(throwable)
                || ErrorHandler.isBadRequestError(throwable)
                || ErrorHandler.isValidationError(throwable);
    }

    @Override
    public void onAdded() {
        super.onAdded();
        Timber.d("onAdded: vehicleId=%s & gasFillUp=%s", vehicleId, gasFillUp);

        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5, "");
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    }
    
    @Override
    public void onError(int statusCode, Throwable throwable) {
        super.onError(statusCode, throwable);
        // Rollback: a new fill-up has no earlier state, so its local row is deleted; an edit
        // restores the old version.
        if (oldGasFillUp == null) {
            databaseHelper.deleteGasFillUp(gasFillUp.localId());
        }
        else {
            databaseHelper.saveGasFillUp(oldGasFillUp);
        }
        if (!ErrorHandler.isVehicleDeletedError(throwable)) { //Only refresh if we still have the vehicle (has not been deleted)
            jobManager.addJobInBackground(new VehicleGasFillUpsJob(vehicleId));
        }
    }
    
    @Override
    public void onRun() throws Throwable {
        // The row is re-read because it may have been deleted, or given a server id, after this
        // job was queued.
        final GasFillUp dbGasFillUp = databaseHelper.getGasFillUp(gasFillUp.localId()).blockingFirst().orNull();
        
        if (dbGasFillUp == null) {
            //Since the create request is queued and offline, it might happen that
            //the user already deleted it from the list -> so it's already deleted from the db.
            Timber.d("onRun: couldn't find fill-up in db! Maybe it was deleted meanwhile...");
            return;
        }

        // The server id comes from the db row, not from gasFillUp, so a create that finished
        // earlier turns this into an update.
        final long serverId = dbGasFillUp.serverId();
        
        final GasFillUpData request = new GasFillUpData(gasFillUp, metric);
        
        Timber.d("onRun: localId=%d & serverId=%d & req = %s", gasFillUp.localId(), serverId, request);

        //Note: either update the existing one or add a new one
        final GasFillUpData response = (serverId > 0L
                ? api.updateGasFillUp(vehicleId, serverId, request)
                : api.addGasFillUp(vehicleId, request))
                .blockingFirst().body();

        //update local in db
        if (response != null) {
            // The server result keeps the local id so it overwrites the same row instead of adding
            // a second one.
            final GasFillUp fromServerWithLocalId = response.toUIObject(vehicleId).withLocalId(gasFillUp.localId());

            Timber.d("onRun: fromServerWithLocalId=%s", fromServerWithLocalId);
            databaseHelper.saveGasFillUp(fromServerWithLocalId);
            
            jobManager.addJobInBackground(new VehicleGasFillUpsJob(vehicleId));
            notifyChanged();
        }
    }
    
}
