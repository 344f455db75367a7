/*
 * Saves an edited user record for one vehicle in the local database first, then sends it to the
 * server with a PUT and writes the server's copy back over the same local row. doPersistRequest
 * fills in the local row id and record details where they are missing, writes the record, marks
 * the vehicle as changed and stores the service shop. It also caches the vehicle's metric flag for
 * the payload. doNetwork builds the payload from fullUserRecord and that flag. onResponse keeps
 * the local id on the server copy so the same row is overwritten, then queues history and schedule
 * refreshes. If the base class leaves an error unhandled, onError queues only a history refresh.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.content.ContentValues;

import com.dranonia.tormerex.entity.api.UserRecordData;
import com.dranonia.tormerex.entity.common.FullUserRecord;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.bradalor.rest.queue.Request;

import java.io.Serializable;

import org.springframework.http.HttpMethod;

import timber.log.Timber;

public class UserRecordUpdateRequest extends VehicleBaseRequest<UserRecordData> implements Serializable {
    public static final long serialVersionUID = -9199845000368597403L;

    /**
     * Set in doPersistRequest from the vehicle model and read by doNetwork to build the payload;
     * until doPersistRequest runs it holds Java's default false.
     */
    public boolean vehicleMetric;

    /**
     * Taken from the record at construction and possibly replaced in doPersistRequest; onResponse
     * puts it on the server copy so updateUserRecordByLocalId overwrites the same local row.
     */
    public long localId;
    public FullUserRecord fullUserRecord;

    public UserRecordUpdateRequest(long accountId, long vehicleId, FullUserRecord fullUserRecord, boolean honorETag) {
        super(accountId, vehicleId, honorETag);
        localId = fullUserRecord.userRecord.localId();
        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
        requestUri = updatedUri + "/userRecord/local" + localId;
        method = Request.Method.PUT;
        this.fullUserRecord = fullUserRecord;
    }

    @Override
    public boolean onError(Exception e) {
        // The base class returns true only when it has dealt with an unavailable vehicle; any
        // other error queues a history refresh here and is still reported as handled.
        boolean result = super.onError(e);
        if (result) {
            return true;
        }

        refreshHistory();
        return true;
    }

    @Override
    public void doPersistRequest() {
        // check if the local id is persisted
        if (fullUserRecord.userRecord.localId() <= 0 && fullUserRecord.userRecord.userRecordId() > 0) {
            localId = vehicleRepository.getLocalIdByUserRecordId(vehicleId, fullUserRecord.userRecord.userRecordId());
            fullUserRecord.userRecord = fullUserRecord.userRecord.withLocalId(localId);
        }

        // load the stored details when the record has none
        if (fullUserRecord.recordDetails == null || fullUserRecord.recordDetails.length == 0) {
            // Uses the localId field, which the step above may just have resolved.
            fullUserRecord.recordDetails = vehicleRepository.getRecordDetails(vehicleId, localId);
        }

        VehicleModel vehicleModel = vehicleRepository.getVehicleModel(vehicleId);
        vehicleMetric = vehicleModel.metric();

        Timber.d("doPersistRequest: updatedUserRecord = %s", fullUserRecord);
        //update the database
        VehicleContentProvider.fromContext(application)
                .updateUserRecordByLocalId(fullUserRecord);
        //update vehicle last changed
        ContentValues values = Vehicle.createVehicleChangeCV(null, true);
        updateVehicle(values);

        // A shop entry is stored only for records that have a service shop and are not
        // self-serviced.
        if (fullUserRecord.userRecord.hasServiceShop() && !fullUserRecord.userRecord.recordSource().isSelfServiced()) {
            ServiceShop serviceShop = ServiceShop.create(fullUserRecord.userRecord.recordSource(), fullUserRecord.userRecord.shopLogoUrl());
            application.getContentResolver().insert(
                    VehicleContentProvider.enteredShopUri(vehicleId), serviceShop.toCV());
        }
    }

    @Override
    public void onResponse(UserRecordData response) {
        // A null response, as doNetwork returns when it skips the PUT, leaves local data
        // untouched; a missing vehicle model also returns before any write.
        if (response != null) {
            VehicleModel vehicleModel = vehicleRepository.getVehicleModel(vehicleId);
            if (vehicleModel == null) {
                return;
            }

            // we are updating with server's ids
            FullUserRecord serverRecord = response.toUIObject(vehicleId, vehicleModel.metric());
            serverRecord.userRecord = serverRecord.userRecord.withLocalId(localId); // re-setting local id
            // Keeps the locally held source comp code on the stored row instead of the value the
            // server copy carries.
            serverRecord.setSourceCompCode(fullUserRecord.getSourceCompCode());

            // update in db
            VehicleContentProvider.fromContext(application)
                    .updateUserRecordByLocalId(serverRecord);

            refreshHistory();
            refreshScheduleRequests();
        }
    }

    @Override
    public UserRecordData doNetwork() throws ServerException {
        UserRecordData response;
        VehicleRecord vehicleRecord = fullUserRecord.userRecord;
        // look up the server id when it is not set on the record
        if (vehicleRecord.userRecordId() == -1) {
            long userRecordId = vehicleRepository.getUserRecordIdByLocalId(vehicleId, localId);
            vehicleRecord = vehicleRecord.withUserRecordId(userRecordId);
        }
        // Still -1 after the lookup means the record is not on the server yet, so no PUT is made
        // and null is returned.
        if (vehicleRecord.userRecordId() != -1) {

            UserRecordData input = new UserRecordData(fullUserRecord, vehicleMetric);
            input.resetSourceCompCodeIfManual();

            Timber.d("doNetwork: sent json representation = %s", apiClient.gson.toJson(input));
            response = apiClient.execute(input, UserRecordData.class, UserRecordsGetRequest.userRecordPath, HttpMethod.PUT,
                    vehicleId, vehicleRecord.userRecordId());
            Timber.d("doNetwork: response = %s", response);
        } else {
            response = null;
            Timber.d("doNetwork: trying to do an update on an offline vehicle user record => can't do the put request");
        }

        return response;
    }
}
