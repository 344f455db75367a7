package com.dranonia.tormerex.network.job;

import com.dranonia.CarCareNetwork.api.receive.DeletedResponseData;
import com.dranonia.CarCareNetwork.api.send.DeleteAllFillUpsData;
import com.dranonia.CarCareNetwork.api.send.DeleteFillUpsData;
import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.entities.autovalue.GasFillUp;
import com.dranonia.tormerex.feature.util.ErrorHandler;

import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Fill-ups are deleted locally as soon as the job is added and on the server when it runs. On
 * cancel the local rows are normally written back.
 */
public class GasFillUpDeleteMultipleJob extends VehicleBaseJob {
    private static final long serialVersionUID = 1533056465320991217L;

    private final List<GasFillUp> gasFillUps;
    private final boolean isDeleteAllFillUps;

    private boolean metric;

    public GasFillUpDeleteMultipleJob(long vehicleId, List<GasFillUp> gasFillUps, boolean isDeleteAllFillUps, boolean metric) {
        super(true, vehicleId);
        this.gasFillUps = gasFillUps;
        this.isDeleteAllFillUps = isDeleteAllFillUps;
        this.metric = metric;
    }

    @Override
    public boolean shouldCancelOnThrowable(Throwable throwable) {
        // These errors cancel instead of retrying; onCancel then decides whether to restore rows
        // and refetch.
        return super.shouldCancelOnThrowable(throwable)
                || ErrorHandler.isServerOutOfSync(throwable)
                || ErrorHandler.isUnauthorizedError(throwable)
                || ErrorHandler.isAlreadyExistsError(throwable);
    }

    @Override
    public void onAdded() {
        super.onAdded();
        Timber.d("onAdded: vehicleId=%s & gasFillUp=%s", vehicleId, gasFillUps.toString());
        // delete all gas fill ups regardless of whether they were persisted or not
        for (GasFillUp gasFillUp : gasFillUps) {
            databaseHelper.deleteGasFillUp(gasFillUp.localId());
        }
        // fill ups have been changed -> just reset tracker and history md5s
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5, "");
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        super.onCancel(cancelReason, throwable);

        //re-add to db unless the fill ups already exist
        if (!ErrorHandler.isAlreadyExistsError(throwable)) {
            for (var gasFillUp : gasFillUps) {
                databaseHelper.insertOrUpdateGasFillUp(gasFillUp);
            }
        }

        // Fill-ups are fetched again after cancel unless the server reported being out of sync.
        if (!ErrorHandler.isServerOutOfSync(throwable)) {
            enqueueGasFillUpsJob(metric);
        }
    }

    @Override
    public void onRun() throws Throwable {

        // The server call happens when at least one fill-up has a serverId > 0. If all are
        // local-only, nothing is sent and only the onAdded delete stands. An empty list counts as
        // all having ids and still sends a request.
        var allHasIds = true;
        for (GasFillUp gasFillUp : gasFillUps) {
            if (gasFillUp.serverId() > 0) {
                Timber.d("onRun: serverId=%d", gasFillUp.serverId());
            } else allHasIds = false;
        }
        if (allHasIds || gasFillUps.stream().anyMatch(gasFillUp -> gasFillUp.serverId() > 0)) {

            // delete fill ups on server
            Response deleteFillUpsResponse;
            // In delete-all mode the listed fill-ups only gate the request; their ids are not
            // sent.
            if (isDeleteAllFillUps) {
                deleteFillUpsResponse = apiService.deleteAllGasFillUps(vehicleId, new DeleteAllFillUpsData()).blockingFirst();
            } else {
                // collect serverIds of all the gas fill up records to be deleted
                var gasFillUpsIds = gasFillUps.stream()
                        .map(GasFillUp::serverId)
                        .filter(serverId -> serverId > 0)
                        .collect(Collectors.toList());

                // send the request
                deleteFillUpsResponse = apiService.deleteGasFillUps(vehicleId, new DeleteFillUpsData(gasFillUpsIds)).blockingFirst();
            }

            // the server should respond with "true"
            if (deleteFillUpsResponse.isSuccessful() && deleteFillUpsResponse.body() != null && ((DeletedResponseData) deleteFillUpsResponse.body()).getDeleted()) {
                Timber.d("onRun: deleted remote fill ups");
            } else { // error case
                Timber.e("onRun: couldn't delete remote fill ups");
            }
            // Runs whether or not the server confirmed the delete; a failed or false response is
            // only logged and does not trigger a retry.
            enqueueGasFillUpsJob(metric);
            refreshFullVehicle();
        } else {
            Timber.d("onRun: only local record -> delete from db");
        }
    }
}
