/*
 * Common base for requests that act on one vehicle of an account. It holds the vehicle id and
 * supplies the vehicle path template that subclasses build their API paths on. Its helpers queue
 * vehicle jobs and follow-up requests, reset stored md5s and write vehicle or record rows through
 * the content provider. onError handles the unavailable-vehicle case for every subclass and
 * returns false for all others, so each subclass can add its own recovery.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.common.FullVehicle;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.job.TireSetGetJob;
import com.dranonia.tormerex.repository.remote.job.VehicleGasFillUpsJob;
import com.dranonia.tormerex.repository.remote.job.VehiclePriceJob;
import com.dranonia.tormerex.repository.remote.job.VehicleVHRJob;
import com.dranonia.tormerex.service.OperationState;

import timber.log.Timber;

public abstract class VehicleBaseRequest<T> extends AccountBaseRequest<T> {
    public static final long serialVersionUID = 5213884273850264290L;

    /**
     * The {vehicleId} placeholder is filled from the vehicleId argument that subclasses pass to
     * the API client.
     */
    public static final String vehiclePath = AccountBaseRequest.VEHICLE_PATH + "/{vehicleId}";

    public long vehicleId;

    public VehicleBaseRequest(long accountId, long vehicleId, boolean honorETag) {
        super(accountId, honorETag);
        this.vehicleId = vehicleId;
    }

    public void enqueueGasFillUpsJob() {
        jobQueueProvider.get().add(new VehicleGasFillUpsJob(vehicleId));
    }

    /**
     * Enqueue a vehicle price job
     */
    public void enqueuePriceJob() {
        jobQueueProvider.get().add(new VehiclePriceJob(vehicleId));
    }

    /**
     * This will refresh the service schedule and severe service schedule
     */
    public void refreshScheduleRequests() {
        // Both schedule md5s are set to empty strings before the schedule request is queued.
        // clearScheduleMd5 below stores null instead and queues nothing.
        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5, "");
        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_SEVERE_MD5, "");
        requestQueue.add(new ServiceScheduleGetRequest(accountId, vehicleId, isHonorETag()));
    }

    /**
     * This will refresh the vehicle history by clearing its md5 and requesting the vehicle again.
     */
    public void refreshHistory() {
        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
        // Queues a VehicleGetRequest with its boolean flag set to false.
        requestQueue.add(new VehicleGetRequest(accountId, vehicleId, false, isHonorETag()));
    }

    public void clearScheduleMd5() {
        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5, null);
        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_SEVERE_MD5, null);
    }

    public void requestVhr(FullVehicle fullVehicle) {
        if (fullVehicle != null) {
            if (fullVehicle.vehicle.cfx4Life()) {
                Timber.d("onResponse: For vehicleId=%d the md5 changed and it's marked with cfx4Life -> request VHR!", fullVehicle.vehicle.id());
                jobQueueProvider.get().add(new VehicleVHRJob(fullVehicle.vehicle.id()));
            }
        }
    }

    @Override
    public boolean onError(Exception e) {
        // For an unavailable vehicle, its md5s are cleared and its local data removed before the
        // garage reload is queued, and true is returned. Subclasses such as
        // UserRecordUpdateRequest check that true and skip their own recovery.
        if (appServices.errorHandler.vehicleErrors.isVehicleUnavailable(e)) {
            // the vehicle is gone: drop its local data and reload the garage
            md5Persistence.clearVehicleMd5s(vehicleId);
            VehicleContentProvider.fromContext(application).removeVehicle(vehicleId);
            requestQueue.add(new GarageGetRequest(accountId, isHonorETag()));
        } else {
            return false;
        }

        return true;
    }

    public void enqueueTireSetJob(long tireSetId) {
        jobQueueProvider.get().add(new TireSetGetJob(tireSetId));
    }

    public void updateVehicle(ContentValues cv) {
        application.getContentResolver().update(
                VehicleContentProvider.vehicleIdUri(vehicleId), cv, null, null);
    }

    /**
     * Writes to the row of the vehicleId and localId passed in, not to the field vehicleId.
     */
    public void updateVehicleRecord(long vehicleId, long localId, ContentValues cv) {
        application.getContentResolver().update(
                VehicleContentProvider.vehicleRecordUri(vehicleId, localId), cv, null, null);
    }

    public void updatePhotoState(OperationState state) {
        updateVehicle(OperationState.getStateCV("photoState", state));
    }
}
