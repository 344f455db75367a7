/*
 * Adds a vehicle to the account by POSTing its VIN, licence plate and account id. When the server
 * reports no submodel selected, it also fetches and saves the submodels. doPersistRequest only
 * sends the first-car tracking event. onResponse inserts the vehicle locally after the highest
 * sort order and builds the FullVehicle. It then queues the vehicle's jobs, submits the full
 * garage order and a VHR job where needed, and delivers the result on the main thread. Errors are
 * always delivered to the listener, and a server error also reloads the garage.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.content.ContentValues;
import android.database.Cursor;

import com.dranonia.tormerex.analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.entity.api.receive.SubmodelsData;
import com.dranonia.tormerex.entity.api.receive.VehicleData;
import com.dranonia.tormerex.entity.api.send.AccountData;
import com.dranonia.tormerex.entity.api.send.AddVehicleData;
import com.dranonia.tormerex.entity.common.FullVehicle;
import com.dranonia.tormerex.entity.common.type.VehicleAddType;
import com.dranonia.tormerex.entity.domain.LookupVehicle;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.dranonia.tormerex.repository.remote.job.BaseJob;
import com.dranonia.tormerex.repository.remote.job.GarageChangeOrderJob;
import com.dranonia.tormerex.repository.remote.job.VehicleSubmodelsJob;
import com.dranonia.tormerex.repository.remote.job.VehicleVHRJob;
import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.util.Utils;
import com.bradalor.rest.queue.Request;

import app.core.data.repository.remote.vehicle.builder.FullVehicleBuilder;

import java.io.Serializable;
import java.util.Map;

import timber.log.Timber;

public class VehicleAddRequest extends AccountBaseStickyRequest<VehicleData> implements Serializable {
    public static final long serialVersionUID = 2527972009885344073L;

    public LookupVehicle lookupVehicle;
    public String licensePlate;
    public VehicleAddType vehicleAddType;

    public VehicleAddRequest(long accountId, LookupVehicle lookupVehicle, VehicleAddType vehicleAddType, String licensePlate, boolean honorETag) {
        super(accountId, honorETag);
        this.lookupVehicle = lookupVehicle;
        this.vehicleAddType = vehicleAddType;
        this.licensePlate = licensePlate;
        updatedUri = "account/" + accountId + "/vehicle";
        requestUri = updatedUri;
        method = Request.Method.POST;
    }

    @Override
    public boolean onError(Exception e) {
        Timber.e(e, "onResponse: lookupVehicle = %s => error", lookupVehicle);

        // Only a ServerException queues a garage reload. Every error is posted to the listener on
        // the main thread, and true is returned in all cases.
        if (e instanceof ServerException) {
            requestQueue.add(new GarageGetRequest(accountId, isHonorETag()));
        }

        mainThread.handler.post(() -> deliverError(e));
        return true;
    }

    @Override
    public void doPersistRequest() throws Exception {
        // firstCar stays true only when isFirstVehicleInGarage says so, and only then is the
        // add-a-car event sent with the first-car parameter.
        boolean firstCar = true;
        Timber.c("sendCarAddedSuccessMetric: vehicleAddType=%s", vehicleAddType);
        if (vehicleRepository.isFirstVehicleInGarage()) {
            Timber.c("sendCarAddedSuccessMetric: T&T success because a vehicle was added to the empty garage");
        } else {
            firstCar = false;
        }
        if (firstCar) {
            firebaseTracking.get().trackEvent(FirebaseTrackingHelper.Keys.EVENT_ADD_A_CAR, FirebaseTrackingHelper.Param.FIRST_CAR);
        }
    }

    @Override
    public void onResponse(VehicleData response) {
        Timber.d("onResponse: lookupVehicle = %s => response = %s", lookupVehicle, response);

        analytics.trackEvent(vehicleAddType.getTrackingKey(), (Map) null);
        sessionStore.get().markScreen("mycar000");

        // insert in local database, after the highest sort order
        long vehicleId = response.getId();
        // The new vehicle sorts after all others: a highest sortOrder of 3 gives 4. A null cursor
        // or one with no first row counts as 0, giving 1. The cursor is closed once the value has
        // been read.
        Cursor maxSortCursor = accountManager.database.b("SELECT MAX(sortOrder) FROM vehicle", new Object[0]);
        Vehicle vehicle = Vehicle.create(vehicleId, lookupVehicle, licensePlate,
                (maxSortCursor != null && maxSortCursor.moveToFirst() ? maxSortCursor.getInt(0) : 0) + 1);
        if (maxSortCursor != null) {
            maxSortCursor.close();
        }
        ContentValues vehicleInsert = vehicle.toCV(0L);

        // The photo state NONE goes into the same insert, so the row never exists without it.
        vehicleInsert.putAll(OperationState.getStateCV("photoState", OperationState.NONE));
        application.getContentResolver().insert(VehicleContentProvider.vehicleUri, vehicleInsert);

        // build FullVehicle object
        FullVehicleBuilder fullVehicleBuilder = new FullVehicleBuilder(
                application, requestQueue, vehicleRepository, accountManager,
                vehicleSyncer, dataStore.get(),
                accountId, isHonorETag());

        // Built only after the local insert, from the server's VehicleData.
        FullVehicle fullVehicle = fullVehicleBuilder.build(response, getBuildOptions(), true, false);

        // re-request data
        requestQueue.enqueueVehicleJobs(accountId, vehicle.id(), isHonorETag());

        // set sort order
        long[] sortOrder = null;
        // Ids are ordered by sortOrder and ties broken by _id, so the new vehicle comes last. The
        // array has one slot per row, and the same array is passed as both arguments. If the
        // cursor is null, no order job is queued.
        Cursor sortOrderCursor = accountManager.database.b("SELECT _id FROM vehicle ORDER BY sortOrder ASC, _id ASC", new Object[0]);
        if (sortOrderCursor != null) {
            sortOrder = new long[sortOrderCursor.getCount()];
            if (sortOrderCursor.moveToFirst()) {
                int index = 0;
                do {
                    sortOrder[index++] = sortOrderCursor.getInt(0);
                } while (sortOrderCursor.moveToNext());
            }
            sortOrderCursor.close();
        }
        if (sortOrder != null) {
            jobQueueProvider.get().add(new GarageChangeOrderJob(sortOrder, sortOrder));
        }

        // Only vehicles flagged cfx4Life get a VHR job; a null FullVehicle is ignored.
        requestVhr(fullVehicle);
        Utils.notifyVehicleDataChanged(application);

        // deliver response
        mainThread.handler.post(() -> deliverResult(response));
    }

    @Override
    public VehicleData doNetwork() throws ServerException {
        AddVehicleData addVehicleData = new AddVehicleData(lookupVehicle.vin(), licensePlate,
                new AccountData(accountId));
        Timber.d("doNetwork: sent json representation = %s", apiClient.gson.toJson(addVehicleData));

        VehicleData response = apiClient.post(AccountBaseRequest.VEHICLE_PATH, addVehicleData, VehicleData.class);

        if (response != null) {
            // Submodels are fetched only when the server says none is selected. blockingFirst
            // waits for the first value, so this thread blocks until the data cache answers. Any
            // exception from the fetch or the save is logged and swallowed, so the added vehicle
            // is still returned, with hasSubmodels not set here.
            if (!response.getSubmodelSelected()) {
                // get submodels for this car
                SubmodelsData submodels = null;
                try {
                    submodels = BaseJob.attachMd5(dataCache.get().getSubmodels(response.getId()).blockingFirst());
                    VehicleSubmodelsJob.saveSubmodels(application.getApplicationContext(), accountManager, md5Persistence, response.getId(), submodels);

                    // True only when at least one submodel result came back; a null result set or
                    // an empty array gives false.
                    response.setHasSubmodels(submodels != null && submodels.getResults() != null && submodels.getResults().length > 0);
                } catch (Exception e) {
                    Timber.e("doNetwork: submodels request for vehicleId=%d FAILED", response.getId());
                }
            }
        }

        return response;
    }

    public void requestVhr(FullVehicle fullVehicle) {
        if (fullVehicle != null) {
            if (fullVehicle.vehicle.cfx4Life()) {
                Timber.d("onResponse: For vehicleId=%d the md5 changed and it's marked with cfx4Life -> request VHR!", fullVehicle.vehicle.id());
                jobQueueProvider.get().add(new VehicleVHRJob(fullVehicle.vehicle.id()));
            }
        }
    }
}
