/*
 * Dismisses one recall optimistically. onAdded deletes the local record as soon as the job is
 * queued. onRun sends the dismissal and stores the updated vehicle the server returns. If the job
 * is cancelled, onCancel puts the saved record back, so the local state ends up as either the
 * server's answer or the original.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.receive.VehicleData;
import com.dranonia.tormerex.entity.api.send.DismissRecallData;
import com.dranonia.tormerex.entity.common.FullVehicle;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.repository.MD5Persistence;

import java.util.Map;

import retrofit2.Response;

public class DismissRecallJob extends VehicleBaseJob {

    public static final long serialVersionUID = -3891340472170952043L;

    public VehicleRecord vehicleRecord;

    /**
     * The whole record is kept so that onCancel(int, Throwable) can insert it back.
     */
    public DismissRecallJob(VehicleRecord vehicleRecord) {
        super(true, vehicleRecord.vehicleId());
        this.vehicleRecord = vehicleRecord;
    }

    @Override
    public void onCancel(int currentRunCount, Throwable throwable) {
        timber.log.Timber.d("onCancel: insert back the recall");
        VehicleRecord.insert(vehicleRecord, getApplicationContext()).blockingFirst();
    }

    @Override
    public void onAdded() {
        // The recall disappears locally before the server call, and onCancel(int, Throwable) undoes this.
        VehicleRecord.delete(vehicleRecord, getApplicationContext()).blockingFirst();
        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    }

    @Override
    public void onRun() throws Throwable {
        // Response::body is null for a non-2xx reply, and RxJava's map rejects null. The failure
        // then goes to the retry rules, and if the job is cancelled the recall is restored.
        VehicleData data = repository.dismissRecall(vehicleRecord.vehicleId(), new DismissRecallData(vehicleRecord.vhdbId()))
                .map(Response::body)
                .blockingFirst();

        FullVehicle fullVehicle = data.toUIObject(false);
        timber.log.Timber.d("onRun: updated vehicle from dismissRecall: %s", fullVehicle);

        // Tracked only after the server has accepted the dismissal.
        analytics.trackEvent("CompletedRecall", (Map) null);

        FullVehicle.update(fullVehicle, getApplicationContext());
    }
}
