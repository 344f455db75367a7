/*
 * Base for jobs tied to one vehicle: it fixes the queue group to the vehicle id and offers helpers
 * that read the vehicle, enqueue follow-up jobs, trigger refreshes through the queue manager and
 * write vehicle columns. A 403 Forbidden from any subclass run wipes the vehicle's local state and
 * cancels the job.
 */
package com.dranonia.tormerex.network.job;

import android.content.ContentValues;
import android.net.Uri;

import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.entities.autovalue.ServiceShop;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.tormerex.feature.util.ErrorHandler;

import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

public abstract class VehicleBaseJob extends BaseJob {

    private static final long serialVersionUID = -647335049486018463L;

    long vehicleId;

    public VehicleBaseJob(boolean isNetworkRequired, final long vehicleId) {
        // groupBy uses the vehicle id, so jobs for one vehicle share a queue group and run one at
        // a time.
        super((isNetworkRequired ? BaseJob.networkParams : BaseJob.defaultParams)
                .groupBy(String.valueOf(vehicleId)));

        this.vehicleId = vehicleId;
    }

    @Override
    public boolean shouldCancelOnThrowable(Throwable throwable) {
        if (super.shouldCancelOnThrowable(throwable)) {
            return true;
        }

        // On 403 the vehicle's md5s are cleared, the vehicle is removed through the content
        // provider and the account sync state is reset, and only then does the job cancel.
        if (ErrorHandler.isAccessForbiddenError(throwable)) {
            // clear all MD5s for this vehicle in case we get 403 Forbidden
            md5Persistence.clearVehicleMd5s(vehicleId);
            VehicleContentProvider.Companion.getProvider(context).removeVehicle(vehicleId);
            databaseHelper.replaceColumnValue("vehicle", "_id", String.valueOf(vehicleId));
            resetAccountSyncState();
            return true;
        }

        return false;
    }

    public void enqueueServiceShopsJob(List<ServiceShop> serviceShops) {
        // A null or empty list enqueues nothing. Otherwise the comp codes are joined with commas,
        // e.g. ["A","B"] gives "A,B", and one ServiceShopByCompCodeJob carries them all.
        if (serviceShops != null && serviceShops.size() != 0) {
            var compCodeStr = serviceShops.stream().map(ServiceShop::compCode).collect(Collectors.joining(","));
            jobManager.addJobInBackground(new ServiceShopByCompCodeJob(compCodeStr));
        }
    }

    public Vehicle getVehicle() {
        // Blocks for the first emitted value; orNull turns an empty result into null, which is
        // returned after logging.
        Vehicle vehicle = databaseHelper.observeVehicle(vehicleId).blockingFirst().orNull();

        if (vehicle == null) {
            Timber.e("onRun: couldn't find vehicle=%d in DB! Maybe it was deleted meanwhile...", vehicleId);
        }

        return vehicle;
    }

    public void enqueueGasFillUpsJob(Boolean metric) {
        jobManager.addJobInBackground(new VehicleGasFillUpsJobKT(vehicleId, metric));
    }

    public void requestVhrOnMd5Change(long vehicleId) {
        // Uses the vehicleId argument, not this job's field, so it can enqueue a VHR job for
        // another vehicle.
        Timber.d("onResponse: For vehicleId=%d the md5 changed and it's marked with cfx4Life -> request VHR!", vehicleId);
        jobManager.addJobInBackground(new VehicleVHRJob(vehicleId));
    }

    public void enqueueVehicleDetailsJob() {
        jobManager.addJobInBackground(new VehicleDetailsJob(vehicleId));
    }

    public void notifyUriChanged(Uri uri) {
        context.getContentResolver().notifyChange(uri, null);
    }

    public void refreshFullVehicle() {
        Timber.d("refreshFullVehicle: accountId=%d & vehicleId=%d", getAccountId(), vehicleId);
        // Calls the queue manager's refreshVehicle for this vehicle.
        jobQueueProvider.get().refreshVehicle(vehicleId);
    }

    public void refreshVehicle() {
        Timber.d("refreshVehicle: accountId=%d & vehicleId=%d", getAccountId(), vehicleId);
        // Calls the queue manager's updateFullVehicle for this vehicle.
        jobQueueProvider.get().updateFullVehicle(vehicleId);
    }

    public void updateVehicle(ContentValues contentValues) {
        // Updates through the application's content resolver at this vehicle's URI, then calls
        // replaceColumnValue on the "vehicle" table for the same id.
        application.getContentResolver().update(VehicleContentProvider.Companion.getVehicleIdUri(vehicleId), contentValues, null, null);
        databaseHelper.replaceColumnValue("vehicle", "_id", String.valueOf(vehicleId));
    }
}
